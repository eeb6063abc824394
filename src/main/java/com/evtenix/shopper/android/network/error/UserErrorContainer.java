/*
 * Common type that lets callers turn either kind of error container into a UserError.
 */
package com.evtenix.shopper.android.network.error;

public interface UserErrorContainer {

    UserError getUserError();
}
