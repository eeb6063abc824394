/*
 * Callback receiving a params string and a url string.
 */
package com.evtenix.shopper.android.interfaces;

public interface OnWazeInfoReceived {
  void onWazeInfoReceived(String params, String url);
}
