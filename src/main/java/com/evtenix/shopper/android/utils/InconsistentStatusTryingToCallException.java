package com.evtenix.shopper.android.utils;

/**
 * A checked exception with no message or fields. It carries meaning only through its type.
 */
public class InconsistentStatusTryingToCallException extends Exception {
}
