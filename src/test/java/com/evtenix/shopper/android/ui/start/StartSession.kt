package com.evtenix.shopper.android.ui.start

import android.content.Context
import android.os.Looper
import backend.ShopperBackend
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.utils.Constants
import com.evtenix.shopper.android.utils.PusherUtils
import com.evtenix.shopper.commons.ApiToken
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** What the start-area tests share: the app pointed at the backend stand-in, a session, waiting. */
object StartSession {

    /** Ana's account and shopper record, offline, with the onboarding pages the server holds. */
    fun seed(onboarding: String = "[]") = """{"accounts": [{"email": "ana.shopper@example.com", "password": "picking123", "shopper_id": 101}],
        "shoppers": [{"id": 101, "username": "ana.shopper@example.com", "full_name": "Ana Torres", "phone_number": "+56911112222",
        "available": false, "contract_type": "CONTRACTOR", "transportation_types": ["CAR", "BIKE"], "last_order_disclaimer": "",
        "cards": []}], "onboarding": $onboarding}"""

    /** The API host setting as the login screen keeps it in debug builds: saved, then applied. */
    fun pointAppAt(backend: ShopperBackend) {
        Injection.getDomainModuleInjector().saveHostUseCase.execute(backend.url())
        Injection.provideRestServiceManager().setHost(backend.url())
    }

    /**
     * The channel service setting, kept beside the API host, at the stand-in's; the app's channel
     * client is built anew as a fresh app builds it on first use after login (the one an earlier
     * test's app built is let go).
     */
    fun pointLiveAt(backend: ShopperBackend) {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString(Constants.KEY_CHANNELS_ENDPOINT, backend.live().url()).commit()
        PusherUtils.disconnect()
        ReflectionHelpers.setStaticField(PusherUtils::class.java, "isEnabled", true)
        PusherUtils.connectPusherWithValidToken()
    }

    /** A token issued by the stand-in for the shopper, stored as the app stores the one it logs in with. */
    fun logIn(backend: ShopperBackend, shopperId: Long): String {
        val token = backend.issueToken(shopperId)
        val accessToken = token.get("access_token").asString
        Injection.provideApiTokenManager().setApiToken(
            ApiToken(accessToken, token.get("token_type").asString, token.get("refresh_token").asString))
        return accessToken
    }

    /**
     * Runs the main looper (Retrofit callbacks, view models, page scrolls) until the value shows
     * up; the looper's clock moves on [step] a round for 1500 rounds, then only runs what is due.
     * It gives up after a minute of real time, so a busy machine's slow server threads still
     * answer in time. Every area's wait runs here.
     */
    fun <T> awaitMain(step: Duration = Duration.ofMillis(10), what: String = "the app", value: () -> T?): T {
        val deadline = System.nanoTime() + Duration.ofMinutes(1).toNanos()
        var round = 0
        while (System.nanoTime() < deadline) {
            if (round++ < 1500) shadowOf(Looper.getMainLooper()).idleFor(step) else shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
