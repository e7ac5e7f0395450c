/*
 * Checks FontProvider and FontCache against the app's font assets, with native graphics so
 * typefaces are actually loaded.
 */
package com.CyveVia.Tree.photoeditor.frames;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;

import com.CyveVia.Tree.photoeditor.frames.utils.FontCache;
import com.CyveVia.Tree.photoeditor.frames.utils.FontProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Typefaces from the app's assets, by font name and by asset path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void fontProviderLoadsEachNamedFontOnce() {
    FontProvider fonts = new FontProvider(context.getResources());
    // The provider lists 20 font names, with Grinched as the default.
    assertEquals(20, fonts.getFontNames().size());
    assertEquals("Grinched", fonts.getDefaultFontName());
    Typeface typeface = fonts.getTypeface("akaDora");
    assertNotNull(typeface);
    // Getting the same Typeface instance on a second request shows that the provider caches by
    // name.
    assertSame(typeface, fonts.getTypeface("akaDora"));
    // An empty or null name falls back to Typeface.DEFAULT instead of failing.
    assertSame(Typeface.DEFAULT, fonts.getTypeface(""));
    assertSame(Typeface.DEFAULT, fonts.getTypeface(null));
  }

  @Test
  public void fontCacheLoadsAnAssetPathOnce() {
    Typeface typeface = FontCache.get(context, "fonts/Cairo-Bold.ttf");
    assertNotNull(typeface);
    assertSame(typeface, FontCache.get(context, "fonts/Cairo-Bold.ttf"));
    // FontCache differs: null or empty paths give null, and a missing asset throws.
    assertNull(FontCache.get(context, null));
    assertNull(FontCache.get(context, ""));
    assertThrows(RuntimeException.class, () -> FontCache.get(context, "fonts/missing.ttf"));
  }
}
