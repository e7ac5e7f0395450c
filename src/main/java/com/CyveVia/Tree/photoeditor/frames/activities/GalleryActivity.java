package com.CyveVia.Tree.photoeditor.frames.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Tree.photoeditor.frames.R;
import com.CyveVia.Tree.photoeditor.frames.galleryutils.GalleryModel;
import com.CyveVia.Tree.photoeditor.frames.galleryutils.Helper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders of external storage that hold images, then a folder's images; the picked
 * image's file uri goes back as the result's data.
 */
public class GalleryActivity extends AppCompatActivity {
  private final List<GalleryModel> folders = new ArrayList<>();
  private List<String> images = new ArrayList<>();
  private int mode = Helper.MODE_FOLDER;
  private BaseAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery);
    findFolders(Environment.getExternalStorageDirectory());
    adapter = new GalleryAdapter();
    GridView grid = findViewById(R.id.gallery_grid);
    grid.setAdapter(adapter);
    grid.setOnItemClickListener(
        (parent, view, position, id) -> {
          if (mode == Helper.MODE_FOLDER) {
            images = new ArrayList<>(folders.get(position).folderImages);
            mode = Helper.MODE_FILES;
            adapter.notifyDataSetChanged();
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

  @Override
  public void onBackPressed() {
    if (mode == Helper.MODE_FILES) {
      mode = Helper.MODE_FOLDER;
      adapter.notifyDataSetChanged();
    } else {
      super.onBackPressed();
    }
  }

  private class GalleryAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return mode == Helper.MODE_FOLDER ? folders.size() : images.size();
    }

    @Override
    public Object getItem(int position) {
      return mode == Helper.MODE_FOLDER ? folders.get(position) : images.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View item = convertView != null ? convertView
          : getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
      String path;
      String name;
      if (mode == Helper.MODE_FOLDER) {
        GalleryModel folder = folders.get(position);
        path = folder.folderImagePath;
        name = folder.folderName + " (" + folder.folderImages.size() + ")";
      } else {
        path = images.get(position);
        name = new File(path).getName();
      }
      ((ImageView) item.findViewById(R.id.gallery_image)).setImageURI(Uri.fromFile(new File(path)));
      ((TextView) item.findViewById(R.id.gallery_name)).setText(name);
      return item;
    }
  }
}
