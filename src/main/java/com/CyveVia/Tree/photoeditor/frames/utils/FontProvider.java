/*
 * Maps display font names to .ttf files under the assets fonts folder and loads each typeface
 * lazily on first request. Loaded typefaces are cached per provider instance. The constructor
 * fills the name-to-file table and then copies its keys into the font name list, so that list
 * follows HashMap iteration order, not insertion order. getTypeface returns the platform default
 * typeface for a null or empty name.
 */
package com.CyveVia.Tree.photoeditor.frames.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontProvider {

    private static final String DEFAULT_FONT_NAME = "Grinched";

    private final List<String> fontNames;
    private final Resources resources;

    /**
     * This cache belongs to one instance, so it is separate from the static FontCache and is not
     * synchronized.
     */
    private final Map<String, Typeface> typefaces;

    private final Map<String, String> fontNameToTypefaceFile;

    public FontProvider(Resources resources) {
        this.resources = resources;
        this.typefaces = new HashMap<>();
        this.fontNameToTypefaceFile = new HashMap<>();
        fontNameToTypefaceFile.put(DEFAULT_FONT_NAME, "Grinched.ttf");
        fontNameToTypefaceFile.put("MetalMacabre", "MetalMacabre.ttf");
        fontNameToTypefaceFile.put("ParryHotter", "ParryHotter.ttf");
        fontNameToTypefaceFile.put("SCRIPTIN", "SCRIPTIN.ttf");
        fontNameToTypefaceFile.put("TheGodfather_v2", "TheGodfather_v2.ttf");
        fontNameToTypefaceFile.put("akaDora", "akaDora.ttf");
        fontNameToTypefaceFile.put("waltograph", "waltograph.ttf");

        fontNameToTypefaceFile.put("ABeeZee-Italic", "ABeeZee-Italic.ttf");
        fontNameToTypefaceFile.put("AdventPro-Bold", "AdventPro-Bold.ttf");
        fontNameToTypefaceFile.put("AdventPro-ExtraLight", "AdventPro-ExtraLight.ttf");
        fontNameToTypefaceFile.put("BadScript-Regular", "BadScript-Regular.ttf");
        fontNameToTypefaceFile.put("Bahiana-Regular", "Bahiana-Regular.ttf");
        fontNameToTypefaceFile.put("Cabin-Italic", "Cabin-Italic.ttf");
        fontNameToTypefaceFile.put("Cairo-Bold", "Cairo-Bold.ttf");
        fontNameToTypefaceFile.put("Flamenco-Light", "Flamenco-Light.ttf");
        fontNameToTypefaceFile.put("GlassAntiqua-Regular", "GlassAntiqua-Regular.ttf");
        fontNameToTypefaceFile.put("IMFeENsc28P", "IMFeENsc28P.ttf");
        fontNameToTypefaceFile.put("Kenia-Regular", "Kenia-Regular.ttf");
        fontNameToTypefaceFile.put("LondrinaSolid-Regular", "LondrinaSolid-Regular.ttf");
        fontNameToTypefaceFile.put("PatuaOne-Regular", "PatuaOne-Regular.ttf");



        // Taken after every put, so the list holds each of the 20 names exactly once.
        this.fontNames = new ArrayList<>(fontNameToTypefaceFile.keySet());
    }

    public Typeface getTypeface(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.DEFAULT;
        } else {
            // The first request builds the path from "fonts/" plus the mapped file, e.g.
            // "Cairo-Bold" becomes "fonts/Cairo-Bold.ttf". Later requests reuse the cached object.
            if (typefaces.get(fontName) == null) {
                typefaces.put(fontName,
                        Typeface.createFromAsset(this.resources.getAssets(), "fonts/" + fontNameToTypefaceFile.get(fontName)));
            }
            return typefaces.get(fontName);
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so every caller shares one instance.
     */
    public List<String> getFontNames() {
        return fontNames;
    }

    /**
     * This name is a key in the table, so getTypeface resolves it to fonts/Grinched.ttf.
     */
    public String getDefaultFontName() {
        return DEFAULT_FONT_NAME;
    }
}
