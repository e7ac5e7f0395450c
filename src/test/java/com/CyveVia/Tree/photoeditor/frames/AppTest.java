/*
 * Robolectric tests that drive the launcher, the pickers and Addphoto, then read the shared static
 * Const fields to check what happened. open builds an activity through setup. tap forces both
 * picker flags before clicking, so each test decides whether a tap is taken instead of inheriting
 * flags from an earlier one.
 */
package com.CyveVia.Tree.photoeditor.frames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.*;

import androidx.startup.InitializationProvider;

import com.CyveVia.Tree.photoeditor.frames.activities.*;
import com.CyveVia.Tree.photoeditor.frames.utils.Const;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The start, the two pickers, the Addphoto screen and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

  private static <T extends Activity> T open(Class<T> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  /** Taps a list's first item with both flags set to flag; gives what it started, or null. */
  private static Intent tap(Activity screen, int listId, boolean flag) {
    Const.okframes5 = Const.oksubframes5 = flag;
    ((AdapterView<?>) screen.findViewById(listId)).performItemClick(null, 0, 0);
    // Consumes the started intent, so the next call sees only later starts; null means the tap was
    // refused.
    return shadowOf(screen).getNextStartedActivity();
  }

  @Test
  public void startReachesForeground() {
    // Runs the androidx startup initializers, which ProcessLifecycleOwner needs before it
    // dispatches ON_START to MyApplication.
    Robolectric.setupContentProvider(InitializationProvider.class);
    open(Frames5.class);
    assertFalse(ShadowLog.getLogsForTag("AppOpenAd").isEmpty());
  }

  @Test
  public void pickingAFrameOrBackgroundOpensAddphotoOnItOnlyWhileAllowed() {
    Frames5 frames = open(Frames5.class);
    assertEquals(Addphoto.class.getName(),
        tap(frames, R.id.portrait_list, true).getComponent().getClassName());
    // portrait_frame1 decodes taller than wide, and the taken tap has cleared okframes5.
    assertTrue(Const.frame.getHeight() > Const.frame.getWidth() && !Const.okframes5);
    assertNull(tap(frames, R.id.landscape_list, false));
    assertNotNull(tap(frames, R.id.landscape_list, true));
    assertTrue(Const.frame.getWidth() > Const.frame.getHeight());

    frames.findViewById(R.id.backgrounds).performClick();
    Subframes5 backgrounds =
        Robolectric.buildActivity(Subframes5.class, shadowOf(frames).getNextStartedActivity()).setup().get();
    assertNotNull(tap(backgrounds, R.id.portrait_list, true));
    assertNull(tap(backgrounds, R.id.portrait_list, false));
  }

  @Test
  public void addphotoShowsTheFrameAndLabelsAndEmptiesTheCache() throws Exception {
    Const.frame = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
    File nested = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a/b");
    // A nested folder holding a file in the cache, which opening Addphoto is expected to remove.
    assertTrue(nested.mkdirs() && new File(nested, "c.jpg").createNewFile());
    Addphoto addphoto = open(Addphoto.class);
    ImageView frame = addphoto.findViewById(R.id.frame);
    assertSame(Const.frame, ((BitmapDrawable) frame.getDrawable()).getBitmap());
    TextView camera = addphoto.findViewById(R.id.camera_txt);
    TextView gallery = addphoto.findViewById(R.id.gallery_txt);
    assertEquals("Camera Gallery", camera.getText() + " " + gallery.getText());
    assertNotNull(camera.getPaint().getShader());
    assertSame(Addphoto.sshader, gallery.getPaint().getShader());
    // Checks that the parent a is gone too, so the cache was emptied below its root, not only the
    // file.
    assertFalse(nested.getParentFile().exists());
  }

  @Test
  public void leavingAddphotoSetsTheFlagsAndRefreshesTheLists() {
    open(Frames5.class);
    open(Subframes5.class);
    // A one-element array so the observer's inner class can count.
    int[] refreshed = {0};
    for (BaseAdapter list : new BaseAdapter[] {Frames5.portraitFrameAdapter,
        Frames5.landscapeFrameAdapter, Subframes5.portraitBgAdapter, Subframes5.landscapeBgAdapter}) {
      list.registerDataSetObserver(new DataSetObserver() {
        @Override
        public void onChanged() {
          refreshed[0]++;
        }
      });
    }
    int ads = Const.Ad_Ctr;
    for (boolean backControl : new boolean[] {true, false}) {
      // Cleared before each open so the assertion shows that leaving, by either route, set both
      // flags.
      Const.okframes5 = Const.oksubframes5 = false;
      Addphoto addphoto = open(Addphoto.class);
      if (backControl) {
        addphoto.findViewById(R.id.back).performClick();
      } else {
        addphoto.onBackPressed();
      }
      assertTrue(addphoto.isFinishing() && Const.okframes5 && Const.oksubframes5);
    }
    // Two leaves across four adapters must give eight changes in all.
    assertEquals(8, refreshed[0]);
    // Over both leaves the ad counter rises by exactly one.
    assertEquals(ads + 1, Const.Ad_Ctr);
  }
}
