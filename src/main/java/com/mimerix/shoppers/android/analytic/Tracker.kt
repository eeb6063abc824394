/*
 * Declares the calls the app makes to record analytics: one method per event, each taking the ids
 * and details that event carries and returning nothing. The interface keeps no state and imposes
 * no call order. What a call produces depends entirely on the implementing class, so code that
 * depends only on Tracker can be given another or a fake implementation. Ids arrive as Strings,
 * often nullable, and counts and quantities mostly arrive as preformatted Strings; the scanner
 * methods take Int and Long numbers, and several events take Booleans.
 */
package com.mimerix.shoppers.android.analytic

/**
 * No method has a default body, so adding one here forces every implementing class to add it too,
 * and removing one breaks any caller.
 */
interface Tracker {

    /**
     * Tracking methods
     */
    fun trackCaptureCodeError(code: String, type: String, readingType: String, scanningAttempt: Int, errorDescription: String)
    /**
     * The scanner methods take real numbers: scanningAttempt as Int, scanInterval as Long and
     * scanValidation as Int. Of these methods, only trackCloseScanner takes no type.
     */
    fun trackCantOpenScanner(type: String, readingType: String)
    fun trackOpenScanner(type: String, readingType: String)
    fun trackCloseScanner(code: String, readingType: String, scanningAttempt: Int)
    fun trackUserCaptureCode(code: String, type: String, readingType: String, scanningAttempt: Int, scanInterval: Long)
    fun trackValidationFailure(code: String, type: String, readingType: String, scanningAttempt: Int, scanValidation: Int)
    /**
     * The order id is spelled orderUUID, orderUuid or orderId depending on the method, and named
     * arguments must use each method's exact spelling. For example, trackRejectOrder(orderUuid =
     * id, ...) but trackRefundProductEvent(orderUUID = id, ...).
     */
    fun trackStartCheckoutEvent(orderUUID: String?, branchId: String?)
    fun trackSelectPaymentMethodEvent(orderUUID: String?, branchId: String?, selectedMethod: String)
    fun trackMarkEnterQuantityLaterEvent(orderId: String, productId: String, action: String)
    fun trackOpenIssuesWithOrderEvent(orderUUID: String?, branchId: String?, section: String?)
    fun trackContactSOMEvent(orderUUID: String?, branchId: String?, contactType: String?, section: String?)
    /**
     * Five String? parameters in a row, so swapping two positional arguments still compiles;
     * passing them by name avoids this. The same applies to the long String? lists of
     * trackAddCustomAlternativeEvent, trackAddCustomProductEvent and trackReplaceProductEvent.
     */
    fun trackContactCustomerEvent(
        orderUUID: String?,
        branchId: String?,
        contactType: String?,
        stage: String?,
        section: String?
    )

    fun trackPhotographReceiptOpenedEvent(orderUUID: String?, branchId: String?)
    fun trackPickingDoneEvent(orderUUID: String?, branchId: String?)
    fun trackOpenInformationTabEvent(orderUUID: String?)
    fun trackAddReceiptInformationEvent(orderUUID: String?, branchId: String?)
    fun trackBackToProductsEvent(orderUUID: String?, branchId: String?)
    fun trackOpenGeneralHelpEvent(orderUUID: String?, branchId: String?, section: String?)
    fun trackAddReceiptOpenEvent(orderUUID: String?, branchId: String?)
    fun trackAddReceiptCanceledEvent(orderUUID: String?, branchId: String?)
    fun trackScanReceiptOpenedEvent(orderUUID: String?, branchId: String?)
    fun trackScanReceiptCanceledEvent(orderUUID: String?, branchId: String?)
    fun trackPhotographReceiptSentEvent(orderUUID: String?, branchId: String?, photoUpload: Boolean)
    fun trackScanReceiptResultEvent(orderUUID: String?, branchId: String?, informationReceived: Boolean)
    fun trackPhotographReceiptClosedEvent(orderUUID: String?, branchId: String?)
    /**
     * Counts are passed as text, so a caller holding 3 products converts it first: 3.toString()
     * gives "3".
     */
    fun trackDisplayForReviewScreenEvent(orderUUID: String?, branchId: String?, numberOfProducts: String)
    fun trackDisplayReceiptsScreenEvent(orderUUID: String?, branchId: String?, numberOfReceipts: String)
    fun trackDisplayContactReminderEvent(orderUUID: String?, branchId: String?, option: String)
    fun trackDisplayPendingProductsScreenEvent(orderUUID: String?, branchId: String?, numberOfProducts: String)
    fun trackDisplayPaymentScreenEvent(orderUUID: String?, branchId: String?)
    fun trackDisplaySOMReviewingNotificationEvent(orderUUID: String?, branchId: String?)
    /**
     * selectedBranchId is non-null here, unlike in trackAcceptOrder. A caller holding a String?
     * must resolve it, for example with a default or an early return, before calling.
     */
    fun trackRejectOrder(orderUuid: String?, selectedBranchId: String, proposedBranchId: String?)
    fun trackRefundProductEvent(orderUUID: String?, branchId: String?, productId: String?, productName: String?)
    fun trackAddAlternativeEvent(orderUuid: String?, productId: String?, isBarcodeScanned: Boolean, alternativeProductId: String?)
    /**
     * Same seven parameters, in the same order, as trackAddCustomProductEvent; only the method
     * chosen tells a custom alternative from a custom product.
     */
    fun trackAddCustomAlternativeEvent(
        orderUuid: String?,
        productName: String?,
        stage: String?,
        units: String?,
        format: String?,
        restrictions: String?,
        restrictionType: String?
    )

    fun trackAddCustomProductEvent(
        orderUuid: String?,
        productName: String?,
        stage: String?,
        units: String?,
        format: String?,
        restrictions: String?,
        restrictionType: String?
    )

