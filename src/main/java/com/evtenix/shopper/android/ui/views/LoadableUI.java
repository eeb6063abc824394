/*
 * Contract for screens that hide their content while loading, then restore it.
 */
package com.evtenix.shopper.android.ui.views;

public interface LoadableUI {
    void hideUI();

    void showUI();
}
