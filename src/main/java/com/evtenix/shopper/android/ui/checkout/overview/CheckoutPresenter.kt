/*
 * Runs the checkout overview screen. When the screen is shown, it loads the order's checkout
 * definition and shows its icon, label and steps, or an error with a retry. It then fetches the
 * shopper's default card to choose the helper view. Going forward leads to stand-by products if
 * the order has any, otherwise to receipts. Going back first resets the order status to picking
 * shopping and only then opens the product list. Every callback reads the nullable view with a
 * safe call, so results that arrive after detach are dropped.
 */
package com.evtenix.shopper.android.ui.checkout.overview

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.utils.OrderLogger
import com.evtenix.shopper.android.utils.ktx.getPresenterScope
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.model.ShopperCheckout
import com.evtenix.shopper.logic.usecase.shopper.GetCheckoutDefinitionUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetShopperDefaultCardUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CheckoutPresenter(
    private val orderId: String, 
    val orderUuid: String, 
    private val asyncTaskManager: AsyncTaskManager, 
    private val getCheckoutDefinitionUseCase: GetCheckoutDefinitionUseCase, 
    internal val getShopperDefaultCardUseCase: GetShopperDefaultCardUseCase
) : BasePresenter<CheckoutContract.View>(), CheckoutContract.Presenter {
    private var view: CheckoutContract.View? = null
    /**
     * Shared parent of the coroutines started with parentCoroutineContext, so they can be
     * cancelled together.
     */
    private val parentJob = Job()

    // True when this order has products in stand-by, either directly or through a replacement
    private val orderHasStandByProducts: Boolean by lazy {
        // The query runs once, on the first navigateForward, and its result is cached for the
        // presenter's lifetime. The LIKE pattern catches products whose replaced_by JSON holds a
        // STAND_BY status.
        val cursor = Injection.getContentResolverWrapper().query(
            Product.CONTENT_URI,
            null,
            "order_id = ? AND (status = ? OR replaced_by LIKE ?)",
            arrayOf(orderId, ProductStatuses.STAND_BY.toString(), "%\"status\":\"STAND_BY\"%"),
            null
        )
        // One matching row is enough. The cursor is closed before the lazy value is stored, so
        // only the boolean is kept.
        val hasData = cursor.count > 0
        cursor.close()
        hasData
    }

    private val parentCoroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    override fun getOrderId(): String {
        return orderId
    }

    override fun getView(): CheckoutContract.View? {
        return view
    }

    override fun setView(view: CheckoutContract.View?) {
        this.view = view
    }

    override fun viewIsShown() {
        view?.startLoading()
        // Runs on the main dispatcher under parentJob, so the view calls below happen on the UI
        // thread.
        getPresenterScope(this).launch(parentCoroutineContext) {
            when (val result = getCheckoutDefinitionUseCase.execute(GetCheckoutDefinitionUseCase.Params(orderId, this@CheckoutPresenter.orderUuid))) {
                is Either.Left<HandledError> -> {
                    // On failure, the retry option is shown and loading is stopped before the
                    // error is mapped to a message.
                    view?.showRetry()
                    view?.stopLoading()
                    handleError(result.error)
                }
                is Either.Right<ShopperCheckout> -> {
                    view?.presentCheckoutInformation(result.value.information.iconset.correctDensityIcon.orEmpty(), result.value.information.label, result.value.information.stepsInfo)
                    // The card lookup starts its own coroutine, so stopLoading does not wait for
                    // it.
                    getShopperDefaultCard(result.value)
                    view?.stopLoading()
                }
            }
        }
    }

    private fun handleError(error: HandledError) {
        // CommonError carries user-facing text, a network error gets a fixed message, and any
        // other subtype falls back to the generic message.
        when(error) {
            is HandledError.CommonError -> {
                view?.showError(error.getUserError())
            }
            is HandledError.NetworkError -> {
                view?.showNetworkErrorMessage()
            }
            else -> {
                view?.showUnhandledErrorMessage()
            }
        }
    }

    private fun getShopperDefaultCard(shopperCheckout: ShopperCheckout) {
        CoroutineScope(parentCoroutineContext).launch {
            // The result arrives through a callback. The inner launch moves the helper-view update
            // into this coroutine's scope on the main dispatcher.
            getShopperDefaultCardUseCase.execute(GetShopperDefaultCardUseCase.Params(orderId)) { shopperCard ->
                launch {
                    view?.presentHelperView(CheckoutHelperViewType.fromShopperCheckoutPaymentMethodType(shopperCheckout.paymentMethod), shopperCard)
                }
            }
        }
    }

    override fun navigateForward() {
        view?.run {
            // orderHasStandByProducts chooses the destination.
            if (orderHasStandByProducts) navigateToStandByProducts(getOrderId()) else navigateToReceipts(getOrderId())
        }
    }

    override fun navigateBackwards() {
        // Loading stays visible until the status update finishes and the products screen opens.
        view?.startLoading()
        returnToShopping()
    }

    private fun returnToShopping() {
        asyncTaskManager.executeUpdateOrderStatusTask(
            orderId, OrderStatuses.PICKING_SHOPPING, OrderTypes.PICKING,
            object : OnAsyncTaskFinished {
                // The log entry is written before navigating. The view may be null by then, in
                // which case no navigation happens.
                override fun onFinished() {
                    OrderLogger.pickingShopping()
                    view?.navigateToProducts(orderId)
                }
            }
        )
    }

    override fun attachView(mvpView: CheckoutContract.View?) {
        setView(mvpView)
    }

    /**
     * Clearing the view makes later async results no-ops.
     */
    override fun detachView() {
        setView(null)
    }
}
