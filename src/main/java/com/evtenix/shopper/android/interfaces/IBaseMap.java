/*
 * Declares one no-argument callback, onFabClicked, for map-based screens.
 */
package com.evtenix.shopper.android.interfaces;

public interface IBaseMap {
  public void onFabClicked();
}
