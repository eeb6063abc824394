package com.evtenix.shopper.android.ui.orders.delivery.finish.presenter

import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.delivery.finish.FinishDeliveringOrderContract
import com.evtenix.shopper.android.utils.PusherUtils
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class FinishDeliveringOrderPresenter(
    view: FinishDeliveringOrderContract.View,
    private val asyncTaskManager: AsyncTaskManager,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase
) : BasePresenter<FinishDeliveringOrderContract.View>(), FinishDeliveringOrderContract.Presenter,
    Repository.VerifyIdentityHandler, Repository.HasOrderSamplingsHandler, Repository.FinishDeliveryHandler {

    private var orderId: String? = null

    init {
        attachView(view)
    }

    /**
     * An order that requires identification goes to verification first; otherwise one with
     * samples goes on to them, and any other shows the finish-trip controls.
     */
    override fun onLoad(orderId: String) {
        this.orderId = orderId
        Repository.getInstance().shouldVerifyIdentity(orderId, this)
    }

    override fun handleVerifyIdentity(shouldVerifyIdentity: Boolean) {
        if (shouldVerifyIdentity) {
            if (isViewAttached) {
                view?.showVerifyIdentityButton(true)
            }
        } else {
            Repository.getInstance().hasOrderSamplings(orderId, this)
        }
    }

    override fun handleHasOrderSamplings(hasOrderSamplings: Boolean) {
        if (isViewAttached) {
            view?.showContinueButton(hasOrderSamplings)
        }
    }

    override fun finishDeliveringOrderRequest(orderId: String) {
        if (isViewAttached) {
            view?.hideUI()
        }
        this.orderId = orderId
        val uuid = getOrderUUIDUseCase.execute(orderId)
        Repository.getInstance().finishDelivery(uuid, orderId, this, view)
    }

    override fun handlerFinishDeliverySuccess() {
        val orderId = orderId!!
        asyncTaskManager.executeFinishDeliveryTask(orderId, object : OnAsyncTaskFinished {
            override fun onFinished() {
                val uuid = getOrderUUIDUseCase.execute(orderId)
                PusherUtils.unsubscribeToOrderUUID(uuid)
                PusherUtils.unsubscribeToOrderInstructionsUpdates(uuid)
                if (isViewAttached) {
                    view?.closeView()
                }
            }
        })
    }

    override fun handlerError(userError: UserError?) {
        if (isViewAttached) {
            view?.showUI()
            userError?.let {
                when (it.type) {
                    UserError.Type.NETWORK -> view?.showNetworkError()
                    else -> view?.presentError(it)
                }
            }
        }
    }
}
