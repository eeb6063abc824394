package com.evtenix.shopper.android.ui.base;

/**
 * Base of every screen contract's View.
 */
public interface MvpView {
}
