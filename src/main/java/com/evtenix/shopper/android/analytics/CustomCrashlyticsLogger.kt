/*
 * Sends app logging to Firebase Crashlytics. Messages become log lines, with priority, tag and
 * message joined by spaces, and throwables become recorded non-fatal exceptions.
 */
package com.evtenix.shopper.android.analytics

import com.evtenix.shopper.commons.CustomLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CustomCrashlyticsLogger : CustomLogger {

    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun log(priority: Int, tag: String, message: String) {
        FirebaseCrashlytics.getInstance().log("$priority $tag $message")
    }

    override fun logException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun logInmediately(priority: Int, tag: String, message: String) {
        try {
            FirebaseCrashlytics.getInstance().log("$priority $tag $message")
            // Throwing and catching here makes each call record an exception report along with the
            // log line, rather than only a log line.
            throw RuntimeException("Quick logging")
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

}
