/*
 * Shows the shopper sign-up portal. The layout is inflated through view binding, the
 * progress-aware client and securitySettings are applied to the WebView, and then the portal URL
 * is loaded.
 */
package com.evtenix.shopper.android.ui.start

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.databinding.ActivitySignupBinding
import com.evtenix.shopper.android.utils.securitySettings

class SignUpActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySignupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.wvSignup.apply {
            // The client is set before loadUrl so that the first page's finish already hides the
            // progress bar.
            webViewClient = ProgressWebViewClient(binding)
            securitySettings()
            loadUrl(Uri.parse("https://shopper-portal.example/shoppers/").toString())
        }
    }

}
