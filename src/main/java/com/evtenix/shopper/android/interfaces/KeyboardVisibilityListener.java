/*
 * Notified with true or false when keyboard visibility changes.
 */
package com.evtenix.shopper.android.interfaces;

public interface KeyboardVisibilityListener {
  void onKeyboardVisibilityChanged(boolean visible);
}
