package com.evtenix.shopper.android.picking.accept

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.picking.accept.branch.BranchSelectorDialogFragment
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.picking.readytogo.PickingReadyToGoActivity
import com.evtenix.shopper.android.ui.start.StartSession
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AcceptPickingOrderActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    private fun openOrder5001(): AcceptPickingOrderActivity {
        val activity = OrdersSession.tapHomeRow(OrdersSession.openHome(), "uuid-5001", AcceptPickingOrderActivity::class.java)
        // The order's branch is on the change-branch button once its summary has loaded.
        OrdersSession.awaitUntil { activity.findViewById<Button>(R.id.button_changeBranch).text == "FreshMart Centro" }
        assertEquals("FreshMart Centro", OnScreen.text(activity, R.id.button_changeBranch))
        return activity
    }

    /** Accepting sends where the shopper is, moves the order on and leads to the store. */
    @Test
    fun acceptingTheOrderLeadsToTheStore() {
        OrdersSession.startLocationService()
        val activity = openOrder5001()
        OnScreen.snap(activity, "accept-picking")

        // The shopper looks at the nearby branches the order may move to, and keeps this one.
        OnScreen.tap(activity, R.id.button_changeBranch)
        val dialog = StartSession.awaitMain(Duration.ZERO) { activity.supportFragmentManager.fragments.filterIsInstance<BranchSelectorDialogFragment>().singleOrNull()?.dialog }
        val branches = dialog.findViewById<RecyclerView>(R.id.recyclerView_branches)
        OrdersSession.awaitUntil { branches.childCount > 0 }
        assertEquals("FreshMart Centro", OnScreen.text(branches.getChildAt(0).findViewById(R.id.textView_branchName)))
        OnScreen.tap(dialog.findViewById(R.id.button_ok), "OK")

        OnScreen.tap(activity, R.id.accept_button)
        OrdersSession.fixAt(-33.4400, -70.6500)
        OrdersSession.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val accepted = backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-5001/picking_accepted").single()
        assertEquals(-33.44, JsonParser.parseString(accepted.body).asJsonObject.get("lat").asDouble, 1e-6)
        assertEquals("PICKING_ACCEPTED", backend.store().find("orders", "id", "5001").get("picking_status").asString)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PickingReadyToGoActivity::class.java.name, next.component!!.className)
        assertEquals("-33.4378", next.getStringExtra("latitude"))
    }

    /** Rejecting, once confirmed, gives the order back: the shopper no longer has it. */
    @Test
    fun aConfirmedRejectionTakesTheOrderFromTheShopper() {
        val activity = openOrder5001()

        OnScreen.tap(activity, R.id.reject_button)
        OnScreen.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE), "the confirmation")
        OrdersSession.awaitUntil { activity.isFinishing }

        assertEquals(1, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-5001/reject").size)
        assertEquals("PICKING_PENDING", backend.store().find("orders", "id", "5001").get("picking_status").asString)
    }
}
