/*
 * Holds process-wide shared state as public static fields: an image Uri, several bitmaps, and int
 * and boolean flags that any code can read or overwrite. Values live as long as the process, so a
 * bitmap stored here stays referenced until its field is reassigned.
 */
package com.CyveVia.Tree.photoeditor.frames.utils;

import android.graphics.Bitmap;
import android.net.Uri;

public class Const {
    public static String ALLSUIT_FACE="save";
    public static Uri imguri;
    public  static int ef1;
    public  static int ef2;
    public  static int eraseok;
    public static int erase=0;
    public static int cutok;
    public static int cut=0;
    public static Bitmap photobitmap;
    public static Bitmap  frame;
    public static Bitmap  resetframe;
    public static Bitmap finalbitmap;
    public static Bitmap finalimg;
    public static int sval=0;

    public static int photoval;
    public static boolean orientation;
    public static boolean effselect_land;
    public static boolean oksubframes5;
    public static boolean okframes5;
    //ads counter
    public static int Ad_Ctr=0;

    public static boolean effectselect;
    public static boolean effectselect1;
    public static boolean saveselect;
    public static boolean textselect;
    public static boolean saveselect1;

    public static int frames;
    public static int bgs;
    public static int taxtval;
    public static int HEIGHT;
    public static int clrb;
    public static Bitmap CAMERA_BITMAP;
    public static Bitmap photo;

    public static int frametype;
    /**
     * id and id1 start at 0 explicitly, but every other int here also starts at 0 and every
     * boolean at false by Java default.
     */
    public static int id=0;
    public static int id1=0;
}
