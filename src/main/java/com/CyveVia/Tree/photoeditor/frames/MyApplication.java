/*
 * Requests an app-open ad each time the whole app comes to the foreground, by registering the
 * application as an observer of ProcessLifecycleOwner.
 */
package com.CyveVia.Tree.photoeditor.frames;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adservice.AppOpenAd;

/**
 * Watches the process lifecycle; MyApplication_LifecycleAdapter calls onMoveToForeground on every
 * ON_START.
 */
public class MyApplication extends Application implements LifecycleObserver {

  @Override
  public void onCreate() {
    super.onCreate();
    // Done in onCreate, before any activity starts, so the first ON_START of the process already
    // reaches this observer.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onMoveToForeground() {
    AppOpenAd.show(this);
  }
}
