package com.evtenix.shopper.android.ui.shopperprofile.view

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

/** I2: the profile shows the shopper's data as the server holds it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopperProfileActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun theProfileShowsTheShoppersData() {
        val activity = Robolectric.buildActivity(ShopperProfileActivity::class.java).setup().get()
        TasksAreaApp.await("the profile") { activity.findViewById<View>(R.id.content_list).visibility == View.VISIBLE }
        assertEquals("Ana Torres", activity.findViewById<TextView>(R.id.shopper_name).text.toString())
        assertEquals("+56911112222", activity.findViewById<TextView>(R.id.shopper_phone_number).text.toString())
    }
}
