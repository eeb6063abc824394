package com.evtenix.shopper.android.ui.start

import android.webkit.WebView
import com.evtenix.shopper.android.BuildConfig
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    @Test
    fun applyingToShopOpensTheRegistrationPage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        OnScreen.tap(login.binding.stateContent.btnApplyToShop, "apply to shop")

        val intent = shadowOf(login).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, intent.component?.className)
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        assertEquals("https://shopper-portal.example/shoppers/",
            shadowOf(signUp.findViewById<WebView>(R.id.wv_signup)).lastLoadedUrl)
        assertEquals(BuildConfig.REGISTRATION_URL, shadowOf(signUp.findViewById<WebView>(R.id.wv_signup)).lastLoadedUrl)
    }
}
