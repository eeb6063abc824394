/*
 * Declares one no-argument callback method that implementers supply and callers invoke.
 */
package com.evtenix.chat.ui.util;

public interface OnRetryLoadListener {
    void onRetryLoad();
}
