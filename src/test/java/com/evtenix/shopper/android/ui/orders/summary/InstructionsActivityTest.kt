package com.evtenix.shopper.android.ui.orders.summary

import com.evtenix.shopper.android.picking.PickingTestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen

/** The shopper reads the customer's instructions for the order. */
@RunWith(RobolectricTestRunner::class)
class InstructionsActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theCustomersInstructionIsShown() {
        val activity = Robolectric.buildActivity(InstructionsActivity::class.java,
            PickingTestApp.orderIntent(InstructionsActivity::class.java).putExtra("order_type", "PICKING")).setup().get()

        PickingTestApp.await { "Please ring the bell twice" in OnScreen.shownTexts(activity.window.decorView) }
        assertEquals("Please ring the bell twice", OnScreen.text(activity, R.id.instruction_textview))
        OnScreen.snap(activity, "instructions")
    }
}
