package com.evtenix.shopper.android.ui.refershopper.view

import android.content.Intent
import android.view.View
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** I5: the shopper opens the referral from the account menu, sees the link and shares it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReferShopperActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER.replace("\"cards\": []", "\"cards\": [], \"has_referral_code\": true")}],
        "referrals": [{"shopper_id": 7, "referral": {"referral_url": "https://example.com/r/ana7",
          "referral_text": "Invite a friend", "referral_content": "Join me as a shopper"}}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun theReferralLinkIsShownAndShared() {
        val account = TasksAreaApp.openAccount()
        TasksAreaApp.await("the referral option") { account.findViewById<View>(R.id.container_referral_option).visibility == View.VISIBLE }
        val activity = TasksAreaApp.tapInto(account, R.id.textView_goToInviteShopperLink, ReferShopperActivity::class.java)
        TasksAreaApp.await("the referral") { activity.findViewById<View>(R.id.content_list).visibility == View.VISIBLE }
        assertEquals("https://example.com/r/ana7", OnScreen.text(activity, R.id.text_refer_link))
        OnScreen.snap(activity, "refer")

        OnScreen.tap(activity, R.id.button_refer_share)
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
        assertEquals(activity.getString(R.string.REFER_NOT_AVAILABLE), OnScreen.text(activity, R.id.text_content_not_available))
    }
}
