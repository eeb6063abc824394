/*
 * Applies fixed WebView settings: JavaScript and DOM storage on, zoom off, file and content access
 * off.
 */
package com.evtenix.shopper.android.utils

import android.webkit.WebSettings
import android.webkit.WebView

fun WebView.securitySettings() = settings.run {
  setSupportZoom(false)
  javaScriptEnabled = true
  builtInZoomControls = false
  domStorageEnabled = true
  useWideViewPort = false
  loadWithOverviewMode = false
  allowFileAccessFromFileURLs = false
  allowUniversalAccessFromFileURLs = false
  allowFileAccess = false
  allowContentAccess = false
  javaScriptCanOpenWindowsAutomatically = true
  saveFormData = false
  savePassword = false
  setAppCacheEnabled(true)
  // Cached content is used whenever present, even if stale.
  cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
}
