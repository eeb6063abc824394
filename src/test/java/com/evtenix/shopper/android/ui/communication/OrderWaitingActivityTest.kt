package com.evtenix.shopper.android.ui.communication

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import backend.Live
import backend.ShopperBackend
import com.evtenix.chat.core.di.SendBirdInjector
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.orders.orderproductresolver.OrderProductResolverActivity
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.OrderDetailsActivity
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusContentModel
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel
import com.evtenix.shopper.commons.CustomerReviewStatus
import com.evtenix.shopper.logic.usecase.communication.UpdateAlternativesBasedOnSuggestionsReviewUseCase
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The shopper sends her replacement suggestions and the order stays on the home; she waits for
 * the customer's review of the replacements, skips the wait and moves on to resolve; a skip reason
 * must have ten characters; the countdown's end asks the server again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderWaitingActivityTest {

    private lateinit var backend: ShopperBackend

    @After
    fun stop() = backend.stop()

    /** The waiting screen as the order details open it: the review sent, [seconds] left for the customer. */
    private fun waitingScreen(seconds: Int): OrderWaitingActivity {
        backend = CommunicationSession.start(CommunicationSession.seed(extra = waitingReview(seconds)))
        return Robolectric.buildActivity(OrderWaitingActivity::class.java, CommunicationSession.intent(OrderWaitingActivity::class.java)
            .putExtra("review_status", ReviewStatusModel(ReviewStatusContentModel("Waiting for Carla", "She is reviewing the replacements"),
                CustomerReviewStatus.WAITING, seconds))).setup().get()
    }

    private fun skipWith(activity: OrderWaitingActivity, reason: String) {
        OnScreen.tap(activity, R.id.button_skip_wait)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_text_alert_dialog)!!.setText(reason)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theShopperSkipsTheWaitWithAReasonAndGoesOnToResolve() {
        backend = CommunicationSession.start(CommunicationSession.seed(extra = waitingReview(120)))
        val activity = CommunicationSession.openFromHome(OrderWaitingActivity::class.java)
        val continueButton = activity.findViewById<Button>(R.id.button_continue)
        TasksAreaApp.await("the countdown") { activity.findViewById<Chronometer>(R.id.call_text_chronometer).isShown }
        assertTrue("She is reviewing the replacements" in OnScreen.shownTexts(activity.window.decorView))
        assertFalse(continueButton.isEnabled)
        OnScreen.snap(activity, "waiting")

        skipWith(activity, "Customer does not answer")
        TasksAreaApp.await("the review finished") { continueButton.isShown && continueButton.isEnabled }
        val optOut = backend.received("POST", "/shopper_api/v100/shopper/orders/${CommunicationSession.ORDER_UUID}/replacement_alternatives/opt-out")
        assertEquals("Customer does not answer", optOut.single().json().asJsonObject["reason"].asString)

        CommunicationSession.tap(continueButton)
        OrdersSession.next(activity, OrderProductResolverActivity::class.java)
    }

    @Test
    fun theShopperSendsHerSuggestionsAndTheOrderStaysOnTheHome() {
        backend = CommunicationSession.start(CommunicationSession.seed(status = "NOT_FOUND",
            order = """, "capabilities": {"picking": {"call_customer": true, "chat_enabled": true}}""", extra = savedSuggestions()))
        // The suggestions she saved for the two products not found, stored as the app stores them once fetched.
        var stored = false
        MainScope().launch { Injection.getDomainModuleInjector().providesUpdateAlternativesBasedOnSuggestionsReviewUseCase().execute(
            UpdateAlternativesBasedOnSuggestionsReviewUseCase.Params(CommunicationSession.ORDER_ID, CommunicationSession.ORDER_UUID), { stored = it }, {}) }
        TasksAreaApp.await("the suggestions stored") { stored }
        val products = CommunicationSession.openFromHome(OrderDetailsActivity::class.java)
        val done = products.findViewById<Button>(R.id.checkout_button)
        TasksAreaApp.await("the done button") { done.isShown && done.text == products.getString(R.string.ORDER_DETAIL_CONTINUE_BUTTON_TITLE) }
        CommunicationSession.tap(done)
        OnScreen.tap((ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById(R.id.button_main_action), "send")
        OrdersSession.next(products, OrderWaitingActivity::class.java)
        val sent = backend.received("POST", "/shopper_api/v100/shopper/orders/${CommunicationSession.ORDER_UUID}/picking_waiting_customer_confirmation")
        assertEquals(2, sent.single().json().asJsonObject["items"].asJsonArray.count { it.asJsonObject["suggested"].asJsonArray.size() == 1 })

        // Back on the home the order is listed; its row opens the wait for the customer's review.
        val home = OrdersSession.openHome()
        OnScreen.snap(home, "home-after-sending")
        OrdersSession.tapHomeRow(home, CommunicationSession.ORDER_UUID, OrderWaitingActivity::class.java)
    }

    @Test
    fun aReasonShorterThanTenCharactersIsNotSent() {
        val activity = waitingScreen(120)
        TasksAreaApp.await("the skip button") { activity.findViewById<View>(R.id.button_skip_wait).isShown }
        skipWith(activity, "no answer")
        shadowOf(Looper.getMainLooper()).idle()
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.REASON_MIN_LENGTH_ALERT_MESSAGE),
            warning.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(backend.received("POST", "/shopper_api/v100/shopper/orders/${CommunicationSession.ORDER_UUID}/replacement_alternatives/opt-out").isEmpty())
        assertFalse(activity.findViewById<Button>(R.id.button_continue).isEnabled)
    }

    @Test
    fun whenTheCountdownRunsOutTheExpiredReviewLetsTheShopperGoOn() {
        // The customer's time runs out once the countdown shows (a deadline set with the seed could
        // pass while a slow start still runs, and the screen would open on an expired review).
        val activity = waitingScreen(120)
        val continueButton = activity.findViewById<Button>(R.id.button_continue)
        TasksAreaApp.await("the countdown") { activity.findViewById<Chronometer>(R.id.call_text_chronometer).isShown }
        backend.store().find("replacement_alternatives", "order_uuid", CommunicationSession.ORDER_UUID)
            .addProperty("waiting_until", System.currentTimeMillis())
        val chronometer = activity.findViewById<Chronometer>(R.id.call_text_chronometer)
        CommunicationSession.await("the review expired", { "continue ${continueButton.visibility} ${continueButton.isEnabled}, " +
            "chronometer ${chronometer.visibility} '${chronometer.text}', title '${activity.findViewById<TextView>(R.id.call_text_title).text}', " +
            "got ${backend.received().map { it.method + " " + it.path + " " + it.status }}" }) {
            // The clock past the countdown (the server's first answer may restart it late), then the
            // chronometer's tick (Robolectric does not run a chronometer's ticks).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
            if (chronometer.isShown) chronometer.onChronometerTickListener.onChronometerTick(chronometer)
            continueButton.isShown && continueButton.isEnabled
        }
        assertEquals("Time is up", activity.findViewById<TextView>(R.id.call_text_title).text.toString())
        assertFalse(activity.findViewById<View>(R.id.button_skip_wait).isShown)
    }

    @Test
    fun theCustomerAnswersWhileTheShopperWaitsAndTheScreenLetsHerGoOn() {
        val activity = waitingScreen(120)
        val continueButton = activity.findViewById<Button>(R.id.button_continue)
        // The screen shows the status it was opened with (120 s left), then the one it asks the server
        // for on resume (less left): the customer answers once that answer is in (a later one would
        // bring the wait back).
        val reviewStatus = ViewModelProvider(activity)[OrderWaitingViewModel::class.java].reviewStatus
        TasksAreaApp.await("the countdown, the server's status and the live channel") {
            activity.findViewById<Chronometer>(R.id.call_text_chronometer).isShown && reviewStatus.value!!.remainingWaitingSeconds!! < 120 &&
                backend.live().subscribed(Live.channel(CommunicationSession.ORDER_UUID, "replacement-process")) }
        assertFalse(continueButton.isEnabled)

        val review = backend.store().find("replacement_alternatives", "order_uuid", CommunicationSession.ORDER_UUID)
        backend.store().set("replacement_alternatives", review, "status", "FINISHED")
        TasksAreaApp.await("the customer's answer") { continueButton.isShown && continueButton.isEnabled }
        assertEquals("Carla is done", OnScreen.text(activity, R.id.call_text_title))
        assertEquals(activity.getString(R.string.CONTINUE), OnScreen.text(continueButton))
        OnScreen.snap(activity, "waiting-customer-answered")
    }

    @Test
    fun theClosedScreenNoLongerListensToTheCustomerChat() {
        backend = CommunicationSession.start(CommunicationSession.seed(order = """, "capabilities": {"picking": {"chat_enabled": true}}""",
            extra = waitingReview(120)).replace(""""username"""", """"chat_id": "shopper-7", "username""""))
        SendBirdInjector.identifyUser(ChatAuthenticatorUser("shopper-7", "shopper"))
        val screen = Robolectric.buildActivity(OrderWaitingActivity::class.java, CommunicationSession.intent(OrderWaitingActivity::class.java)
            .putExtra("review_status", ReviewStatusModel(ReviewStatusContentModel("Waiting for Carla", ""), CustomerReviewStatus.WAITING, 120))).setup()
        // The chat badge listens to the order's customer room while the screen is open, and no longer once it is closed.
        val rooms = SendBirdInjector.provideChatManager().chatRoomListeners
        val room = "order-${CommunicationSession.ORDER_UUID}-customer"
        TasksAreaApp.await("the badge listening to the customer chat") { rooms[room]?.size == 1 }
        screen.pause().stop().destroy()
        assertTrue(rooms[room].isNullOrEmpty())
    }

    companion object {
        private const val REVIEW_TEXTS = """
          "review_texts": {"WAITING": {"title": "Waiting for Carla", "body": "She is reviewing the replacements"},
            "FINISHED": {"title": "Carla is done", "body": "Call her if anything is missing"},
            "EXPIRED": {"title": "Time is up", "body": "Call her if anything is missing"}}"""
        private const val UNIT = """{"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"}"""

        /** One suggestion the shopper saved on the server for each product (catalog id, name) not found; none sent yet. */
        private fun savedSuggestions() = """,$REVIEW_TEXTS, "replacement_alternatives": [{"order_uuid": "${CommunicationSession.ORDER_UUID}", "items": [""" +
            listOf(301 to "Lactose-free milk 1 L", 302 to "Rye bread").joinToString { (id, name) ->
                """{"original": {"id": $id, "product_type": "order_product", "name": "", "package": "", "display_buy_unit": $UNIT},
                  "suggested": [{"id": "alt-$id", "product_id": ${id + 100}, "name": "$name", "package": "1 un", "quantity": 1,
                    "requester": "SHOPPER", "display_buy_unit": $UNIT}]}""" } + "]}]"

        /** The order's replacements sent to the customer, who has [seconds] left to review them (or is done: [status]). */
        fun waitingReview(seconds: Int, status: String = "WAITING") = """,$REVIEW_TEXTS,
          "replacement_alternatives": [{"order_uuid": "${CommunicationSession.ORDER_UUID}", "items": [], "status": "$status",
            "waiting_until": ${System.currentTimeMillis() + seconds * 1000L}}]"""
    }
}
