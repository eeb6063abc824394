package com.evtenix.shopper.android.application

import android.content.Context
import android.view.View
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The app start, and the README start command: the backend stand-in runs with the sample seed, the app
 * starts through ShopperApp, its launcher shows the landing state, and a PNG of that first screen
 * is written to target/screens/login.png.
 */
@RunWith(RobolectricTestRunner::class)
class ShopperAppTest {

    private lateinit var backend: ShopperBackend

    @Before
    fun startBackend() {
        backend = ShopperBackend.start(File("stubs/backend/seed.json").readText())
        // The API host setting (the preference SaveHostUseCase writes), read again by the REST client.
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("KEY_SERVER_ENDPOINT", backend.url()).commit()
        Injection.provideRestServiceManager().setHost(backend.url())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theAppStartsOnTheLoginLandingScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is ShopperApp)
        // No session is stored yet, so the domain layer sends the user to the landing screen.
        assertFalse(Injection.getDomainModuleInjector().checkApiTokenUseCase.execute())

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val content = activity.binding.stateContent
        OnScreen.shown(content.ivLogo, "the logo")
        OnScreen.shown(content.tvWelcomeMessage, "the welcome")
        OnScreen.shown(content.btnApplyToShop, "the sign-up button")
        assertEquals(View.INVISIBLE, content.containerLogin.visibility)
        assertEquals(activity.getString(R.string.LOGIN), OnScreen.text(content.btnLogin, "the log-in button"))

        OnScreen.snap(activity, "login")
    }
}
