package com.evtenix.shopper.android.ui.refershopper.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.TasksAreaApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** I5: the shopper sees the referral link and shares it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReferShopperActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}],
        "referrals": [{"shopper_id": 7, "referral": {"referral_url": "https://example.com/r/ana7",
          "referral_text": "Invite a friend", "referral_content": "Join me as a shopper"}}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun theReferralLinkIsShownAndShared() {
        val activity = Robolectric.buildActivity(ReferShopperActivity::class.java).setup().get()
        TasksAreaApp.await("the referral") { activity.findViewById<View>(R.id.content_list).visibility == View.VISIBLE }
        assertEquals("https://example.com/r/ana7", activity.findViewById<TextView>(R.id.text_refer_link).text.toString())

        activity.findViewById<View>(R.id.button_refer_share).performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Join me as a shopper\nhttps://example.com/r/ana7", shared.getStringExtra(Intent.EXTRA_TEXT)!!.replace("\r", ""))
    }

    @Test
    fun withoutAReferralTheContentIsNotAvailable() {
        backend.store().all("referrals").forEach { backend.store().remove("referrals", it) }
        val activity = Robolectric.buildActivity(ReferShopperActivity::class.java).setup().get()
        TasksAreaApp.await("the not-available text") {
            activity.findViewById<View>(R.id.text_content_not_available).visibility == View.VISIBLE
        }
    }
}
