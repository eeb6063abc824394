package com.evtenix.shopper.android.utils

/**
 * Recorded when the chat can't connect to its server; the cause goes into the log text.
 */
class FirebaseConnectionException : Exception()
