/*
 * Contract for showing a UserError to the user in a given Context; GenericUserErrorPresenter does
 * this with a toast.
 */
package com.evtenix.shopper.android.ui.error;

import android.content.Context;

import com.evtenix.shopper.android.network.error.UserError;

public interface UserErrorPresenter {

    void present(Context context, UserError error);

}
