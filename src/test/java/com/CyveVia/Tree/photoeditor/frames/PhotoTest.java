/*
 * Robolectric tests of the photo paths. Each test starts on Addphoto over portrait_frame1, clicks
 * its camera or gallery card with permissions granted, runs the started screen, hands its result
 * back and checks the Crop dialog and the Const fields. Pictures are real PNG files written by
 * picture, and StreamedGetBitmap makes MediaStore's getBitmap decode them, so sizes such as 64 or
 * 30 pixels reach Const.photo. pressCrop instead shows Crop directly and presses its button.
 */
package com.CyveVia.Tree.photoeditor.frames;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.*;

import com.CyveVia.Tree.photoeditor.frames.activities.*;
import com.CyveVia.Tree.photoeditor.frames.fragments.Crop;
import com.CyveVia.Tree.photoeditor.frames.utils.Const;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** A photo from the camera or the gallery, cropped into the frame on Addphoto. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoTest.StreamedGetBitmap.class)
public class PhotoTest {
  private final File storage = Environment.getExternalStorageDirectory();
  private Addphoto addphoto;
  private GalleryActivity gallery;

  /** The platform's getBitmap, which reads the uri's stream (Robolectric's gives a blank one). */
  @Implements(MediaStore.Images.Media.class)
  public static class StreamedGetBitmap {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
      return BitmapFactory.decodeStream(resolver.openInputStream(uri));
    }
  }

  @Before
  public void openAddphoto() {
    Const.frame = BitmapFactory.decodeResource(
        RuntimeEnvironment.getApplication().getResources(), R.drawable.portrait_frame1);
    addphoto = Robolectric.buildActivity(Addphoto.class).setup().get();
  }

  private static void picture(File file, int width, int height) throws IOException {
    file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file)) {
      // Only the size matters, so a blank RGB_565 bitmap is enough, and PNG ignores the quality
      // argument.
      Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 0, out);
    }
  }

  /** Clicks a card with permissions granted and runs the screen that it started. */
  private <T extends Activity> T openFrom(int card, Class<T> screen) {
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(CAMERA, READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    addphoto.findViewById(card).performClick();
    return Robolectric.buildActivity(screen, shadowOf(addphoto).getNextStartedActivity()).setup().get();
  }

  /** Hands a finished screen's result back to Addphoto; gives the Crop dialog shown, or null. */
  private Crop handBack(Activity screen) {
    assertTrue(screen.isFinishing());
    // Delivers the screen's result to Addphoto as the system would. Idling the looper then lets
    // the dialog's fragment transaction complete, so it can be found by tag.
    shadowOf(addphoto).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
        shadowOf(screen).getResultIntent());
    ShadowLooper.idleMainLooper();
    return (Crop) addphoto.getSupportFragmentManager().findFragmentByTag("Crop");
  }

  /** Plays the camera app: writes a 64x48 picture where asked and answers. */
  private Crop takePhoto(int answer) throws IOException {
    CameraActivity camera = openFrom(R.id.camera, CameraActivity.class);
    Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
    picture(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 64, 48);
    shadowOf(camera).receiveResult(capture, answer, null);
    return handBack(camera);
  }

  @Test
  public void cameraPhotoOpensTheCropDialog() throws IOException {
    assertTrue(takePhoto(Activity.RESULT_OK).getDialog().isShowing());
    assertEquals(64, Const.photo.getWidth());
  }

  @Test
  public void missingPermissionsAreAskedForAndACancelledCameraOpensNoDialog() throws IOException {
    try {
      for (int sdk : new int[] {33, 32}) {
        // SDK 33 should ask for READ_MEDIA_IMAGES and 32 for WRITE_EXTERNAL_STORAGE. No permission
        // is granted yet, so only the request is started.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        addphoto.findViewById(sdk == 33 ? R.id.camera : R.id.gallery).performClick();
        for (Intent started; (started = shadowOf(addphoto).getNextStartedActivity()) != null; ) {
          assertNull(started.getComponent()); // only the permission request
        }
        assertTrue(Arrays.asList(shadowOf(addphoto).getLastRequestedPermission().requestedPermissions)
            .contains(sdk == 33 ? READ_MEDIA_IMAGES : WRITE_EXTERNAL_STORAGE));
      }
    } finally {
      // Restored in finally, since the field is static and would otherwise stay lowered.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }
    assertNull(takePhoto(Activity.RESULT_CANCELED));
  }

  /** Trips holds two pictures, Pets one and Notes none: opens the gallery, then Trips. */
  private GridView openTrips() throws IOException {
    picture(new File(storage, "Trips/b.jpg"), 30, 20);
    picture(new File(storage, "Trips/a.png"), 10, 10);
    picture(new File(storage, "Pets/c.png"), 10, 10);
    // Notes holds only a text file, so it must not be listed.
    new File(storage, "Notes").mkdirs();
    new File(storage, "Notes/a.txt").createNewFile();
    gallery = openFrom(R.id.gallery, GalleryActivity.class);
    GridView grid = gallery.findViewById(R.id.gallery_grid);
    assertEquals("[Pets (1), Trips (2)]", names(grid));
    // The folder order follows the file system's listing, so the position of Trips is looked up
    // instead of assumed.
    int trips = ((Map<?, ?>) grid.getItemAtPosition(0)).get("name").equals("Trips (2)") ? 0 : 1;
    grid.performItemClick(null, trips, trips);
    assertEquals("[a.png, b.jpg]", names(grid));
    return grid;
  }

  private static String names(GridView grid) {
    // A TreeSet sorts the names so the checks do not depend on grid order.
    Set<Object> names = new TreeSet<>();
    for (int i = 0; i < grid.getCount(); i++) {
      names.add(((Map<?, ?>) grid.getItemAtPosition(i)).get("name"));
    }
    return names.toString();
  }

  @Test
  public void galleryPictureOpensTheCropDialog() throws IOException {
    openTrips().performItemClick(null, 1, 1);
    assertTrue(handBack(gallery).getDialog().isShowing());
    assertEquals(Uri.fromFile(new File(storage, "Trips/b.jpg")), Const.imguri);
    assertEquals(30, Const.photo.getWidth());
  }

  @Test
  public void galleryBackGoesToTheFoldersThenClosesWithNoDialog() throws IOException {
    GridView grid = openTrips();
    // The first back returns to the folder list and keeps the screen open; the second finishes it
    // with no result.
    gallery.onBackPressed();
    assertEquals("[Pets (1), Trips (2)]", names(grid));
    assertFalse(gallery.isFinishing());
    gallery.onBackPressed();
    assertNull(shadowOf(gallery).getResultIntent());
    assertNull(handBack(gallery));
  }

  private Bitmap pressCrop() {
    // Shown under the tag that handBack also looks up, which the lookups below rely on.
    new Crop().show(addphoto.getSupportFragmentManager(), "Crop");
    ShadowLooper.idleMainLooper();
    ((Crop) addphoto.getSupportFragmentManager().findFragmentByTag("Crop")).getDialog()
        .findViewById(R.id.crop_button).performClick();
    ShadowLooper.idleMainLooper();
    assertNull(addphoto.getSupportFragmentManager().findFragmentByTag("Crop"));
    return ((BitmapDrawable) ((ImageView) addphoto.findViewById(R.id.frame)).getDrawable()).getBitmap();
  }

  @Test
  public void cropCutsThePhotoToTheFrameShapeAndFramesIt() {
    Bitmap frame = Const.frame;
    // A 2×1 blue and yellow bitmap scaled without filtering to 400×200: columns 0 to 199 are blue,
    // 200 to 399 yellow.
    Const.photo = Bitmap.createScaledBitmap(Bitmap.createBitmap(new int[] {Color.BLUE, Color.YELLOW},
        2, 1, Bitmap.Config.ARGB_8888), 400, 200, false);
    assertSame(pressCrop(), Const.finalbitmap);
    // portrait_frame1 is narrower than the photo's 2:1, so the crop keeps all 200 rows and
    // 200·fw/fh = 133 columns, starting at (400 − 133) / 2 = 133. Crop column 66 is photo column
    // 199, which is blue, and column 67 is photo column 200, which is yellow.
    assertEquals("133x200", Const.photobitmap.getWidth() + "x" + Const.photobitmap.getHeight());
    assertEquals(Color.BLUE, Const.photobitmap.getPixel(66, 100));
    assertEquals(Color.YELLOW, Const.photobitmap.getPixel(67, 100));
    // At (2, 90) the frame's own pixel shows, drawn over the photo.
    assertEquals(frame.getPixel(2, 90), Const.finalbitmap.getPixel(2, 90));
    // Inside the frame the stretched crop shows, with its blue half on the left and yellow on the
    // right.
    assertEquals(Color.BLUE, Const.finalbitmap.getPixel(30, 90));
    assertEquals(Color.YELLOW, Const.finalbitmap.getPixel(90, 90));
    assertSame(frame, Const.resetframe);
  }

  @Test
  public void cropWithNoPhotoOnlyCloses() {
    // With no photo the button only dismisses: the frame view keeps Const.frame and
    // Const.finalbitmap stays null.
    Const.photo = null;
    Const.finalbitmap = null;
    assertSame(Const.frame, pressCrop());
    assertNull(Const.finalbitmap);
  }
}
