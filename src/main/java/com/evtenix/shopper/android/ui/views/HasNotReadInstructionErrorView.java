/*
 * Contract for views that display a UserError in an instruction dialog.
 */
package com.evtenix.shopper.android.ui.views;

import com.evtenix.shopper.android.network.error.UserError;

public interface HasNotReadInstructionErrorView {
    void showInstructionErrorDialog(UserError error);
}
