package com.evtenix.shopper.android.ui.start

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecoverPasswordActivityTest {

    private val seed = """{"accounts": [{"email": "ana.shopper@example.com", "password": "picking123", "shopper_id": 101}]}"""

    private lateinit var backend: ShopperBackend

    @Before
    fun startBackend() {
        backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
    }

    @After
    fun stopBackend() = backend.stop()

    /** From the login form's "forgot your password?" with the e-mail typed there. */
    private fun openFromLogin(email: String): RecoverPasswordActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        with(login.binding.stateContent) {
            OnScreen.tap(btnLogin, "the log-in button")
            etEmail.setText(email)
            OnScreen.tap(tvForgotPassword, "forgot your password?")
        }
        val intent = shadowOf(login).nextStartedActivity
        return Robolectric.buildActivity(RecoverPasswordActivity::class.java, intent).setup().get()
    }

    @Test
    fun theInstructionsAreRequestedForTheTypedEmailAndTheScreenClosesOnOk() {
        val screen = openFromLogin("ana.shopper@example.com")
        OnScreen.tap(screen, R.id.recover_password_button)

        val dialog = StartSession.awaitMain { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals("ana.shopper@example.com", backend.store().all("password_resets")[0].get("email").asString)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmailTheServerDoesNotKnowBringsTheFormBackWithTheServersMessage() {
        val screen = openFromLogin("someone.else@example.com")
        OnScreen.tap(screen, R.id.recover_password_button)

        assertEquals("There is no account with the e-mail someone.else@example.com.",
            StartSession.awaitMain { ShadowToast.getTextOfLatestToast() })
        OnScreen.snap(screen, "recover_password_unknown")
        OnScreen.shown<ImageView>(screen, R.id.image_email)
        OnScreen.shown<TextView>(screen, R.id.recover_password_button)
        assertEquals("someone.else@example.com", OnScreen.text(screen, R.id.email_edit_text))
    }

    @Test
    fun aMistypedEmailIsRefusedOnTheField() {
        val screen = openFromLogin("ana.shopper@")
        OnScreen.tap(screen, R.id.recover_password_button)

        assertEquals(screen.getString(R.string.INVALID_EMAIL), screen.findViewById<TextView>(R.id.email_edit_text).error?.toString())
        assertEquals(0, backend.received("POST", "/api/v1/user/password/reset").size)
    }
}
