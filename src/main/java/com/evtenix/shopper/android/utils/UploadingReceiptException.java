/*
 * Checked exception with no message or cause, so only its type tells callers what failed.
 */
package com.evtenix.shopper.android.utils;

public class UploadingReceiptException extends Exception{
    public UploadingReceiptException() {
        super();
    }
}
