/*
 * Forwards lifecycle events to MyApplication. Only a specific ON_START event, never the catch-all
 * onAny pass, reaches onMoveToForeground, and when a MethodCallsLogger is given the call is made
 * only if the logger approves it.
 */
package com.CyveVia.Tree.photoeditor.frames;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter used by Lifecycle to dispatch events to `MyApplication`.
 */
@SuppressWarnings({"unused", "unchecked"})
public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
  final MyApplication mReceiver;

  MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass returns at once, so the receiver is called at most once per ON_START.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
    }
  }
}
