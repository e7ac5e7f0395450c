/*
 * Folder record holding a name, an image path and a sorted set of distinct image strings.
 */
package com.CyveVia.Tree.photoeditor.frames.galleryutils;

import java.util.TreeSet;

public class GalleryModel {

    public String folderName;
    public String folderImagePath;
    public TreeSet<String> folderImages = new TreeSet<>();


}
