package com.evtenix.shopper.android.ui.start

import android.os.Looper
import backend.ShopperBackend
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.commons.ApiToken
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the start-area tests share: the app pointed at the backend stand-in, a session, waiting. */
object StartSession {

    /** The API host setting as the login screen keeps it in debug builds: saved, then applied. */
    fun pointAppAt(backend: ShopperBackend) {
        Injection.getDomainModuleInjector().saveHostUseCase.execute(backend.url())
        Injection.provideRestServiceManager().setHost(backend.url())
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
     * up; the looper's clock moves on 10 ms a round.
     */
    fun <T> awaitMain(value: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came within 15 s")
    }
}
