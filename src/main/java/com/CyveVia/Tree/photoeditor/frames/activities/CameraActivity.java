/*
 * Has no layout. onCreate hands the camera app a file uri to write into and waits, and
 * onActivityResult decodes that file into Const.CAMERA_BITMAP and finishes with a matching result
 * code.
 */
package com.CyveVia.Tree.photoeditor.frames.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Tree.photoeditor.frames.utils.Const;

import java.io.File;

/**
 * Asks the device's camera app for a photo written to a file of this app's, and leaves it in
 * Const.CAMERA_BITMAP for Addphoto.
 */
public class CameraActivity extends AppCompatActivity {
  private static final int REQUEST_CAPTURE = 1;
  private File photoFile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fixed name in the external cache, so each capture overwrites the previous one.
    photoFile = new File(getExternalCacheDir(), "camera.jpg");
    Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
    startActivityForResult(capture, REQUEST_CAPTURE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other answer, such as backing out of the camera, leaves Const.CAMERA_BITMAP as it was.
    if (resultCode == RESULT_OK) {
      Const.CAMERA_BITMAP = BitmapFactory.decodeFile(photoFile.getPath());
      setResult(RESULT_OK, new Intent());
    } else {
      setResult(RESULT_CANCELED);
    }
    finish();
  }
}
