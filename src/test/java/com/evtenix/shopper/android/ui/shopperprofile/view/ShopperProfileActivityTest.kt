package com.evtenix.shopper.android.ui.shopperprofile.view

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** I2: the profile, opened from the account menu, shows the shopper's data as the server holds it; its back arrow closes it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopperProfileActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun theProfileShowsTheShoppersData() {
        val activity = TasksAreaApp.tapInto(TasksAreaApp.openAccount(), R.id.textView_goToShopperProfile, ShopperProfileActivity::class.java)
        TasksAreaApp.await("the profile") { activity.findViewById<View>(R.id.content_list).visibility == View.VISIBLE }
        assertEquals("Ana Torres", OnScreen.text(activity, R.id.shopper_name))
        assertEquals("+56911112222", OnScreen.text(activity, R.id.shopper_phone_number))
        assertEquals(activity.getString(R.string.PROFILE_PHONE_NUMBER), OnScreen.text(activity, R.id.shopper_phone_number_label))
        OnScreen.snap(activity, "profile")
        val bar = activity.findViewById<Toolbar>(R.id.toolbar_actionbar)
        OnScreen.tap(bar.children.filterIsInstance<ImageButton>().single(), "the back arrow")
        assertTrue(activity.isFinishing)
    }
}
