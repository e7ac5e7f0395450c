package adservice;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app-open ad service, which is not rebuilt here: it never has an ad to give, and
 * says so in the log each time one is asked for.
 */
public final class AppOpenAd {

  public static void show(Context context) {
    Log.i("AppOpenAd", "no app-open ad to show for " + context.getPackageName());
  }
}
