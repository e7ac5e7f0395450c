package com.CyveVia.Tree.photoeditor.frames.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.CyveVia.Tree.photoeditor.frames.R;
import com.CyveVia.Tree.photoeditor.frames.utils.Const;

/**
 * Shows Const.photo under Const.frame; its button crops the photo to the frame's shape, frames it
 * into Const.finalbitmap and shows that on Addphoto. With no photo the button only closes it.
 */
public class Crop extends DialogFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_crop, container, false);
    ((ImageView) view.findViewById(R.id.crop_photo)).setImageBitmap(Const.photo);
    ((ImageView) view.findViewById(R.id.crop_frame)).setImageBitmap(Const.frame);
    view.findViewById(R.id.crop_button).setOnClickListener(v -> {
      // With no photo nothing is drawn, and Const.finalbitmap keeps its old value.
      if (Const.photo != null) {
        cropIntoFrame(Const.photo, Const.frame);
        ((ImageView) requireActivity().findViewById(R.id.frame)).setImageBitmap(Const.finalbitmap);
      }
      dismiss();
    });
    return view;
  }

  /** Crops the largest centred region of photo with the frame's shape and frames it. */
  private static void cropIntoFrame(Bitmap photo, Bitmap frame) {
    int width = photo.getWidth();
    int height = photo.getHeight();
    // Compares the photo's width/height with the frame's by cross-multiplying in long, which
    // avoids rounding from division and avoids int overflow.
    if ((long) width * frame.getHeight() > (long) height * frame.getWidth()) {
      // The photo is wider than the frame, so the full height is kept; for example, a 400x200
      // photo and a 200x300 frame give 200*200/300 = 133 wide.
      width = height * frame.getWidth() / frame.getHeight();
    } else {
      height = width * frame.getHeight() / frame.getWidth();
    }
    // The crop is centred on half the leftover: (400-133)/2 = 133 from the left and 0 from the
    // top.
    Const.photobitmap = Bitmap.createBitmap(photo, (photo.getWidth() - width) / 2,
        (photo.getHeight() - height) / 2, width, height);
    Const.finalbitmap =
        Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(Const.finalbitmap);
    // The crop is stretched to the frame's full size, then the frame is drawn over it, so the
    // photo shows only where the frame lets it.
    canvas.drawBitmap(Const.photobitmap, null,
        new Rect(0, 0, frame.getWidth(), frame.getHeight()), null);
    canvas.drawBitmap(frame, 0, 0, null);
  }
}
