/*
 * Shows a dialog that lists nearby branches for an order and reports the branch the user picks
 * back to the host. newInstance stores the order UUID and current branch id as arguments, and
 * onViewCreated posts them to BranchSelectorViewModel as an init event. The fragment then only
 * reacts to the view model. screenState switches between the loading, list and empty views.
 * orderSelected, onErrorDialog and dismissDialog close the dialog, and the first two also forward
 * the result to the host listener. Row clicks and the OK button are not handled here; they are
 * posted back to the view model as events.
 */
package com.evtenix.shopper.android.picking.accept.branch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.adapters.NearbyBranchesRecyclerAdapter
import com.evtenix.shopper.android.databinding.DialogNearbyBranchesBinding
import com.evtenix.shopper.android.picking.accept.branch.models.BranchSelectorEvents
import com.evtenix.shopper.android.picking.accept.branch.models.BranchSelectorState
import com.evtenix.shopper.android.picking.accept.branch.models.SelectedBranch
import com.evtenix.shopper.android.picking.accept.models.AcceptBranchDetails
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.models.OrderStoreBranch

class BranchSelectorDialogFragment : DialogFragment() {

    companion object {

        /**
         * These argument keys are written by newInstance and read back by onViewCreated, so both
         * must use the same constants.
         */
        private const val ORDER_UUID = "order_uuid"
        private const val BRANCH_ID = "branch_id"

        fun newInstance(orderUUID: String, selectedBranchID: Long): BranchSelectorDialogFragment {
            return BranchSelectorDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ORDER_UUID, orderUUID)
                    putLong(BRANCH_ID, selectedBranchID)
                }
            }
        }
    }

    /**
     * The binding is inflated on first access, in onCreateView, and the same instance is returned
     * on every later access.
     */
    private val binding by lazy {
        DialogNearbyBranchesBinding.inflate(layoutInflater)
    }

    /**
     * The view model is scoped to this fragment and built by PickingViewModelFactory.
     */
    private val viewModel: BranchSelectorViewModel by viewModels { PickingViewModelFactory }

    /**
     * This stays null unless the host Context implements the interface, and every callback goes
     * through a safe call.
     */
    private var onBranchSelectedListener: OnBranchSelectedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViews()
        observerViewModelchanges()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The defaults apply only if a key is missing, which cannot happen when the fragment
            // is created through newInstance.
            val orderUUID = it.getString(ORDER_UUID, "")
            val selectedBranchID = it.getLong(BRANCH_ID, -1)
            // The observers are registered in onCreateView before this event is posted, so the
            // first state the view model emits, including Loading, is shown.
            viewModel.postEvent(
                BranchSelectorEvents.BranchSelectorInit(
                    orderUUID,
                    selectedBranchID
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the attaching Context is checked, so a parent fragment that implements the listener
        // is not picked up.
        if (context is OnBranchSelectedListener) {
            this.onBranchSelectedListener = context
        }
    }

    private fun initViews() {
        binding.buttonOk.setOnClickListener {
            // The button does not close the dialog itself; the view model decides, for example by
            // emitting dismissDialog.
            viewModel.postEvent(BranchSelectorEvents.BranchOkButtonClickedEvent)
        }
    }

    private fun observerViewModelchanges() {

        viewModel.screenState.observe(viewLifecycleOwner) { state ->

            when (state) {
                BranchSelectorState.Loading -> {
                    showLoading()
                }
                is BranchSelectorState.DataLoaded -> {
                    hideLoading()
                    showData(state.nearbyBranches)
                }
                BranchSelectorState.EmptyData -> {
                    hideLoading()
                    showEmpty()
                }
            }
        }

        // The dialog is dismissed before the error is handed to the host, so the host shows the
        // error outside this dialog.
        viewModel.onErrorDialog.observe(viewLifecycleOwner) { error ->
            dismiss()
            onBranchSelectedListener?.showError(error)
        }

        // The host receives the branch first, then the dialog closes.
        viewModel.orderSelected.observe(viewLifecycleOwner) { selectedBranch ->
            onBranchSelectedListener?.onBranchSelected(selectedBranch)
            dismiss()
        }

        viewModel.dismissDialog.observe(viewLifecycleOwner) {
            // Only a true value closes the dialog; false is ignored.
            if (it) dismiss()
        }
    }

    /**
     * Each DataLoaded state builds a new layout manager and adapter, replacing the previous list.
     */
    private fun showData(dataList: List<OrderStoreBranch>) {
        binding.recyclerViewBranches.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = NearbyBranchesRecyclerAdapter(dataList).apply {
                setOnBranchClicked(object : NearbyBranchesRecyclerAdapter.OnBranchClicked {
                    override fun onBranchClicked(
                        view: View,
                        position: Int,
                        closeBranch: OrderStoreBranch
                    ) {
                        // Maps the tapped OrderStoreBranch into a SelectedBranch, grouping its
                        // coordinates, branch name and image URL into AcceptBranchDetails.
                        val selectedBranch = SelectedBranch(
                            id = closeBranch.id,
                            details = AcceptBranchDetails(
                                branchLatitude = closeBranch.latitude,
                                branchLongitude = closeBranch.longitude,
                                branchName = closeBranch.branchName,
                                branchImageUrl = closeBranch.imageUrl
                            ),
                            address = closeBranch.address,
                            storeName = closeBranch.storeName,
                            image = closeBranch.image,
                            storeBrandColor = closeBranch.storeBrandColor,
                            isCurrent = closeBranch.isCurrent
                        )
                        // Nothing is dismissed here; the choice comes back through orderSelected
                        // once the view model emits it.
                        viewModel.postEvent(BranchSelectorEvents.BranchSelectedEvent(selectedBranch))
                    }
                })
            }
            // The list is made visible here because showEmpty hides it.
            visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * The empty state shows the message and the OK button and hides the list. showData later
     * restores only the list's visibility.
     */
    private fun showEmpty() {
        binding.apply {
            textViewEmptyBranches.visibility = View.VISIBLE
            buttonOk.visibility = View.VISIBLE
            recyclerViewBranches.visibility = View.GONE
        }
    }

    /**
     * The host Context must implement this interface to receive the selected branch or an error.
     */
    interface OnBranchSelectedListener {
        fun onBranchSelected(selectedBranch: SelectedBranch)
        fun showError(error: HandledError)
    }
}
