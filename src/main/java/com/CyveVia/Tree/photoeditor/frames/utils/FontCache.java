/*
 * Caches typefaces loaded from app assets, keyed by asset path, so each path is loaded at most
 * once per process.
 */
package com.CyveVia.Tree.photoeditor.frames.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /**
     * Returns Typeface for a given assets folder path or returns null in case of failure
     * 
     */
    public static Typeface get(Context c, String assetPath) {
        // Holding the lock across the check and the put stops two threads from both loading the
        // same path.
        synchronized (cache) {
            // A null or empty path returns null without touching the cache.
            if(assetPath != null && assetPath.length() != 0 && assetPath.compareTo("") != 0){
	            if (!cache.containsKey(assetPath)) {
	                 
	                cache.put(assetPath, Typeface.createFromAsset(c.getAssets(), assetPath));
	            }
	            return cache.get(assetPath);
            } else {
            	return null;
            }
        }
    }
}
