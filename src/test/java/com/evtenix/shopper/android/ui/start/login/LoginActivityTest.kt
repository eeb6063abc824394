package com.evtenix.shopper.android.ui.start.login

import android.Manifest
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.permissions.PermissionsActivity
import com.evtenix.shopper.android.ui.start.ShadowFirebaseInstanceId
import com.evtenix.shopper.android.ui.start.ShadowGoogleApiAvailability
import com.evtenix.shopper.android.ui.start.StartSession
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var backend: ShopperBackend

    @Before
    fun startBackend() {
        backend = ShopperBackend.start(StartSession.seed())
        StartSession.pointAppAt(backend)
        // allowed earlier, so the screen asks for nothing before the form
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun logInWith(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        with(activity.binding.stateContent) {
            OnScreen.tap(btnLogin, "the log-in button")
            etEmail.setText(email)
            etPassword.setText(password)
            OnScreen.snap(activity, "login_form")
            OnScreen.tap(btnLogin, "the log-in button")
        }
        return activity
    }

    @Test
    fun theShopperLogsInRegistersThisDeviceAndGoesOnToThePermissions() {
        ShadowGoogleApiAvailability.onDevice = true
        ShadowFirebaseInstanceId.onDevice = true
        val activity = logInWith("ana.shopper@example.com", "picking123")

        val next = StartSession.awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(PermissionsActivity::class.java.name, next.component?.className)
        assertEquals(backend.store().all("tokens")[0].get("access_token").asString,
            Injection.provideApiTokenManager().getApiToken()?.accessToken)
        assertEquals(ShadowFirebaseInstanceId.PUSH_TOKEN, backend.store().all("devices")[0].get("fcm_token_push").asString)
    }

    @Test
    fun withoutGooglePlayServicesTheLogInIsUndoneAndSaysWhy() {
        val activity = logInWith("ana.shopper@example.com", "picking123")

        assertEquals(activity.getString(R.string.DEVICE_DOES_NOT_SUPPORT_NOTIFICATIONS),
            StartSession.awaitMain { ShadowToast.getTextOfLatestToast() })
        assertNull(Injection.provideApiTokenManager().getApiToken())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndKeepsTheForm() {
        val activity = logInWith("ana.shopper@example.com", "wrong")

        assertEquals("The e-mail or the password is not correct.",
            StartSession.awaitMain { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(android.view.View.VISIBLE, activity.binding.stateContent.containerLogin.visibility)
    }

    @Test
    fun emptyFieldsShowTheirErrorsAndNothingIsSent() {
        val activity = logInWith("", "")

        val form = activity.binding.stateContent
        assertEquals(activity.getString(R.string.FIELD_CANNOT_BE_EMPTY), form.etEmail.error?.toString())
        assertEquals(activity.getString(R.string.FIELD_CANNOT_BE_EMPTY), form.etPassword.error?.toString())
        assertEquals(0, backend.received("POST", "/oauth2/token").size)
    }

    @Test
    fun aStoredSessionSkipsTheForm() {
        StartSession.logIn(backend, 101)

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        assertEquals(PermissionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(true, activity.isFinishing)
    }
}
