/*
 * Shows a pager of disclosure pages, one per pending permission, and moves through them in step
 * with PermissionsViewModel. That view model's screen state switches between a loader and the
 * pager, and rebuilds every page from its pending list. Its navigation events advance the pager or
 * leave for DisconnectedActivity. When a page finishes, through either view model's
 * FinishPermission event, the activity checks whether another page remains and posts the matching
 * event back to PermissionsViewModel. Each page's disclosure text is a string resource turned into
 * alternating bold and grey spans.
 */
package com.evtenix.shopper.android.ui.permissions

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityPermissionsBinding
import com.evtenix.shopper.android.ui.permissions.core.ManagePermissionViewModelFactory
import com.evtenix.shopper.android.ui.permissions.core.PermissionViewModelFactory
import com.evtenix.shopper.android.ui.permissions.fragments.InAppDisclosure
import com.evtenix.shopper.android.ui.permissions.fragments.ManagePermissionFragment
import com.evtenix.shopper.android.ui.permissions.viewmodel.ManagePermissionViewModel
import com.evtenix.shopper.android.ui.permissions.viewmodel.PermissionNavigation
import com.evtenix.shopper.android.ui.permissions.viewmodel.PermissionWrapper
import com.evtenix.shopper.android.ui.permissions.viewmodel.PermissionsScreenEvent
import com.evtenix.shopper.android.ui.permissions.viewmodel.PermissionsScreenState
import com.evtenix.shopper.android.ui.permissions.viewmodel.PermissionsViewModel
import com.evtenix.shopper.android.ui.start.disconnected.DisconnectedActivity
import com.google.android.material.tabs.TabLayoutMediator

class PermissionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPermissionsBinding
    private lateinit var permissionsViewModel: PermissionsViewModel
    /**
     * Created lazily on first access, scoped to this activity through the factory object, and
     * observed here only for FinishPermission.
     */
    private val managePermissionViewModel: ManagePermissionViewModel by viewModels { ManagePermissionViewModelFactory }
    /**
     * Built once and reused, so later state updates replace this adapter's pages instead of
     * attaching a new adapter.
     */
    private val adapter: PermissionsPagerAdapter by lazy {
        PermissionsPagerAdapter(supportFragmentManager, lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        permissionsViewModel = ViewModelProvider(
            this,
            PermissionViewModelFactory(application)
        ).get(PermissionsViewModel::class.java)
        // Loading hides the pager behind the progress bar. DisplayPermissions shows the pager
        // again and replaces every page with new fragments in the order of the pending list.
        permissionsViewModel.screenState.observe(this, { state ->
            when (state) {
                is PermissionsScreenState.Loading -> showLoader()
                is PermissionsScreenState.DisplayPermissions -> {
                    hideLoader()
                    updateAdapter(state.pendingPermissions)
                }
            }
        })

        permissionsViewModel.navigations.observe(this, {
            // A null result, whether from a null wrapper or from getContentIfNotHandled, matches
            // the empty branch and does nothing.
            when (it?.getContentIfNotHandled()) {
                is PermissionNavigation.NextPermission -> {
                    hideLoader()
                    onNextPermission()
                }
                is PermissionNavigation.FinishPermission -> onFinishPermission()
                is PermissionNavigation.GoToDisconnectedScreen -> goToDisconnectedScreen()
                null -> {}
            }
        })

        managePermissionViewModel.navigations.observe(this, {
            // Only FinishPermission is acted on, and any other navigation from this view model is
            // ignored here. Both observers funnel into onFinishPermission.
            when (it?.getContentIfNotHandled()) {
                is PermissionNavigation.FinishPermission -> onFinishPermission()
                else -> {}
            }
        })

        binding.vpPermissions.adapter = adapter
        // Swiping is turned off, so the page changes only through onNextPermission. The tabs below
        // are made unclickable, which leaves the tab strip as a position indicator only.
        binding.vpPermissions.isUserInputEnabled = false
        TabLayoutMediator(binding.tlCircleIndicator, binding.vpPermissions) { tab, _ ->
            tab.view.isClickable = false
        }.attach()
    }

    override fun onStart() {
        super.onStart()
        // This is posted on every start, not only on first creation, so the permission check runs
        // again each time the activity comes back into view.
        permissionsViewModel.postEvent(PermissionsScreenEvent.OnCheckPermission)
    }

    private fun showLoader() {
        binding.vpPermissions.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding.pbLoading.visibility = View.GONE
        binding.vpPermissions.visibility = View.VISIBLE
    }

    private fun onNextPermission() {
        binding.vpPermissions.setCurrentItem(binding.vpPermissions.currentItem + 1, true)
    }

    private fun onFinishPermission() {
        // If no adapter is set, the count falls back to 0, and the check below then chooses the
        // disconnected event.
        val items = binding.vpPermissions.adapter?.itemCount ?: 0
        // Example: with 3 pages and currentItem 1, 3 > 2 holds and the current permission is
        // finished. At currentItem 2, 3 > 3 fails and OnGoToDisconnected is posted.
        if (items > binding.vpPermissions.currentItem + 1) {
            permissionsViewModel.postEvent(PermissionsScreenEvent.OnFinishCurrentPermission)
        } else {
            permissionsViewModel.postEvent(PermissionsScreenEvent.OnGoToDisconnected)
        }
    }

    private fun goToDisconnectedScreen() {
        val intent = Intent(this, DisconnectedActivity::class.java)
        intent.putExtra("comeFromLogin", true)
        startActivity(intent)
        // Finishing removes this activity from the back stack, so pressing back from
        // DisconnectedActivity does not return to the pager.
        finish()
    }

    private fun updateAdapter(permissionList: List<PermissionWrapper>) {
        // Each wrapper becomes one new fragment, and list order becomes page order. Only the icon,
        // title and message resources differ between branches.
        val list = permissionList.map {
            when (it) {
                is PermissionWrapper.LocationPermission -> {
                    ManagePermissionFragment.createInstance(
                        permission = it.permission,
                        screenParameters = InAppDisclosure(
                            icon = R.drawable.ic_location_marker,
                            title = R.string.DISCLOSURE_LOCATION_PERMISSION_TITLE,
                            disclosure = getSpannable(R.string.DISCLOSURE_LOCATION_PERMISSION_MESSAGE)
                        )
                    )
                }
                is PermissionWrapper.CameraPermission -> {
                    ManagePermissionFragment.createInstance(
                        permission = it.permission,
                        screenParameters = InAppDisclosure(
                            icon = R.drawable.ic_camera_permission,
                            title = R.string.DISCLOSURE_CAMERA_PERMISSION_TITLE,
                            disclosure = getSpannable(R.string.DISCLOSURE_CAMERA_PERMISSION_MESSAGE)
                        )
                    )
                }
                is PermissionWrapper.ExternalStoragePermission -> {
                    ManagePermissionFragment.createInstance(
                            permission = it.permission,
                            screenParameters = InAppDisclosure(
                                icon = R.drawable.ic_storage,
                                title = R.string.DISCLOSURE_STORAGE_PERMISSION_TITLE,
                                disclosure = getSpannable(R.string.DISCLOSURE_STORAGE_PERMISSION_MESSAGE)
                            )
                    )
                }
            }
        }

        // Every call replaces all pages, even when the permissions are the same as before.
        adapter.updateList(list)
    }

    private fun formattedDisclosureText(
        text: String,
        textStyle: Int = Typeface.NORMAL,
    ): Spannable =
        SpannableString(text).apply {
            // The style span covers the whole string, from 0 to its length, including the trailing
            // newlines added by getSpannable.
            setSpan(
                StyleSpan(textStyle),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Bold text keeps its full size. Any other style is shrunk to 90% and coloured grey.
            if (textStyle == Typeface.BOLD) {
                setSpan(
                    RelativeSizeSpan(1f),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                setSpan(
                    RelativeSizeSpan(0.9f),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

    // Non-empty lines alternate: even ones are bold titles, odd ones are grey body text.
    private fun getSpannable(@StringRes stringRes: Int): Spannable {
        // Example: "A\nB\n\nC\nD" leaves the lines A, B, C and D after empties are dropped. It
        // yields bold "A\n", grey "B\n\n", bold "C\n" and grey "D\n\n". With an odd count, the
        // last bold title has no body after it.
        val spannableBuilder = SpannableStringBuilder()
        getString(stringRes)
            .split("\n")
            .filter { it.isNotEmpty() }
            .mapIndexed { index, message ->
                if (index % 2 != 0) {
                    spannableBuilder.append(formattedDisclosureText("$message\n\n"))
                } else {
                    spannableBuilder.append(formattedDisclosureText("$message\n", Typeface.BOLD))
                }
            }
        // The builder is returned directly, since it is itself a Spannable.
        return spannableBuilder
    }
}
