package com.evtenix.shopper.android.ui.orders.issuecategory.view.common;

/**
 * A fragment of the issue screen that says whether back may leave it (not while a request runs).
 */
public interface OnBackPressedListener {
    boolean isBackIsAllowed();
}
