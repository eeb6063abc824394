package com.evtenix.shopper.android.ui.start.login

import android.Manifest
import backend.ShopperBackend
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.permissions.PermissionsActivity
import com.evtenix.shopper.android.ui.start.StartSession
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

    private val seed = """{"accounts": [{"email": "ana.shopper@example.com", "password": "picking123", "shopper_id": 101}],
        "shoppers": [{"id": 101, "username": "ana.shopper@example.com", "full_name": "Ana Torres", "available": false,
        "contract_type": "CONTRACTOR", "transportation_types": ["CAR"]}]}"""

    private lateinit var backend: ShopperBackend

    @Before
    fun startBackend() {
        backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
        // allowed earlier, so the screen asks for nothing before the form
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun logInWith(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        with(activity.binding.stateContent) {
            btnLogin.performClick()
            etEmail.setText(email)
            etPassword.setText(password)
            btnLogin.performClick()
        }
        return activity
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
        assertEquals("Field cannot be empty", form.etEmail.error?.toString())
        assertEquals("Field cannot be empty", form.etPassword.error?.toString())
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
