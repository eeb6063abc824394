/*
 * Opens a URL in a Chrome Custom Tab when the Chrome package is installed and advertises the
 * Custom Tabs service, and otherwise in whatever app handles ACTION_VIEW. Failures cascade: a
 * Custom Tab launch that throws falls back to the generic view intent, and a view intent that has
 * no handler or throws ends in a short toast.
 */
package com.evtenix.shopper.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.evtenix.shopper.android.R

object CustomBrowserChecker {

    /**
     * JvmOverloads lets Java callers omit the toolbar color and get R.color.primaryColor.
     */
    @JvmOverloads
    fun openTab(activity: Activity, url: String, @ColorRes color: Int = R.color.primaryColor) {
        val uri = Uri.parse(url)
        when {
            activity.applicationContext.isPackageInstalled(Constants.PACKAGE_NAME_CHROME) &&
                isChromeCustomTabsSupported(activity) -> openChromeBrowser(activity, uri, color)
            else -> openAnyBrowser(activity, uri)
        }
    }

    private fun openChromeBrowser(
        activity: Activity,
        uri: Uri,
        @ColorRes color: Int
    ) {
        try {
            CustomTabsIntent.Builder()
                .setToolbarColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        color
                    )
                )
                .build()
                .launchUrl(activity, uri)
        } catch (e: Exception) {
            openAnyBrowser(activity, uri)
        }
    }

    private fun openAnyBrowser(activity: Activity, uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Checking for a handler first avoids the ActivityNotFoundException that startActivity
            // would throw when no app can view the URI.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                showError(activity)
            }
        } catch (ex: Exception) {
            showError(activity)
        }
    }

    private fun showError(activity: Activity) {
        Toast.makeText(
            activity,
            activity.resources.getString(R.string.NO_BROWSER_FOUND),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun isChromeCustomTabsSupported(context: Context): Boolean {
        // This action string is the Custom Tabs service action; a null or empty result means
        // Chrome exposes no such service, so openTab takes the generic path.
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        serviceIntent.setPackage(Constants.PACKAGE_NAME_CHROME)
        val resolveInfos = context.packageManager.queryIntentServices(serviceIntent, 0)
        return !(resolveInfos == null || resolveInfos.isEmpty())
    }
}
