package com.evtenix.shopper.android.utils

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Non-fatal reports to Crashlytics: the details go into the log lines or custom keys of the
 * report, and the recorded exception gives it its type.
 */
object CrashlyticsUtils {

    @JvmStatic
    fun logException(e: Throwable, where: String) {
        FirebaseCrashlytics.getInstance().log("$where: ${e.message}")
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    @JvmStatic
    fun logDeviceRegisterException(tag: String, e: Exception) {
        FirebaseCrashlytics.getInstance().log("$tag: device registration failed: ${e.message}")
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    @JvmStatic
    fun logExceptionUploadingReceipt(message: String?, orderUUID: String?, idempotencyKey: String?, imagePath: String?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("order_uuid", orderUUID.toString())
        crashlytics.setCustomKey("idempotency_key", idempotencyKey.toString())
        crashlytics.setCustomKey("image_path", imagePath.toString())
        crashlytics.log("Uploading receipt failed: $message")
        crashlytics.recordException(UploadingReceiptException())
    }

    /**
     * Reports a fake (mock) location together with the packages installed on the device, so the
     * app providing it can be found.
     */
    @JvmStatic
    fun logExceptionFakeLocationAndAllAppsInstalled(context: Context?) {
        val packages = context?.packageManager?.getInstalledApplications(0).orEmpty()
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("Installed apps: " + packages.joinToString { it.packageName })
        crashlytics.recordException(IllegalStateException("Fake location detected"))
    }
}
