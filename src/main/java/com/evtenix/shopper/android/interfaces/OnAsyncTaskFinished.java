/*
 * No-argument callback invoked when an asynchronous task has finished.
 */
package com.evtenix.shopper.android.interfaces;

public interface OnAsyncTaskFinished {
  void onFinished();
}
