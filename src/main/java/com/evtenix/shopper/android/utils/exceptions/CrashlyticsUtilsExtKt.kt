/*
 * Reports an image upload failure to Firebase Crashlytics, first as a log line with its message,
 * then as a recorded exception.
 */
@file:JvmName("CrashlyticsUtilsExtKt")

package com.evtenix.shopper.android.utils.exceptions

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun logFailureException(failureException: ImageUploadException) {
  try {
    throw failureException
  } catch (e: ImageUploadException) {
    FirebaseCrashlytics.getInstance().log(e.message.toString())
    FirebaseCrashlytics.getInstance().recordException(e)
  }
}
