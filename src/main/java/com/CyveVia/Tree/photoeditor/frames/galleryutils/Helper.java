/*
 * Holds two mode values, folder as 1 and files as 0, as mutable statics.
 */
package com.CyveVia.Tree.photoeditor.frames.galleryutils;

public class Helper {

    public static int MODE_FOLDER = 1;
    public static int MODE_FILES = 0;

}
