/*
 * Two no-argument calls that show and hide UI around loading.
 */
package com.evtenix.shopper.android.interfaces;

public interface OnLoading {

  void showUI();
  void hideUI();
}
