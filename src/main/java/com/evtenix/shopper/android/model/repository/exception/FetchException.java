/*
 * Checked exception declared by every OrderDataStore method, with no fields of its own.
 */
package com.evtenix.shopper.android.model.repository.exception;

public class FetchException extends Exception {
}
