/*
 * Implements the receipt-fields presenter. The three track methods pass their arguments unchanged
 * to the tracker. Selecting a scan source turns the order id into a uuid, fetches that order's
 * feature flags and then asks the navigator to open the scanner. The navigator lives in a nullable
 * field that attachNavigator sets and detachNavigator clears, so if it is null when the flags
 * callback runs, no navigation happens.
 */
package com.evtenix.shopper.android.ui.checkout.receiptfields

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.network.responses.ScanSource
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class ReceiptFieldsPresenter(
    val orderId: String,
    val getOrderUuidUseCase: GetOrderUUIDUseCase,
    val getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
    private val tracker: Tracker
) :
    BasePresenter<ReceiptFieldsContract.View>(), ReceiptFieldsContract.Presenter {

    private var navigator: ReceiptFieldsContract.Navigator? = null

    override fun attachNavigator(navigator: ReceiptFieldsContract.Navigator) {
        this.navigator = navigator
    }

    override fun detachNavigator() {
        this.navigator = null
    }

    override fun trackOpenScanner(type: String, readingType: String) {
        tracker.trackOpenScanner(type, readingType)
    }

    override fun trackUserCaptureCode(
        code: String,
        type: String,
        readingType: String,
        scanningAttempt: Int,
        scanInterval: Long
    ) {
        tracker.trackUserCaptureCode(code, type, readingType, scanningAttempt, scanInterval)
    }

    override fun trackCloseScanner(type: String, readingType: String, scanningAttempt: Int) {
        tracker.trackCloseScanner(type, readingType, scanningAttempt)
    }

    /**
     * Throws IllegalStateException when the order id resolves to no uuid, before any flag request
     * is made. The navigator is read only inside the callback, so a navigator attached or detached
     * in the meantime is the one that counts.
     */
    override fun onSelectedItem(selectedScanSource: ScanSource) {
        val orderUuid = getOrderUuidUseCase.execute(orderId)
            ?: throw IllegalStateException("An order uuid was expected instead null value")
        getFeatureFlagsUseCase.execute(GetFeatureFlagsUseCase.Params(orderUuid)) {
            // If the flags are null or pickingWithBelritra is null, the scanner opens with
            // useBelritra = false.
            navigator?.goToScanReceiptBarcode(selectedScanSource, it?.pickingWithBelritra
                ?: false, orderId)
        }
    }

}
