/*
 * Hosts the sign-up pages: taps on links are loaded in the same WebView only when they fall under
 * the site root. When any page finishes, the progress bar is hidden and the WebView shown.
 */
package com.evtenix.shopper.android.ui.start

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtenix.shopper.android.databinding.ActivitySignupBinding

class ProgressWebViewClient(private val binding: ActivitySignupBinding) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        if (url.startsWith(baseUrl) && view != null) {
            view.loadUrl(url)
        }
        // Returning true for every URL stops the WebView's own loading, so links that fail the
        // check are simply not followed.
        return true
    }

    // Site root, so any page of the site may be loaded
    private val baseUrl: String
        get() = "https://shopper-portal.example/shoppers/".removeSuffix("shoppers/")

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        binding.pbSignup.visibility = View.GONE
        binding.wvSignup.visibility = View.VISIBLE
    }

}
