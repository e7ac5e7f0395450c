/*
 * Sets Const.oksubframes5 and builds two FrameAdapters over the portrait and landscape background
 * lists, both gated by the same takeTap.
 */
package com.CyveVia.Tree.photoeditor.frames.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Tree.photoeditor.frames.R;
import com.CyveVia.Tree.photoeditor.frames.utils.Const;

/** Portrait and landscape backgrounds to pick from, opened from Frames5. */
public class Subframes5 extends AppCompatActivity {
  /**
   * Static, so the latest adapters can be reached from outside this screen; each onCreate replaces
   * them.
   */
  public static FrameAdapter portraitBgAdapter;
  public static FrameAdapter landscapeBgAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_subframes5);
    Const.oksubframes5 = true;
    portraitBgAdapter =
        new FrameAdapter(this, R.id.portrait_list,
            new int[] {R.drawable.portrait_bg1, R.drawable.portrait_bg2}, this::takeTap);
    landscapeBgAdapter =
        new FrameAdapter(this, R.id.landscape_list,
            new int[] {R.drawable.landscape_bg1, R.drawable.landscape_bg2}, this::takeTap);
  }

  /** As Frames5.takeTap, with Const.oksubframes5. */
  private boolean takeTap() {
    // Read and cleared together, so a second tap is refused until the flag is set again, as
    // leaving Addphoto does in AppTest.
    boolean ok = Const.oksubframes5;
    Const.oksubframes5 = false;
    return ok;
  }
}
