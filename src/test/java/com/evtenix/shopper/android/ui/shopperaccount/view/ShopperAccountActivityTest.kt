package com.evtenix.shopper.android.ui.shopperaccount.view

import android.view.View
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.shopperprofile.view.ShopperProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** I1: the account menu offers the referral to a shopper who has one and opens the profile. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopperAccountActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER.replace("\"cards\": []", "\"cards\": [], \"has_referral_code\": true")}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun theMenuShowsTheReferralOptionAndOpensTheProfile() {
        val activity = TasksAreaApp.openAccount()
        TasksAreaApp.await("the shopper's options") {
            activity.findViewById<View>(R.id.container_referral_option).visibility == View.VISIBLE
        }
        assertEquals(activity.getString(R.string.INVITE_A_FRIEND), OnScreen.text(activity, R.id.textView_goToInviteShopperLink))
        OnScreen.shown<View>(activity, R.id.log_out_button)
        OnScreen.snap(activity, "account")
        TasksAreaApp.tapInto(activity, R.id.textView_goToShopperProfile, ShopperProfileActivity::class.java)
    }
}
