package com.evtenix.shopper.android.ui.orders.delivery

import android.content.Intent
import android.os.Looper
import android.view.View
import backend.ShopperBackend
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderExtRepository
import com.evtenix.shopper.android.injection.command.FetchDeliveryOrderCommand
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesActivityTest
import com.evtenix.shopper.commons.ApiToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** F7: at the customer, with nothing left to check, the driver finishes the trip. */
@RunWith(RobolectricTestRunner::class)
class FinishDeliveringOrderActivityTest {

    private val seed = """{"shoppers": [{"id": 102}], "orders": [
        ${PoolDeliveriesActivityTest.order("6101", "DELIVERY_ON_DESTINATION", 1)}]}"""

    private lateinit var backend: ShopperBackend

    @Before
    fun signIn() {
        backend = ShopperBackend.start(seed)
        Injection.getDomainModuleInjector().saveHostUseCase.execute(backend.url())
        Injection.provideRestServiceManager().setHost(backend.url())
        val token = backend.issueToken(102)
        Injection.provideApiTokenManager().setApiToken(ApiToken(token["access_token"].asString, "Bearer", token["refresh_token"].asString))
        var stored = false
        OrderExtRepository.getInstance(
            Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
            Injection.getDomainModuleInjector().providesGetRoomUseCase(),
            ChatInjector.provideUnsubscribeFromRoomUseCase(),
            Injection.getDomainModuleInjector().providesFetchAndSaveChatRoomIdUseCase(),
            Injection.getDomainModuleInjector().providesInsertOrderIssuesTaskUseCase(),
            Injection.getDomainModuleInjector().providesDeleteOrderIssuesCategoriesUseCase()
        ).getOrders(Any(), object : OrderExtRepository.OrderHandler {
            override fun onSuccess(orders: List<OrderResponse>) { stored = true }
            override fun onFailure() = throw AssertionError("orders not loaded")
        }, FetchDeliveryOrderCommand())
        waitFor { stored }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun finishingTheTripDeliversTheOrder() {
        val activity = Robolectric.buildActivity(FinishDeliveringOrderActivity::class.java,
            Intent().putExtra("order_id", "6101")).setup().get()
        val finish = activity.findViewById<View>(R.id.finish_the_trip_button)
        waitFor { activity.findViewById<View>(R.id.footerLayout).visibility == View.VISIBLE }

        finish.performClick()
        waitFor { activity.isFinishing }

        assertEquals(1, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-6101/delivery").size)
        assertEquals("DELIVERED", backend.store().find("orders", "uuid", "uuid-6101")["delivery_status"].asString)
        assertTrue(activity.isFinishing)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out; server got ${backend.received()}")
    }
}
