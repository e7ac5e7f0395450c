/*
 * Scans all of external storage in onCreate into folders, one GalleryModel per directory that
 * directly holds .jpg, .jpeg or .png files, then shows a grid backed by items through one
 * SimpleAdapter. mode says what the grid lists. show refills items for a mode, a folder tap copies
 * that folder's images and switches to files, and a file tap returns that file's uri and finishes.
 * Back from the files list returns to the folders instead of closing.
 */
package com.CyveVia.Tree.photoeditor.frames.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Tree.photoeditor.frames.R;
import com.CyveVia.Tree.photoeditor.frames.galleryutils.GalleryModel;
import com.CyveVia.Tree.photoeditor.frames.galleryutils.Helper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the folders of external storage that hold images, then a folder's images; the picked
 * image's file uri goes back as the result's data.
 */
public class GalleryActivity extends AppCompatActivity {
  private final List<GalleryModel> folders = new ArrayList<>();
  private final List<Map<String, String>> items = new ArrayList<>();
  private List<String> images;
  private int mode;
  private SimpleAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery);
    // The scan runs before the adapter exists, so the first show already lists every folder found.
    findFolders(Environment.getExternalStorageDirectory());
    adapter = new SimpleAdapter(this, items, R.layout.gallery_item, new String[] {"image", "name"},
        new int[] {R.id.gallery_image, R.id.gallery_name});
    GridView grid = findViewById(R.id.gallery_grid);
    grid.setAdapter(adapter);
    show(Helper.MODE_FOLDER);
    grid.setOnItemClickListener(
        (parent, view, position, id) -> {
          if (mode == Helper.MODE_FOLDER) {
            // Copied into a list so that a grid position indexes the image at that place.
            images = new ArrayList<>(folders.get(position).folderImages);
            show(Helper.MODE_FILES);
          } else {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(images.get(position)))));
            finish();
          }
        });
  }

  /** Adds a GalleryModel for each folder under dir that holds images; unreadable ones are passed. */
  private void findFolders(File dir) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    GalleryModel folder = new GalleryModel();
    for (File file : files) {
      if (file.isDirectory()) {
        // Recursing before this folder is added puts subfolders ahead of their parent in folders.
        findFolders(file);
      } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
        folder.folderImages.add(file.getPath());
      }
    }
    if (!folder.folderImages.isEmpty()) {
      folder.folderName = dir.getName();
      folder.folderImagePath = folder.folderImages.first();
      folders.add(folder);
    }
  }

  /** Lists each folder by its first image, name and image count, or the opened folder's images. */
  private void show(int mode) {
    this.mode = mode;
    items.clear();
    if (mode == Helper.MODE_FOLDER) {
      for (GalleryModel folder : folders) {
        items.add(item(folder.folderImagePath,
            folder.folderName + " (" + folder.folderImages.size() + ")"));
      }
    } else {
      for (String image : images) {
        items.add(item(image, new File(image).getName()));
      }
    }
    // items is the list the adapter was built on, so refilling it in place and notifying redraws
    // the grid.
    adapter.notifyDataSetChanged();
  }

  private static Map<String, String> item(String imagePath, String name) {
    Map<String, String> item = new HashMap<>();
    item.put("image", imagePath);
    item.put("name", name);
    return item;
  }

  @Override
  public void onBackPressed() {
    if (mode == Helper.MODE_FILES) {
      show(Helper.MODE_FOLDER);
    } else {
      // Finishing here sets no result, so the caller gets RESULT_CANCELED with no data.
      super.onBackPressed();
    }
  }
}