    fun trackAddProductEvent(orderUuid: String?, productId: String?, stage: String?, isBarcodeScanned: Boolean)
    fun trackOpenInstructionsList(orderUuid: String?, productId: String?)
    fun trackOpenBarCodeList(orderUuid: String?, productId: String?)
    fun trackOpenAccountScreen()
    fun trackMarkArrivedAtStore(orderUuid: String?, selectedBranchId: String?)
    fun trackReplaceProductEvent(
        orderUUID: String?,
        branchId: String?,
        productId: String?,
        productName: String?,
        replacementProductId: String?,
        replacementProductName: String?,
        reason: String?
    )

    fun trackAddBarcodeEvent(orderUuid: String?, productId: String?, isBarcodeScanned: Boolean)
    fun trackMarkProductFoundEvent(orderUuid: String?, productId: String?)
    /**
     * Identical signature to trackDoNotSendAlternativesEvent, so calling the wrong one compiles
     * without complaint.
     */
    fun trackSkipWaitingTimeEvent(orderUUID: String?, branchId: String?, reason: String, accepted: Boolean)
    fun trackCancelOrderEvent(orderUUID: String?, branchId: String?)
    /**
     * notificationType may be null here but not in trackNotificationPressed. appState is a Boolean
     * in both.
     */
    fun trackReceivedNotification(notificationType: String?, appState: Boolean, orderId: String?)
    fun trackNotificationPressed(notificationType: String, appState: Boolean, selectedOption: String, orderId: String?)
    fun trackDisplayUnreadInstructionsReminderEvent(orderUUID: String?, branchId: String?)
    fun onSuccessfulLogin(shopperId: String, shopperEmail: String?)
    fun trackLoggedIn()
    fun onLogout(disconnectionType: String)
    fun trackSelectedTaskEvent(taskId: String, taskType: String)
    fun trackProductsNotSynched(orderId: String)
    fun trackSynchronizationFailure(componentName: String, orderId: String?, reason: String?)
    fun trackSynchronizationInconsistentConnectionState()
    /**
     * The parameter is spelled succeded, and a call with named arguments must match it:
     * trackScan(componentName = c, succeded = true).
     */
    fun trackScan(componentName: String, succeded: Boolean)
    fun trackAutomaticLogout(componentName: String)
    fun trackNoLocationFoundScreenShown()
    fun trackClearData()
    fun trackAddBagsEvent(orderUUID: String?, branchId: String?, numberOfBags: String?)
    fun trackSendAlternativesEvent(orderUUID: String?, branchId: String?)
    /**
     * Quantities, weights and prices come in as Strings, so the caller decides any formatting,
     * such as decimal places, before the call.
     */
    fun trackInputQuantityEvent(orderId: String, productId: String, initialQuantity: String, finalQuantity: String)
    fun trackInputQuantityWeightEvent(orderId: String, productId: String, initialWeight: String, finalWeight: String)
    fun trackInputTotalPrice(orderId: String, productId: String, totalPrice: String)
    fun trackInputPrice(
        orderId: String,
        productId: String,
        storePriceWeight: String,
        mimerixPriceWeight: String
    )
    fun trackDoNotSendAlternativesEvent(orderUUID: String?, branchId: String?, reason: String, accepted: Boolean)
    fun trackEditAlternativesEvent(orderUUID: String?, branchId: String?, productId: String?, productName: String?, originalProductId: String?)
    fun trackConfirmPartialQuantityProductEvent(orderUUID: String?, branchId: String?, productId: String?, productName: String?, foundQuantity: String?, originalQuantity: String?)
    /**
     * Every argument may be null, so a call with no picking, pool or task id still compiles.
     */
    fun trackTaskScreen(pickingId: String?, deliveryPoolId: String?, taskId: String?)
    fun trackOpenOrderInstructionsEvent(orderUUID: String?, branchId: String?, section: String?)
    fun trackDisconnectEvent(disconnectionType: String)
    fun trackDisconnectAfterOrderEvent(orderUUID: String?, branchId: String?)
    fun trackDisplayAcceptedOrderEvent(orderUUID: String?, branchId: String?)
    fun trackDisplayOrderRequiresReviewNotificationEvent(orderUUID: String?, branchId: String?)
    fun trackAcceptOrder(orderUuid: String?, selectedBranchId: String?, proposedBranchId: String?)
    fun trackDisplayOrder(orderUuid: String?, proposedBranchId: String?)
    /**
     * Both branch ids are required Strings here, whereas trackAcceptOrder and trackDisplayOrder
     * accept null for them.
     */
    fun trackSelectBranch(orderUuid: String?, branchId: String, proposedBranchId: String)
    fun trackBrowseBranches(orderUuid: String?, branchesIds: String?)
    fun trackDisplayNavigationScreen(orderUuid: String?, selectedBranchId: String?, latitude: String?, longitude: String?)
    fun trackOnEnterBarcode(orderUuid: String?, productId: String?, origin: String?)
    /**
     * These four warning methods share one shape, with orderId, productId and selectedAction all
     * non-null, so only the method called tells the warnings apart.
     */
    fun trackDisplayPartialQuantityWarningEvent(orderId: String, productId: String, selectedAction: String)
    fun trackDisplayDifferentPriceWarning(orderId: String, productId: String, selectedAction: String)
    fun trackDisplayPotentialDifferenceWarning(orderId: String, productId: String, selectedAction: String)
    fun trackDisplayExceededQuantityWarningEvent(orderId: String, productId: String, selectedAction: String)
    fun trackWrongBarcodeWarningEvent(orderUuid: String?, productId: String?)
    fun trackConnectEvent(transportMode: String?)
}
