package com.evtenix.shopper.android.ui.permissions

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.permissions.fragments.ManagePermissionFragment
import com.evtenix.shopper.android.ui.start.StartSession
import com.evtenix.shopper.android.ui.start.disconnected.DisconnectedActivity
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** As the login screen opens it. */
    private fun open(): PermissionsActivity = Robolectric.buildActivity(PermissionsActivity::class.java,
        Intent(app, PermissionsActivity::class.java).putExtra("comeFromLogin", true)).setup().get()

    /** The page shown now, once it is another than [previous]. */
    private fun shownPage(activity: PermissionsActivity, previous: ManagePermissionFragment? = null) =
        StartSession.awaitMain {
            activity.supportFragmentManager.fragments.filterIsInstance<ManagePermissionFragment>()
                .firstOrNull { it.isResumed && it !== previous }
        }

    private fun title(page: ManagePermissionFragment) =
        OnScreen.text(page.requireView().findViewById<TextView>(R.id.tv_permission_title))

    @Test
    fun theShopperReadsEachDisclosureAndGoesOnToTheAvailabilityScreen() {
        val activity = open()

        val titles = mutableListOf<String>()
        var page: ManagePermissionFragment? = null
        repeat(3) {
            page = shownPage(activity, page)
            titles += title(page!!)
            if (it == 0) OnScreen.snap(activity, "permissions")
            OnScreen.tap(page!!.requireView().findViewById<View>(R.id.btn_no_thanks))
        }

        assertEquals(listOf(app.getString(R.string.DISCLOSURE_LOCATION_PERMISSION_TITLE),
            app.getString(R.string.DISCLOSURE_CAMERA_PERMISSION_TITLE),
            app.getString(R.string.DISCLOSURE_STORAGE_PERMISSION_TITLE)), titles)
        val next = StartSession.awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(DisconnectedActivity::class.java.name, next.component?.className)
    }

    @Test
    fun anInterruptedRequestLeavesThePageOpen() {
        val activity = open()
        val page = shownPage(activity)
        OnScreen.tap(page.requireView().findViewById<View>(R.id.btn_accept_permission))

        // The system dialog is interrupted: the result comes back with no permission and no answer.
        page.onRequestPermissionsResult(ManagePermissionFragment.DEFAULT_REQUEST_CODE, emptyArray(), IntArray(0))

        assertEquals(app.getString(R.string.DISCLOSURE_LOCATION_PERMISSION_TITLE), title(page))
    }

    @Test
    fun aPermissionAlreadyGrantedGetsNoPage() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val activity = open()

        assertEquals(app.getString(R.string.DISCLOSURE_CAMERA_PERMISSION_TITLE), title(shownPage(activity)))
    }
}
