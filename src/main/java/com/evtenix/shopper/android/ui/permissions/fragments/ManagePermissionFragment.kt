/*
 * Shows one permission's disclosure screen and either skips or requests that permission, reporting
 * completion to an activity-scoped ManagePermissionViewModel. createInstance packs the permission,
 * a request code and an InAppDisclosure into the arguments; onCreate unpacks them, and
 * onViewCreated binds them to the layout and wires the two buttons. Both buttons first record the
 * permission on the view model. Declining posts OnFinishPermission at once, while accepting goes
 * through PermissionManager, which posts the same event from its callback here or from
 * onRequestPermissionsResult.
 */
package com.evtenix.shopper.android.ui.permissions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.FragmentManagePermissionBinding
import com.evtenix.shopper.android.ui.permissions.core.ManagePermissionViewModelFactory
import com.evtenix.shopper.android.ui.permissions.viewmodel.ManagePermissionViewModel
import com.evtenix.shopper.android.ui.permissions.viewmodel.ManagePermissionsScreenEvent
import com.evtenix.shopper.android.utils.PermissionManager

class ManagePermissionFragment : Fragment() {

    private lateinit var binding: FragmentManagePermissionBinding
    private lateinit var screenParameters: InAppDisclosure
    /**
     * Scoped to the activity, so the activity and any fragment in it asking for this class get the
     * same instance.
     */
    private val managePermissionViewModel by activityViewModels<ManagePermissionViewModel> { ManagePermissionViewModelFactory }
    private lateinit var requiredPermission: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManagePermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both lateinit fields stay unset and onViewCreated fails on first
        // access; with arguments, a missing disclosure or permission throws IllegalStateException
        // here.
        arguments?.let {
            screenParameters = it.getParcelable(ARGUMENT_SCREEN_PARAMS)
                ?: error("Invalid state")
            requiredPermission = it.getString(ARGUMENT_PERMISSION)
                ?: error("Permission argument was required")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivPermissionIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), screenParameters.icon)
        )
        binding.tvPermissionTitle.text = getString(screenParameters.title)
        binding.tvPermissionDescription.text = screenParameters.disclosure
        // Declining records the permission before posting, the same order the accept path uses.
        binding.btnNoThanks.setOnClickListener {
            with(managePermissionViewModel) {
                setCurrentPermission(requiredPermission)
                postEvent(ManagePermissionsScreenEvent.OnFinishPermission)
            }
        }
        binding.btnAcceptPermission.setOnClickListener {
            with(managePermissionViewModel) {
                setCurrentPermission(requiredPermission)
                requestPermission()
            }
        }
    }

    private fun requestPermission() {
        val rationaleTitle = getString(R.string.RATIONALE_GENERIC_TITLE)
        val rationaleDescription = getString(R.string.RATIONALE_GENERIC_MESSAGE)
        PermissionManager.requestFragmentPermission(
            fragment = this,
            permission = requiredPermission,
            requestCode = DEFAULT_REQUEST_CODE,
            rationaleTitle = rationaleTitle,
            rationaleMessage = rationaleDescription,
        ) {
            managePermissionViewModel.postEvent(ManagePermissionsScreenEvent.OnFinishPermission)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Guards the permissions[0] read below; an empty result, as when the request is
        // interrupted, is ignored and no event is posted.
        if (permissions.isEmpty() || grantResults.isEmpty()) return
        // Only the first permission is passed on, matching the single permission this fragment
        // requests.
        PermissionManager.handlePermissionResult(
            context = requireActivity(),
            requestPermission = permissions[0],
            requestCode = DEFAULT_REQUEST_CODE,
            rationaleTitle = getString(R.string.RATIONALE_GENERIC_TITLE),
            rationaleMessage = getString(R.string.RATIONALE_GENERIC_MESSAGE),
            grantResults = grantResults
        ) {
            managePermissionViewModel.postEvent(ManagePermissionsScreenEvent.OnFinishPermission)
        }
    }

    companion object {

        private const val ARGUMENT_SCREEN_PARAMS = "screen_params"
        private const val ARGUMENT_PERMISSION = "permission"
        private const val ARGUMENT_REQUEST_CODE = "request_code"

        /**
         * Serves as the default for createInstance and is the code passed to both
         * PermissionManager calls.
         */
        const val DEFAULT_REQUEST_CODE = 455

        fun createInstance(
            permission: String,
            requestCode: Int = DEFAULT_REQUEST_CODE,
            screenParameters: InAppDisclosure
        ): ManagePermissionFragment {
            // Arguments go in a Bundle so the framework can restore them when it recreates the
            // fragment; onCreate reads the same keys.
            return ManagePermissionFragment().apply {
                val args = Bundle()
                args.putString(ARGUMENT_PERMISSION, permission)
                args.putInt(ARGUMENT_REQUEST_CODE, requestCode)
                args.putParcelable(ARGUMENT_SCREEN_PARAMS, screenParameters)
                arguments = args
            }
        }
    }
}
