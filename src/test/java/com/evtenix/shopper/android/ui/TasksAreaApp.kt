package com.evtenix.shopper.android.ui

import android.Manifest
import android.app.Activity
import backend.ShopperBackend
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.start.StartSession
import com.evtenix.shopper.data.remote.response.ShopperResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.evtenix.shopper.android.ui.shopperaccount.view.ShopperAccountActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/**
 * The app as the user has it in these tests: ShopperApp started, its API host pointed at a backend
 * stand-in seeded by the test, and the shopper logged in (a token the stand-in issued, saved where
 * the login saves it, and the seeded shopper stored as the app stores it after login).
 */
object TasksAreaApp {

    const val SHOPPER = """{"id": 7, "username": "ana@example.com", "full_name": "Ana Torres",
        "phone_number": "+56911112222", "contract_type": "CONTRACTOR", "available": true,
        "transportation_types": ["CAR"], "last_order_disclaimer": "", "cards": []}"""

    /** A consolidation group of the shopper with two bills to read (no bill photo: the field alone). */
    const val BILLS = """{"id": "tg-3", "shopper_id": 7, "type": "CONSOLIDATIONS", "status": "PENDING", "progress": 0,
        "title": "Store bills", "instructions": "", "specification": {"value_type": "integer"},
        "tasks": [{"id": "b-1"}, {"id": "b-2"}]}"""

    fun start(seed: String, shopperId: Long = 7): ShopperBackend {
        ReflectionHelpers.callInstanceMethod<Any>(
            Shadow.extract(ShadowInstrumentation.getInstrumentation()), "grantPermissions",
            ClassParameter.from(Array<String>::class.java, arrayOf(Manifest.permission.INTERNET))
        )
        RuntimeEnvironment.getApplication()
        val backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, shopperId)
        // After login the app fetches the shopper and stores it (DisconnectedActivity); stored here as it is.
        val shopper = JsonParser.parseString(seed).asJsonObject["shoppers"].asJsonArray.first { it.asJsonObject["id"].asLong == shopperId }
        Injection.getDataModuleInjector().providesDataShopperRepository()
            .storeShopperInformation(Gson().fromJson(shopper, ShopperResponse::class.java)) {}
        return backend
    }

    /** Lets the main looper run (server answers arrive there) until the condition holds. */
    fun await(what: String, condition: () -> Boolean) {
        StartSession.awaitMain(Duration.ZERO, what) { condition().takeIf { it } }
    }

    /** The account menu, as the availability screen's account icon opens it after login. */
    fun openAccount(): ShopperAccountActivity = Robolectric.buildActivity(ShopperAccountActivity::class.java).setup().get()

    /** Taps the control [id] the user sees on [from] and opens the screen it starts, which must be [screen]. */
    fun <A : Activity> tapInto(from: Activity, id: Int, screen: Class<A>): A {
        OnScreen.tap(from, id)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }
}
