/*
 * Links the Intercom client's identity to the shopper session. On login it sets a user hash, which
 * is a lowercase hex HMAC-SHA256 of the shopper id keyed by the secret. It then registers the
 * shopper id as an identified user. On logout it logs the Intercom client out.
 */
package com.evtenix.shopper.android.tooling

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object IntercomInitializer : Initializer {

    override fun onSuccesfulLogin(shopperId: String) {
        if ("YOUR_INTERCOM_API_SECRET".isNotEmpty()) {
            Intercom.client().setUserHash(createHash("YOUR_INTERCOM_API_SECRET", shopperId))
        }
        val registration = Registration.create().withUserId(shopperId)
        Intercom.client().registerIdentifiedUser(registration)
    }

    override fun onLogout() {
        Intercom.client().logout()
    }

    private fun createHash(secretKey: String, message: String): String {
        val hash: StringBuilder = StringBuilder()
        try {
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            val secret_key = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "HmacSHA256")
            sha256_HMAC.init(secret_key)
            val bytes = sha256_HMAC.doFinal(message.toByteArray(Charsets.UTF_8))

            // Each byte becomes two hex digits, so the 32-byte digest yields 64 characters.
            for (b in bytes) {
                hash.append(String.format("%02x", b))
            }
        } catch (e: Exception) {
            // On failure, the exception is logged and the partly built string is returned, which
            // may be empty.
            CustomCrashlyticsLogger().logException(e)
        }
        return hash.toString()
    }
}
