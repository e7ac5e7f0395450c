/*
 * Binds an array of drawable ids to one GridView of a screen, and the constructor makes itself
 * both that list's adapter and its click handler. Each cell is an ImageView of one drawable. A tap
 * decodes that drawable into Const.frame and starts Addphoto only when takeTap answers true.
 */
package com.CyveVia.Tree.photoeditor.frames.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Tree.photoeditor.frames.utils.Const;

import java.util.function.BooleanSupplier;

/**
 * Shows frame or background art in one of the picker lists; a tap that the screen takes puts the
 * picked art in Const.frame and opens Addphoto on it.
 */
public class FrameAdapter extends BaseAdapter {
  private final int[] drawables;

  FrameAdapter(AppCompatActivity screen, int listId, int[] drawables, BooleanSupplier takeTap) {
    this.drawables = drawables;
    GridView list = screen.findViewById(listId);
    list.setAdapter(this);
    list.setOnItemClickListener(
        (parent, view, position, id) -> {
          // takeTap is asked before anything is decoded, so a refused tap leaves Const.frame as it
          // was. The pickers' suppliers take one tap and then refuse until their flag is set
          // again.
          if (takeTap.getAsBoolean()) {
            Const.frame = BitmapFactory.decodeResource(screen.getResources(), drawables[position]);
            screen.startActivity(new Intent(screen, Addphoto.class));
          }
        });
  }

  @Override
  public int getCount() {
    return drawables.length;
  }

  @Override
  public Object getItem(int position) {
    return drawables[position];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageView image = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
    image.setImageResource(drawables[position]);
    return image;
  }
}
