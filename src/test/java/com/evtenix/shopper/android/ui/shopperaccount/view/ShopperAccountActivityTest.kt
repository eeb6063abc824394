package com.evtenix.shopper.android.ui.shopperaccount.view

import android.view.View
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.shopperprofile.view.ShopperProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** I1: the account menu offers the referral to a shopper who has one and opens the profile. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopperAccountActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER.replace("\"cards\": []", "\"cards\": [], \"has_referral_code\": true")}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun theMenuShowsTheReferralOptionAndOpensTheProfile() {
        val activity = Robolectric.buildActivity(ShopperAccountActivity::class.java).setup().get()
        TasksAreaApp.await("the shopper's options") {
            activity.findViewById<View>(R.id.container_referral_option).visibility == View.VISIBLE
        }
        activity.findViewById<View>(R.id.textView_goToShopperProfile).performClick()
        assertEquals(ShopperProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
