/*
 * Base of CallChatReceiver that fills its injected fields once per receiver instance, from the
 * component reached through the broadcast's context. Subclasses call super.onReceive first,
 * because their fields stay empty until it runs.
 */
package com.pellatro.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CallChatReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  /**
   * Fields are injected on the first broadcast, before the subclass handles it.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // The flag is checked again under the lock, so two broadcasts arriving together on
        // different threads inject only once. It is volatile so that the first, unlocked check
        // sees it.
        if (!injected) {
          ((CallChatReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectCallChatReceiver(UnsafeCasts.<CallChatReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
