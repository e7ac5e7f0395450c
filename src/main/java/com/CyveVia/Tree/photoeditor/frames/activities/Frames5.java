package com.CyveVia.Tree.photoeditor.frames.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Tree.photoeditor.frames.R;
import com.CyveVia.Tree.photoeditor.frames.utils.Const;

/** The launcher: portrait and landscape frames to pick from, and a way to the backgrounds. */
public class Frames5 extends AppCompatActivity {
  /**
   * Static so they can be reached from outside this screen; each onCreate replaces them with the
   * new screen's.
   */
  public static FrameAdapter portraitFrameAdapter;
  public static FrameAdapter landscapeFrameAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_frames5);
    // Set on every creation, so a fresh screen accepts a tap.
    Const.okframes5 = true;
    // Both lists share one takeTap and one flag, so a tap in either list blocks the other as well.
    portraitFrameAdapter =
        new FrameAdapter(this, R.id.portrait_list,
            new int[] {R.drawable.portrait_frame1, R.drawable.portrait_frame2}, this::takeTap);
    landscapeFrameAdapter =
        new FrameAdapter(this, R.id.landscape_list,
            new int[] {R.drawable.landscape_frame1, R.drawable.landscape_frame2}, this::takeTap);
    findViewById(R.id.backgrounds)
        .setOnClickListener(v -> startActivity(new Intent(this, Subframes5.class)));
  }

  /** A tap counts only while Const.okframes5 is true, and it clears it until Addphoto is left. */
  private boolean takeTap() {
    boolean ok = Const.okframes5;
    Const.okframes5 = false;
    return ok;
  }
}
