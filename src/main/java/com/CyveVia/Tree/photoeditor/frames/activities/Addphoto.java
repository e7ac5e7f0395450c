/*
 * Screen that shows the current frame bitmap from Const and lets the user bring in a photo from
 * the camera or the gallery. Each pick button first checks runtime permissions, asking for media
 * images and camera on API 33 and up, or external storage and camera below it. It then launches
 * CameraActivity or GalleryActivity for a result. onActivityResult puts the chosen bitmap in
 * Const.photo and opens the Crop dialog. Leaving the screen sets the Const reload flags and
 * refreshes the Frames5 and Subframes5 adapters before finishing.
 */
package com.CyveVia.Tree.photoeditor.frames.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.CyveVia.Tree.photoeditor.frames.R;
import com.CyveVia.Tree.photoeditor.frames.fragments.Crop;
import com.CyveVia.Tree.photoeditor.frames.utils.Const;

import java.io.File;
import java.io.IOException;

import soup.neumorphism.NeumorphCardView;

public class Addphoto extends AppCompatActivity {
  /**
   * Both text gradients use the same two colors, so after onCreate these statics hold the values
   * from the gallery label setup.
   */
  public static String sColor1;
  public static String sColor2;
  public static Shader sshader;
  private ImageView frame;
  /**
   * The two request codes tell camera results apart from gallery results in onActivityResult.
   */
  private static final int REQUEST_CAMERA = 1111;
  private static final int REQUEST_GALLERY = 2222;
  private NeumorphCardView cam;
  private NeumorphCardView gal;
  private LinearLayout back;
  private TextView cameratxt;
  private TextView gallerytxt;

