package com.evtenix.shopper.android.ui

import android.Manifest
import android.os.Looper
import backend.ShopperBackend
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.commons.ApiToken
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The app as the user has it in these tests: ShopperApp started, its API host pointed at a backend
 * stand-in seeded by the test, and the shopper logged in (a token the stand-in issued, saved where
 * the login saves it).
 */
object TasksAreaApp {

    const val SHOPPER = """{"id": 7, "username": "ana@example.com", "full_name": "Ana Torres",
        "phone_number": "+56911112222", "contract_type": "CONTRACTOR", "available": true,
        "transportation_types": ["CAR"], "last_order_disclaimer": "", "cards": []}"""

    fun start(seed: String, shopperId: Long = 7): ShopperBackend {
        ReflectionHelpers.callInstanceMethod<Any>(
            Shadow.extract(ShadowInstrumentation.getInstrumentation()), "grantPermissions",
            ClassParameter.from(Array<String>::class.java, arrayOf(Manifest.permission.INTERNET))
        )
        RuntimeEnvironment.getApplication()
        val backend = ShopperBackend.start(seed)
        Injection.getDomainModuleInjector().saveHostUseCase.execute(backend.url())
        Injection.provideRestServiceManager().setHost(backend.url())
        Injection.provideApiTokenManager().setApiToken(Gson().fromJson(backend.issueToken(shopperId), ApiToken::class.java))
        Injection.getShopperPreferences().setShopperId(shopperId)
        return backend
    }

    /** Lets the main looper run (server answers arrive there) until the condition holds. */
    fun await(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
