/*
 * Shows a user error as a long toast, with the message text resolved by the error through a
 * CustomMessageParser built from the same context.
 */
package com.evtenix.shopper.android.ui.error;

import android.content.Context;
import android.widget.Toast;

import com.evtenix.shopper.android.network.error.CustomMessageParser;
import com.evtenix.shopper.android.network.error.UserError;

public class GenericUserErrorPresenter implements UserErrorPresenter {
    @Override
    public void present(Context context, UserError error) {
        Toast.makeText(context, error.getMessage(new CustomMessageParser(context)), Toast.LENGTH_LONG).show();
    }
}