  @SuppressLint("ResourceAsColor")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    setContentView(R.layout.activity_addphoto);
    // Pads the root by the system bar insets so that, with edge-to-edge on, content is not drawn
    // under the status or navigation bar.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
      Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
      return insets;
    });
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());
    builder.detectFileUriExposure();
    // The app cache directory is wiped and a collection is requested each time this screen is
    // created.
    deleteCache(this);
    freeMemory();
    frame = findViewById(R.id.frame);
    cam = findViewById(R.id.camera);
    gal = findViewById(R.id.gallery);
    cameratxt = findViewById(R.id.camera_txt);
    gallerytxt = findViewById(R.id.gallery_txt);
    frame.setImageBitmap(Const.frame);

    back = findViewById(R.id.back);

    // Keeps the frame shown on entry in Const.resetframe, apart from any later change to
    // Const.frame.
    Const.resetframe = Const.frame;

    back.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Ad_Ctr goes up on this button and on each pick button, but not on the system back
            // path.
            Const.Ad_Ctr++;
            Const.oksubframes5 = true;
            Const.okframes5 = true;
            if (Subframes5.landscapeBgAdapter != null)
              Subframes5.landscapeBgAdapter.notifyDataSetChanged();
            if (Subframes5.portraitBgAdapter != null)
              Subframes5.portraitBgAdapter.notifyDataSetChanged();
            if (Frames5.portraitFrameAdapter != null)
              Frames5.portraitFrameAdapter.notifyDataSetChanged();
            if (Frames5.landscapeFrameAdapter != null)
              Frames5.landscapeFrameAdapter.notifyDataSetChanged();
            finish();
          }
        });

    // The gradient runs vertically from y=1 to the label's line height and is clamped past it.
    // With a line height of 40, the blue-to-red blend spans the first line and anything lower
    // stays red.
    sshader =
        new LinearGradient(
            1,
            1,
            1,
            cameratxt.getLineHeight(),
            Color.parseColor("#0a00b2"),
            Color.parseColor("#ff0000"),
            Shader.TileMode.CLAMP);
    cameratxt.getPaint().setShader(sshader);

    sColor1 = "#0a00b2";

    sColor2 = "#ff0000";

    // Setting the same text again makes the view redraw, so the new shader shows.
    cameratxt.setText(cameratxt.getText().toString());

    cameratxt.getPaint().setShader(sshader);

    // A separate shader is built because the gallery label's line height may differ from the
    // camera label's.
    sshader =
        new LinearGradient(
            1,
            1,
            1,
            gallerytxt.getLineHeight(),
            Color.parseColor("#0a00b2"),
            Color.parseColor("#ff0000"),
            Shader.TileMode.CLAMP);
    gallerytxt.getPaint().setShader(sshader);

    sColor1 = "#0a00b2";

    sColor2 = "#ff0000";

    gallerytxt.setText(gallerytxt.getText().toString());

    gallerytxt.getPaint().setShader(sshader);

    cam.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Const.oksubframes5 = true;
            Const.okframes5 = true;
            Const.Ad_Ctr++;
            // From API 33 (TIRAMISU), READ_MEDIA_IMAGES takes the place of the external storage
            // permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              if (checkPermission13()) {
                Intent camera = new Intent(Addphoto.this, CameraActivity.class);
                startActivityForResult(camera, REQUEST_CAMERA);
              } else {
                // Nothing is launched after the request, since this class has no
                // onRequestPermissionsResult; the user has to tap again once access is granted.
                requestPermission13();
              }
            } else {
              if (checkPermissionOld()) {
                Intent camera = new Intent(Addphoto.this, CameraActivity.class);
                startActivityForResult(camera, REQUEST_CAMERA);
              } else {
                requestPermissionOld();
              }
            }
          }
        });

    gal.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            Const.oksubframes5 = true;
            Const.okframes5 = true;
            Const.Ad_Ctr++;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              if (checkPermission13()) {
                Intent gallery = new Intent(Addphoto.this, GalleryActivity.class);
                startActivityForResult(gallery, REQUEST_GALLERY);
              } else {
                requestPermission13();
              }
            } else {
              if (checkPermissionOld()) {
                Intent gallery = new Intent(Addphoto.this, GalleryActivity.class);
                startActivityForResult(gallery, REQUEST_GALLERY);
              } else {
                requestPermissionOld();
              }
            }
          }
        });
  }

  /**
   * True only when both media images and camera are granted; if either is missing, both are
   * requested again.
   */
  private boolean checkPermission13() {
    int readImages =
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
    int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

    return readImages == PackageManager.PERMISSION_GRANTED
        && camera == PackageManager.PERMISSION_GRANTED;
  }

  private void requestPermission13() {
    ActivityCompat.requestPermissions(
        this,
        new String[] {
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.CAMERA,
        },
        REQUEST_PERMISSIONS);
  }

  /**
   * Below API 33, all three of read storage, write storage and camera must be granted before
   * either picker opens.
   */
  private boolean checkPermissionOld() {
    int readExternal =
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    int writeExternal =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    return readExternal == PackageManager.PERMISSION_GRANTED
        && camera == PackageManager.PERMISSION_GRANTED
        && writeExternal == PackageManager.PERMISSION_GRANTED;
  }

  private void requestPermissionOld() {
    ActivityCompat.requestPermissions(
        this,
        new String[] {
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
        },
        REQUEST_PERMISSIONS);
  }

  /**
   * Single request code shared by both permission request helpers.
   */
  private static final int REQUEST_PERMISSIONS = 112;

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Only asks the runtime for finalization and collection; the VM may defer or ignore these.
   */
  public void freeMemory() {
    System.runFinalization();
    Runtime.getRuntime().gc();
    System.gc();
  }

  /**
   * Any failure while deleting is swallowed, so a partly cleared cache does not stop onCreate.
   */
  public void deleteCache(Context context) {
    try {
      File dir = context.getCacheDir();
      deleteDir(dir);
    } catch (Exception e) {
    }
  }

  /**
   * Deletes depth-first and stops at the first entry that fails. For a cache holding a/b.txt it
   * removes b.txt, then a, then the cache directory itself. It returns false for null or for a
   * path that is neither a file nor a directory.
   */
  public boolean deleteDir(File dir) {
    if (dir != null && dir.isDirectory()) {
      String[] children = dir.list();

      for (int i = 0; i < children.length; i++) {
        boolean success = deleteDir(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
      return dir.delete();
    } else {
      if (dir != null && dir.isFile()) {
        return dir.delete();
      }
      return false;
    }
  }

  /**
   * Same reset and refresh as the back button, but without incrementing Ad_Ctr.
   */
  @Override
  public void onBackPressed() {
    Const.oksubframes5 = true;
    Const.okframes5 = true;
    if (Subframes5.landscapeBgAdapter != null)
      Subframes5.landscapeBgAdapter.notifyDataSetChanged();
    if (Subframes5.portraitBgAdapter != null)
      Subframes5.portraitBgAdapter.notifyDataSetChanged();
    if (Frames5.portraitFrameAdapter != null)
      Frames5.portraitFrameAdapter.notifyDataSetChanged();
    if (Frames5.landscapeFrameAdapter != null)
      Frames5.landscapeFrameAdapter.notifyDataSetChanged();
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A null result intent skips cropping. For the camera, the intent is only checked for null,
    // and the bitmap is taken from Const.CAMERA_BITMAP.
    if (requestCode == REQUEST_CAMERA && data != null) {
      Const.photo = Const.CAMERA_BITMAP;
      Crop fragment = new Crop();
      fragment.show(getSupportFragmentManager(), "Crop");
    } else if (requestCode == REQUEST_GALLERY && data != null) {

      // The picked URI is kept in Const along with the decoded bitmap.
      Const.imguri = data.getData();

      // If decoding fails, the trace is printed and no crop dialog opens.
      try {
        Const.photo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Const.imguri);
      } catch (IOException e) {
        e.printStackTrace();
        return;
      }

      // The crop dialog opens only after Const.photo holds the decoded gallery image.
      Crop fragment = new Crop();
      fragment.show(getSupportFragmentManager(), "Crop");
    }
  }
}
