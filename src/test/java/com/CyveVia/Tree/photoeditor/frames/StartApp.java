/*
 * Finds the launcher activity through the package's launch intent instead of naming a class, so it
 * follows the manifest. The run mirrors a real start: startup initializers first, then the
 * application and activity, then a software draw of the window's decor view.
 */
package com.CyveVia.Tree.photoeditor.frames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.view.View;

import androidx.startup.InitializationProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (outside the default test run: mvn -B test -Dtest=StartApp): starts the app as
 * Android does and saves a picture of the screen that opens in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    // Without this, ProcessLifecycleOwner is not set up and MyApplication never sees ON_START.
    Robolectric.setupContentProvider(InitializationProvider.class);
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    View root = activity.getWindow().getDecorView();
    // The decor view has its size because setup laid it out; a zero size would make createBitmap
    // throw.
    Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(picture));
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println(app.getClass().getSimpleName() + " started "
        + activity.getClass().getName() + "; its screen is in target/start.png");
  }
}
