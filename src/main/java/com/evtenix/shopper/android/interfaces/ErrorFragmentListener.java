/*
 * Callback with a single retry action for an error screen.
 */
package com.evtenix.shopper.android.interfaces;

public interface ErrorFragmentListener {
  public void retry();
}
