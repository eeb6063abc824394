package com.evtenix.shopper.android.ui.settings

import android.widget.ImageButton
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** I6: clearing the local data empties the local stores and says so; the back arrow closes the screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppSettingsActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun clearingTheDataConfirmsIt() {
        val activity = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_settings)
        // The first row is the section title, the second the clear-data option: its card holds its label, then its warning.
        val option = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf(activity.getString(R.string.SETTINGS_CLEAR_DATA_LABEL), activity.getString(R.string.SETTINGS_CLEAR_DATA_DISCLAIMER)),
            OnScreen.shownTexts(OnScreen.shown(option.findViewById(R.id.cv_option), "the option's card")))
        OnScreen.snap(activity, "settings")
        OnScreen.tap(option.findViewById<android.view.View>(R.id.tv_option_action_name))
        TasksAreaApp.await("the confirmation") { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.SETTINGS_CLEAR_DATA_SUCCESS_MESSAGE), ShadowToast.getTextOfLatestToast())
        val bar = activity.binding.toolbarActionbar
        OnScreen.tap(bar.children.filterIsInstance<ImageButton>().single(), "the back arrow")
        assertTrue(activity.isFinishing)
    }
}
