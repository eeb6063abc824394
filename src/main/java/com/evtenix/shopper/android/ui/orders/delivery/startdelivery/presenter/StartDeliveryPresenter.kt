/*
 * Drives the start-delivery screen by reading local order data and starting delivery remotely.
 * onInitialize hides the UI, hands the order UUID to the view, counts the order's products by
 * status, shows the picker decoded from the order row, then shows the UI again.
 * startDeliveryRequest runs the use case in presenterScope. On success it updates the local order
 * status before notifying the view; on failure it sends network errors and other errors to
 * separate view methods.
 */
package com.evtenix.shopper.android.ui.orders.delivery.startdelivery.presenter

import android.database.Cursor

import com.evtenix.shopper.android.asynctasks.UpdateOrderStatusTask
import com.evtenix.shopper.android.entity.responses.ShopperInfo
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.delivery.startdelivery.StartDeliveryContract
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.usecase.delivery.StartDeliverUseCase

import kotlinx.coroutines.launch

class StartDeliveryPresenter(private val contentResolverWrapper: ContentResolverWrapper, private val startDeliverUseCase: StartDeliverUseCase) : BasePresenter<StartDeliveryContract.View>(), StartDeliveryContract.Presenter {

    /**
     * These are running totals per product status, filled by onInitialize; they live on the
     * presenter and are not cleared at the start of onInitialize.
     */
    private var replacedProducts: Int = 0
    private var refundedProducts: Int = 0
    private var partiallyFoundProducts: Int = 0
    private var foundProducts: Int = 0

    init {
        this.attachView(view)
    }

    override fun onInitialize(localOrderId: String) {
        view?.hideUI()
        // The UUID is looked up by local id and handed to the view before either query runs.
        val orderUUID = OrderRepository.getInstance().getUUID(localOrderId)
        view?.initializeRequiredData(orderUUID)
        var cursor: Cursor

        // COUNT PRODUCTS
        var projection = arrayOf("_id", Product.STATUS)
        var selectionArgs = arrayOf(localOrderId)
        // Selects every product row whose order_id matches the local id; the !! throws if the
        // wrapper returns a null cursor.
        cursor = contentResolverWrapper.query(Product.CONTENT_URI, projection, "order_id = ?", selectionArgs, null)!!
        while (cursor.moveToNext()) {
            val status = cursor.getString(cursor.getColumnIndex(Product.STATUS))
            // valueOf throws for a status string that ProductStatuses lacks, and valid statuses
            // other than these four are ignored; for example, rows FOUND, FOUND and REFUNDED give
            // displayProducts(0, 1, 0, 2).
            when (ProductStatuses.valueOf(status)) {
                ProductStatuses.REPLACED -> replacedProducts++
                ProductStatuses.REFUNDED -> refundedProducts++
                ProductStatuses.PARTIALLY_FOUND -> partiallyFoundProducts++
                ProductStatuses.FOUND -> foundProducts++
                else -> {}
            }
        }
        cursor.close()
        view?.displayProducts(replacedProducts, refundedProducts, partiallyFoundProducts, foundProducts)


        // DISPLAY PICKER
        cursor = contentResolverWrapper.query(
                Order.CONTENT_URI,
                arrayOf("picker"),
                "id = ?",
                arrayOf(localOrderId),
                null
        )!!
        // Only the first matching order row is read; when there is no row, the picker is simply
        // not shown.
        if (cursor.moveToFirst()) {
            val shopperInfoRAW = cursor.getString(cursor.getColumnIndex("picker"))
            val shopperInfo = ShopperInfo.serializeShopper(shopperInfoRAW)
            // If serializeShopper yields null, displayPicker is skipped rather than called with
            // null.
            shopperInfo?.run { view?.displayPicker(this) }
        }
        cursor.close()

        view?.showUI()

    }

    override fun startDeliveryRequest(uuid: String, localOrderId: String) {
        // The request runs as a coroutine in presenterScope, so this method returns at once and
        // results arrive through the two callbacks.
        presenterScope.launch {
            startDeliverUseCase.execute(
                    StartDeliverUseCase.Params(uuid),
                    {
                        // On success the local order moves to DELIVERY_READY_TO_GO through an
                        // async task run for localOrderId, and the view gets
                        // onUpdateOrderStatusFinished only after that task finishes.
                        UpdateOrderStatusTask(object : OnAsyncTaskFinished {
                            override fun onFinished() {
                                view?.onUpdateOrderStatusFinished()
                            }
                        }, OrderStatuses.DELIVERY_READY_TO_GO, OrderTypes.DELIVERY, Injection.getShopperPreferences(), Injection.getContentResolverWrapper())
                                .execute(localOrderId)
                    },
                    { userError: UserError ->
                        if (isViewAttached) {
                            // On error the UI is shown again before the error is reported, and
                            // nothing happens if the view is no longer attached.
                            view?.showUI()
                            when (userError.type) {
                                UserError.Type.NETWORK -> view?.showNetWorkError()
                                else -> view?.showError(userError)
                            }
                        }
                    }
            )
        }
    }

}
