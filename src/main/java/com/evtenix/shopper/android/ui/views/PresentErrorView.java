/*
 * Deprecated contract for views that present a UserError to the user.
 */
package com.evtenix.shopper.android.ui.views;

import com.evtenix.shopper.android.network.error.UserError;

@Deprecated
public interface PresentErrorView {
    void showError(UserError error);
}
