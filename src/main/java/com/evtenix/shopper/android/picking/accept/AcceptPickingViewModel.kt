/*
 * Drives the screen where a shopper accepts or rejects a picking order: UI events enter through
 * manageEvent, coroutines call the order use cases, and the results are published to LiveData
 * fields and screen states. Initialization loads the order summary. That fills orderUUID, the
 * proposed branch and the multiplier details, which the later accept, reject, branch-change and
 * tracking calls all read. Accepting first checks the last GPS position, then sends the chosen
 * branch and the read instruction ids, and the returned picking status picks the next screen.
 * Errors are logged and shown in a dialog, and the loaded state is restored once summary data
 * exists.
 */
package com.evtenix.shopper.android.picking.accept

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource
import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.gps.LocationWrapper
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.picking.accept.branch.models.BranchDialog
import com.evtenix.shopper.android.picking.accept.branch.models.SelectedBranch
import com.evtenix.shopper.android.picking.accept.models.AcceptBranchDetails
import com.evtenix.shopper.android.picking.accept.models.AcceptPickingEvents
import com.evtenix.shopper.android.picking.accept.models.AcceptPickingNavigation
import com.evtenix.shopper.android.picking.accept.models.AcceptPickingStates
import com.evtenix.shopper.android.picking.accept.models.MultiplierDetails
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.models.OrderStoreBranch
import com.evtenix.shopper.domain.usecase.order.AcceptOrderUseCase
import com.evtenix.shopper.domain.usecase.order.GetOrderSummaryUseCase
import com.evtenix.shopper.domain.usecase.order.RejectOrderUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AcceptPickingViewModel(
	private val getOrderSummaryUseCase: GetOrderSummaryUseCase,
	private val acceptOrderUseCase: AcceptOrderUseCase,
	private val rejectOrderUseCase: RejectOrderUseCase,
	private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
	private val orderInstructionDataSource: OrderInstructionDataSource,
	private val tracker: Tracker,
	private val locationWrapper: LocationWrapper,
	private val customLogger: CustomCrashlyticsLogger
) : BaseViewModel<AcceptPickingEvents, AcceptPickingStates>() {

	val changeBranchDialog: LiveData<BranchDialog>
		get() = _changeBranchDialog

	val expandFab: LiveData<Boolean>
		get() = _expandFab

	val rejectDialog: LiveData<Boolean>
		get() = _rejectDialog

	val navigation: LiveData<SingleValue<AcceptPickingNavigation>>
		get() = _navigation

	val rejectSuccess: LiveData<Boolean>
		get() = _rejectSuccess

	val onModalModeAccepted: LiveData<Boolean>
		get() = _onModalModeAccepted

	val onErrorDialog: LiveData<SingleValue<HandledError>>
		get() = _onErrorDialog

	val onUserErrorDialog: LiveData<UserError>
		get() = _onUserErrorDialog

	val onLocationFake: LiveData<SingleValue<Boolean>>
		get() = _onLocationFake

	private val _changeBranchDialog = MutableLiveData<BranchDialog>()
	private val _expandFab = MutableLiveData<Boolean>()
	private val _rejectDialog = MutableLiveData<Boolean>()
	private val _navigation = MutableLiveData<SingleValue<AcceptPickingNavigation>>()
	private val _rejectSuccess = MutableLiveData<Boolean>()
	private val _onModalModeAccepted = MutableLiveData<Boolean>()
	private val _onErrorDialog = MutableLiveData<SingleValue<HandledError>>()
	private val _onUserErrorDialog = MutableLiveData<UserError>()
	private val _onLocationFake = MutableLiveData<SingleValue<Boolean>>()

	/**
	 * These fields stay at their initial values until the order summary succeeds; onError reuses
	 * isRejectable, selectedBranch and showMultiplier to rebuild the loaded state.
	 */
	private var isRejectable = false
	private var modalMode = false
	private var selectedBranch: SelectedBranch? = null
	private var showMultiplier: MultiplierDetails? = null
	private var orderId: String = ""
	private var orderUUID: String = ""
	/**
	 * Holds the summary's proposed branch and never changes on branch selection, so tracking
	 * events compare against it; before the summary returns a branch, they send "-1".
	 */
	private var defaultBranchId: Long = -1

	override fun manageEvent(event: AcceptPickingEvents) {
		when (event) {
			is AcceptPickingEvents.InitEvent -> onInit(event)
			is AcceptPickingEvents.AcceptOrderClickEvent -> startAcceptOrder()
			is AcceptPickingEvents.RejectOrderClickEvent -> _rejectDialog.value = true
			is AcceptPickingEvents.ChangeBranchClickEvent -> searchNearbyBranches()
			is AcceptPickingEvents.ExpandFabClickEvent -> _expandFab.value = true
			is AcceptPickingEvents.OnBranchSelectedEvent -> {
				// The tracker gets the new id plus defaultBranchId, so replacing selectedBranch
				// afterwards does not change what is tracked.
				sendSelectedBranchEvent(event.selectedBranch.id)
				selectedBranch = event.selectedBranch
			}
			is AcceptPickingEvents.RejectDialogOkClickEvent -> rejectOrder()
		}
	}

	private fun startAcceptOrder() {
		// Loading is shown while the position is checked; the callback then leads to exactly one
		// of accept, the fake-location signal or the not-found-location screen.
		setState(AcceptPickingStates.Loading)
		locationWrapper.checkLastGpsPosition {
			when (it) {
				is LocationWrapper.LocationEvent.Found -> acceptOrder(it.latitude, it.longitude, it.accuracy)
				is LocationWrapper.LocationEvent.Fake -> _onLocationFake.value = SingleValue(true)
				is LocationWrapper.LocationEvent.Denied -> _navigation.value = SingleValue(AcceptPickingNavigation.GoToNotFoundLocationActivity)

			}
		}
	}

	private fun acceptOrder(latitude: Double, longitude: Double, accuracy: Float) {
		viewModelScope.launch(Dispatchers.Main) {
			// Without a branch from the summary or from a selection, the coroutine ends without
			// calling the use case.
			val selectedBranch = selectedBranch ?: return@launch
			// Ids of instructions already read for this order in picking/shopping status, copied
			// into an ArrayList for the request.
			val orderInstructionList =
				ArrayList(
					orderInstructionDataSource.getReadInstructionsIdentifiers(
						orderId,
						OrderTypes.PICKING,
						OrderStatuses.PICKING_SHOPPING
					)
				)
			// Flattens the SelectedBranch and its nested details into the domain branch model sent
			// with the acceptance.
			val orderStoreBranch = OrderStoreBranch(
				selectedBranch.id,
				selectedBranch.address,
				selectedBranch.storeName,
				selectedBranch.details.branchName,
				selectedBranch.details.branchLatitude,
				selectedBranch.details.branchLongitude,
				selectedBranch.image,
				selectedBranch.details.branchImageUrl,
				selectedBranch.storeBrandColor,
				selectedBranch.isCurrent
			)

			acceptOrderUseCase.execute(
				AcceptOrderUseCase.Params(
					orderUUID,
					orderId,
					orderInstructionList,
					latitude,
					longitude,
					accuracy,
					orderStoreBranch
				)
			).fold({
				onError(it)
			}, {
				// In modal mode the caller is only told that acceptance happened; no status-based
				// navigation runs.
				if (modalMode) {
					_onModalModeAccepted.value = true
				} else {
					onPickingAccepted(it)
				}
			})
		}
	}

	private fun onPickingAccepted(acceptedDetails: PickingAcceptedDetails) {
		selectedBranch?.let {
			// The returned status picks the route: PICKING_ACCEPTED goes to ready-to-go with the
			// branch coordinates, PICKING_SHOPPING loads the order details first, and
			// PICKING_READY_TO_GO and any other status go to start order.
			when (acceptedDetails.acceptingFlowOrder.pickingStatus) {
				OrderStatuses.PICKING_ACCEPTED -> {
					_navigation.value = SingleValue(
						AcceptPickingNavigation.GoToPickingReadyToGo(
						orderId,
						orderUUID,
						it.id.toString(),
						it.details.branchLatitude,
						it.details.branchLongitude
					))
				}
				OrderStatuses.PICKING_READY_TO_GO -> {
					_navigation.value = SingleValue(AcceptPickingNavigation.GoToStartOrder(orderId, orderUUID, it.id.toString()))
				}
				OrderStatuses.PICKING_SHOPPING -> {
					getOrderDetails(orderId, orderUUID)
				}
				else -> _navigation.value = SingleValue(AcceptPickingNavigation.GoToStartOrder(orderId, orderUUID, it.id.toString()))
			}
		}
	}

	/**
	 * Navigation to the order details waits until they load; a failure shows the UserError dialog
	 * instead of going through onError, so no loaded state is restored here.
	 */
	private fun getOrderDetails(orderId: String, orderUUID: String) {
		viewModelScope.launch(Dispatchers.Main) {
			getOrderDetailsUseCase.execute(
				GetOrderDetailsUseCase.Params(orderId, orderUUID)
			).fold({
					// Falls back to a message with both ids when the error carries none.
					customLogger.log(it.message ?: "Error loading orderDetails with orderId:$orderId and orderUUID:$orderUUID")
					_onUserErrorDialog.value = it
				}, {
				_navigation.value = SingleValue(AcceptPickingNavigation.GoToOrderDetails(orderId, orderUUID))
			})
		}
	}

	private fun rejectOrder() {
		viewModelScope.launch {
			setState(AcceptPickingStates.Loading)
			rejectOrderUseCase.execute(RejectOrderUseCase.Params(orderUUID, OrderTypes.PICKING)).fold({
					onError(it)
				}, {
					_rejectSuccess.value = true
				})
		}
		// Runs right after the coroutine is launched, without waiting for the use case, so the
		// reject is tracked whether it succeeds or fails.
		sendRejectOrderEvent()
	}

	private fun onInit(event: AcceptPickingEvents.InitEvent) {
		// Only orderId and modalMode come from the event; orderUUID is filled later from the
		// summary.
		orderId = event.orderId
		modalMode = event.modalMode
		retrieveOrderSummary(event.orderId)
	}

	private fun retrieveOrderSummary(orderId: String) {
		viewModelScope.launch(Dispatchers.Main) {
			setState(AcceptPickingStates.Loading)

			getOrderSummaryUseCase.execute(
				GetOrderSummaryUseCase.Params(orderId)
			).fold({
				onError(it)
			}, {
				// orderUUID is stored even when the summary has no branch; in that case no other
				// field is set and no DataLoaded state follows.
				orderUUID = it.uuid
				it.branch?.let { branch ->
					selectedBranch = SelectedBranch(
						branch.id,
						AcceptBranchDetails(
							branch.latitude,
							branch.longitude,
							branch.branchName,
							branch.imageUrl
						),
						branch.address,
						branch.storeName,
						branch.image,
						branch.storeBrandColor,
						branch.isCurrent
					)

					defaultBranchId = branch.id
					isRejectable = it.isRejectable
					// For example, "x2" gives true with text "x2", while null or "  " gives false,
					// with the text "" or "  ".
					val hasMultiplier = it.multiplier != null && !it.multiplier.isNullOrBlank()
					showMultiplier = MultiplierDetails(
						hasMultiplier,
						it.multiplier ?: ""
					)
					// Both non-null assertions hold because the two fields were assigned just
					// above in this block.
					setState(AcceptPickingStates.DataLoaded(isRejectable, selectedBranch!!.details, showMultiplier!!))
					// The display event reports the summary's branch as the proposed one.
					sendDisplayOrderEvent(orderUUID, defaultBranchId.toString())
				}
			})
		}
	}

	private fun onError(it: HandledError) {
		customLogger.log(it.toString())

		// The dialog is shown for every handled error, including summary, accept and reject
		// failures.
		_onErrorDialog.value = SingleValue(it)
		// Restore the loaded screen once order data is known
		if (selectedBranch != null && showMultiplier != null) {
			setState(
				AcceptPickingStates.DataLoaded(
					isRejectable,
					selectedBranch!!.details,
					showMultiplier!!
				)
			)
		}
	}

	private fun searchNearbyBranches() {
		selectedBranch?.let {
			// Passes the currently selected branch id, which can differ from defaultBranchId after
			// an earlier selection.
			_changeBranchDialog.value = BranchDialog(orderId, orderUUID, it.id)
		}
	}

	private fun sendDisplayOrderEvent(orderUUID: String, proposedBranchId: String) {
		tracker.trackDisplayOrder(orderUUID, proposedBranchId)
	}

	private fun sendSelectedBranchEvent(selectedBranchId: Long) {
		tracker.trackSelectBranch(
			orderUUID,
			selectedBranchId.toString(),
			defaultBranchId.toString()
		)
	}

	private fun sendRejectOrderEvent() {
		selectedBranch?.let {
			// No reject event is tracked when no branch is known; the event carries the current
			// selection and the originally proposed branch.
			tracker.trackRejectOrder(orderUUID, it.id.toString(), defaultBranchId.toString())
		}
	}
}
