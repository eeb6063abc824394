/*
 * Turns the presenter's navigation requests into activity launches from the login screen. After
 * login it tags crash reports with the stored shopper username and replaces login with the
 * permissions screen, while recovery opens on top with the typed email.
 */
package com.evtenix.shopper.android.ui.start.login

import android.content.Intent
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.permissions.PermissionsActivity
import com.evtenix.shopper.android.ui.start.RecoverPasswordActivity
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoginNavigator(
        private val activity: LoginActivity,
        private val shopperPreferences: ShopperPreferences) : LoginContract.Navigator {

    override fun goToPermissionsScreen() {
        FirebaseCrashlytics.getInstance().setUserId(shopperPreferences.getShopperUsername())

        // Finishing the login activity means back navigation does not return to it, and the extra
        // tells the permissions screen it came from login.
        Intent(activity, PermissionsActivity::class.java).apply {
            putExtra("comeFromLogin", true)
            activity.startActivity(this)
            activity.finish()
        }
    }

    override fun goToPasswordRecoveryScreen(email: String) {
        val intent = Intent(activity, RecoverPasswordActivity::class.java)
                .putExtra(activity.getString(R.string.EMAIL), email)
        activity.startActivity(intent)
    }
}
