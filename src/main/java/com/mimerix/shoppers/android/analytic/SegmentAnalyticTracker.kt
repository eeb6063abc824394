/*
 * Sends the app's usage events to Segment through the Segment Android SDK, as the Tracker
 * implementation. Callers get one shared instance from getInstance() and must call initialize once
 * with a Context and write key before any other method. initialize builds the Segment client,
 * registers it as the library-wide singleton and keeps the Context; every later method passes that
 * Context to Analytics.with to reach the client. Most methods put their arguments into a
 * Properties map under fixed keys, skipping keys whose argument is null and turning each Boolean
 * into a fixed string, then call track with a fixed event name. onSuccessfulLogin calls identify
 * instead.
 */
package com.mimerix.shoppers.android.analytic

import android.content.Context

import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits

/**
 *
 * Implementation for tracking events to segment.io
 *
 */
class SegmentAnalyticTracker : Tracker {

    /**
     * Holds the one shared tracker and the queue setting used when the Segment client is built.
     */
    companion object {
        /**
         * Passed to flushQueueSize in initialize. A value of 1 makes the client start an upload as
         * soon as a single event is queued, rather than waiting for a batch of events.
         */
        private const val EVENTS_COUNT = 1

        /**
         * Filled lazily by getInstance and never cleared in this class, so every caller after the
         * first gets the same object and therefore the same stored Context.
         */
        private var instance: SegmentAnalyticTracker? = null

        @Synchronized
        fun getInstance(): SegmentAnalyticTracker {
            // The Elvis operator returns the existing tracker. Otherwise it builds a new one,
            // stores it through also, and returns that same object.
            return instance ?: SegmentAnalyticTracker().also { instance = it }
        }
    }

    /**
     * Stays null until initialize runs. Every tracking method passes this to Analytics.with, so
     * initialize has to be called before the first event is sent.
     */
    private var context: Context? = null

    /**
     * Meant to run once, early, with the Segment write key. It configures the client, registers
     * it, and stores the Context that all later calls use.
     */
    fun initialize(context: Context, apiKey: String) {
        // Kept so each method can look up the registered client with Analytics.with(context)
        // instead of holding a reference to the client itself.
        this.context = context

        // trackApplicationLifecycleEvents makes the SDK record app lifecycle events on its own, in
        // addition to the events sent explicitly by the methods below.
        val segmentAnalytics = Analytics.Builder(context, apiKey)
            .trackApplicationLifecycleEvents()
            .flushQueueSize(EVENTS_COUNT) // Flush after every event
            .build()

        // Registering the built client as the singleton makes Analytics.with(context) return this
        // configured client, here and in any other code that uses it.
        Analytics.setSingletonInstance(segmentAnalytics)
    }

    /**
     * Sends only an event name, with no properties attached.
     */
    override fun trackSynchronizationInconsistentConnectionState() {
        Analytics.with(context).track("Sync Inconsistent Connection State")
    }

    /**
     * Component is always sent; Order ID and Reason are sent only when they are non-null. For
     * example, ("Sync", null, "timeout") sends Component and Reason and leaves out Order ID.
     */
    override fun trackSynchronizationFailure(componentName: String, orderId: String?, reason: String?) {
        val properties = Properties()
        properties.putValue("Component", componentName)
        orderId?.let { properties.putValue("Order ID", it) }
        reason?.let { properties.putValue("Reason", it) }

        Analytics.with(context).track("Sync Failure", properties)
    }

    /**
     * orderId is non-null, so Order ID is present in every event this method sends.
     */
    override fun trackProductsNotSynched(orderId: String) {
        val properties = Properties()
        properties.putValue("Order ID", orderId)

        Analytics.with(context).track("Products Not Synced", properties)
    }

    /**
     * Sends only an event name, with no properties attached.
     */
    override fun trackNoLocationFoundScreenShown() {
        Analytics.with(context).track("No Location Found Screen Shown")
    }

    /**
     * The Boolean is sent as the string "1" or "0" (true gives "1"), not as the words "True" and
     * "False" that other methods in this class use.
     */
    override fun trackScan(componentName: String, succeded: Boolean) {
        val properties = Properties()
        properties.putValue("Component", componentName)
        properties.putValue("Succeeded", if (succeded) "1" else "0")

        Analytics.with(context).track("Code Scan", properties)
    }

    /**
     * Builds the same two-key payload as trackCantOpenScanner; the two differ only in the event
     * name passed to track.
     */
    override fun trackOpenScanner(type: String, readingType: String) {
        val properties = Properties()
        properties.putValue("Type", type)
        properties.putValue("Reading Type", readingType)

        Analytics.with(context).track("Open Scanner", properties)
    }

    override fun trackCantOpenScanner(type: String, readingType: String) {
        val properties = Properties()
        properties.putValue("Type", type)
        properties.putValue("Reading Type", readingType)

        Analytics.with(context).track("Cant Open Scanner", properties)
    }

    /**
     * scanningAttempt and scanInterval are put as an Int and a Long, so they reach Segment as
     * numbers. Most other values in this class are strings.
     */
    override fun trackUserCaptureCode(code: String, type: String, readingType: String, scanningAttempt: Int, scanInterval: Long) {
        val properties = Properties()
        properties.putValue("Code", code)
        properties.putValue("Type", type)
        properties.putValue("Reading Type", readingType)
        properties.putValue("Scanning Attempt", scanningAttempt)
        properties.putValue("Scan Interval", scanInterval)

        Analytics.with(context).track("User Capture Code", properties)
    }

    /**
     * Has the same first four keys as trackUserCaptureCode; the error text is sent in place of the
     * scan interval.
     */
    override fun trackCaptureCodeError(code: String, type: String, readingType: String, scanningAttempt: Int, errorDescription: String) {
        val properties = Properties()
        properties.putValue("Code", code)
        properties.putValue("Type", type)
        properties.putValue("Reading Type", readingType)
        properties.putValue("Scanning Attempt", scanningAttempt)
        properties.putValue("Error Description", errorDescription)

        Analytics.with(context).track("Capture Code Error", properties)
    }

    /**
     * scanValidation is sent as an Int, next to the same code, type, reading type and attempt keys
     * that the capture events use.
     */
    override fun trackValidationFailure(code: String, type: String, readingType: String, scanningAttempt: Int, scanValidation: Int) {
        val properties = Properties()
        properties.putValue("Code", code)
        properties.putValue("Type", type)
        properties.putValue("Reading Type", readingType)
        properties.putValue("Scanning Attempt", scanningAttempt)
        properties.putValue("Scan Validation", scanValidation)

        Analytics.with(context).track("Validation Failure", properties)
    }

    /**
     * This payload has no Type key. It carries only the code, the reading type and the attempt
     * count.
     */
    override fun trackCloseScanner(code: String, readingType: String, scanningAttempt: Int) {
        val properties = Properties()
        properties.putValue("Code", code)
        properties.putValue("Reading Type", readingType)
        properties.putValue("Scanning Attempt", scanningAttempt)

        Analytics.with(context).track("Close Scanner", properties)
    }

    /**
     * Records which component caused the logout; the key is always present because componentName
     * is non-null.
     */
    override fun trackAutomaticLogout(componentName: String) {
        val properties = Properties()
        properties.putValue("Component", componentName)

        Analytics.with(context).track("Automatic Logout", properties)
    }

    /**
     * Sends an empty Properties map, so the event carries only its name.
     */
    override fun trackClearData() {
        val properties = Properties()

        Analytics.with(context).track("Clear Data", properties)
    }

    /**
     * Uses identify instead of track, so the shopper ID becomes the user ID for this client. Email
     * is added as a trait only when it is non-null, and no Options object is passed.
     */
    override fun onSuccessfulLogin(shopperId: String, shopperEmail: String?) {
        val traits = Traits()
        shopperEmail?.let { traits.putValue("Email", it) }

        Analytics.with(context).identify(shopperId, traits, null)
    }

    /**
     * The logout is sent as an ordinary track event with the disconnection type. This method makes
     * no identity call.
     */
    override fun onLogout(disconnectionType: String) {
        val properties = Properties()
        properties.putValue("Disconnection Type", disconnectionType)

        Analytics.with(context).track("Logged Out", properties)
    }

    /**
     * appState true is sent as "Foreground" and false as "Background". Notification Type and Order
     * ID are added only when non-null; for example, (null, false, "A1") sends App State
     * "Background" and Order ID "A1".
     */
    override fun trackReceivedNotification(notificationType: String?, appState: Boolean, orderId: String?) {
        val properties = Properties().also { properties ->
            notificationType?.let { properties.putValue("Notification Type", it) }
            properties.putValue("App State", if (appState) "Foreground" else "Background")
            orderId?.let { properties.putValue("Order ID", it) }
        }

        Analytics.with(context).track("Received Notification", properties)
    }

    /**
     * selectedOption is sent under the key "Selected Action". Only Order ID is optional here,
     * because notificationType is non-null in this signature.
     */
    override fun trackNotificationPressed(notificationType: String, appState: Boolean, selectedOption: String, orderId: String?) {
        val properties = Properties().also { properties ->
            properties.putValue("Notification Type", notificationType)
            properties.putValue("App State", if (appState) "Foreground" else "Background")
            properties.putValue("Selected Action", selectedOption)
            orderId?.let { properties.putValue("Order ID", it) }
        }

        Analytics.with(context).track("Press Notification", properties)
    }

    /**
     * When transportMode is null the event is sent with an empty map. The key is spelled
     * "Transport mode", and that exact spelling is what reaches Segment.
     */
    override fun trackConnectEvent(transportMode: String?) {
        val properties = Properties()
        transportMode?.let { properties.putValue("Transport mode", it) }

        Analytics.with(context).track("Connect", properties)
    }

    /**
     * Uses the same key as onLogout but a different event name, so the two events stay separate in
     * Segment.
     */
    override fun trackDisconnectEvent(disconnectionType: String) {
        val properties = Properties()
        properties.putValue("Disconnection Type", disconnectionType)

        Analytics.with(context).track("Disconnect", properties)
    }

    /**
     * Sends a plain "Logged In" event. Linking later events to the shopper is done separately by
     * onSuccessfulLogin.
     */
    override fun trackLoggedIn() {
        val properties = Properties()

        Analytics.with(context).track("Logged In", properties)
    }

    override fun trackOpenAccountScreen() {
        val properties = Properties()

        Analytics.with(context).track("Open Account", properties)
    }

    /**
     * Both arguments are non-null, so Task ID and Task Type are always present.
     */
    override fun trackSelectedTaskEvent(taskId: String, taskType: String) {
        val properties = Properties()

        properties.putValue("Task ID", taskId)
        properties.putValue("Task Type", taskType)

        Analytics.with(context).track("Select Task", properties)
    }

    /**
     * All three IDs are optional. With all three null, the event is sent with an empty map.
     */
    override fun trackTaskScreen(pickingId: String?, deliveryPoolId: String?, taskId: String?) {
        val properties = Properties().also { properties ->
            pickingId?.let { properties.putValue("Picking ID", it) }
            deliveryPoolId?.let { properties.putValue("Delivery Pool ID", it) }
            taskId?.let { properties.putValue("Task ID", it) }
        }

        Analytics.with(context).track("Display Task Screen", properties)
    }

    /**
     * orderUuid is stored under "Order ID", the same key that the orderId parameters use in other
     * methods, so all of them land in one property in Segment.
     */
    override fun trackDisplayOrder(orderUuid: String?, proposedBranchId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            proposedBranchId?.let { properties.putValue("Proposed Branch ID", it) }
        }

        Analytics.with(context).track("Display Order", properties)
    }

    /**
     * branchesIds is sent as one string value, not as a list, under "Branches IDs".
     */
    override fun trackBrowseBranches(orderUuid: String?, branchesIds: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            branchesIds?.let { properties.putValue("Branches IDs", it) }
        }

        Analytics.with(context).track("Browse Branches", properties)
    }

    /**
     * branchId goes under "Selected Branch ID". For example, (null, "12", "7") sends Selected
     * Branch ID "12" and Proposed Branch ID "7", with no Order ID.
     */
    override fun trackSelectBranch(orderUuid: String?, branchId: String, proposedBranchId: String) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            properties.putValue("Selected Branch ID", branchId)
            properties.putValue("Proposed Branch ID", proposedBranchId)
        }

        Analytics.with(context).track("Select Branch", properties)
    }

    /**
     * All three values are optional. In this method the selected branch may be null, while
     * trackRejectOrder requires it.
     */
    override fun trackAcceptOrder(orderUuid: String?, selectedBranchId: String?, proposedBranchId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            selectedBranchId?.let { properties.putValue("Selected Branch ID", it) }
            proposedBranchId?.let { properties.putValue("Proposed Branch ID", it) }
        }

        Analytics.with(context).track("Accept Order", properties)
    }

    /**
     * selectedBranchId is non-null here, so Selected Branch ID is always present; the order and
     * proposed branch are optional.
     */
    override fun trackRejectOrder(orderUuid: String?, selectedBranchId: String, proposedBranchId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            properties.putValue("Selected Branch ID", selectedBranchId)
            proposedBranchId?.let { properties.putValue("Proposed Branch ID", it) }
        }

        Analytics.with(context).track("Reject Order", properties)
    }

    /**
     * latitude and longitude arrive as strings and are sent unchanged under the short keys "Lat"
     * and "Long". They are not parsed or checked here.
     */
    override fun trackDisplayNavigationScreen(orderUuid: String?, selectedBranchId: String?, latitude: String?, longitude: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            selectedBranchId?.let { properties.putValue("Selected Branch ID", it) }
            latitude?.let { properties.putValue("Lat", it) }
            longitude?.let { properties.putValue("Long", it) }
        }

        Analytics.with(context).track("Display Navigation Screen", properties)
    }

    /**
     * Uses the "Selected Branch ID" key of the order-acceptance events, not the plain "Branch ID"
     * key used by the events that follow.
     */
    override fun trackMarkArrivedAtStore(orderUuid: String?, selectedBranchId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            selectedBranchId?.let { properties.putValue("Selected Branch ID", it) }
        }

        Analytics.with(context).track("Mark Arrived At Store", properties)
    }

    /**
     * orderUUID and branchId go under "Order ID" and "Branch ID". The methods after this one use
     * the same pair of keys.
     */
    override fun trackDisplayAcceptedOrderEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Display Accepted Order", properties)
    }

    /**
     * Sends only an optional Order ID.
     */
    override fun trackOpenInformationTabEvent(orderUUID: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
        }

        Analytics.with(context).track("Open Information Tab", properties)
    }

    /**
     * Builds the same three optional keys as trackOpenGeneralHelpEvent and
     * trackOpenIssuesWithOrderEvent; only the event name differs.
     */
    override fun trackOpenOrderInstructionsEvent(orderUUID: String?, branchId: String?, section: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            section?.let { properties.putValue("Section", it) }
        }

        Analytics.with(context).track("Open Order Instructions", properties)
    }

    /**
     * Same payload as trackOpenOrderInstructionsEvent, sent under a different event name.
     */
    override fun trackOpenGeneralHelpEvent(orderUUID: String?, branchId: String?, section: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            section?.let { properties.putValue("Section", it) }
        }

        Analytics.with(context).track("Open General Help", properties)
    }

    /**
     * Same payload as the two help events above, sent under its own event name.
     */
    override fun trackOpenIssuesWithOrderEvent(orderUUID: String?, branchId: String?, section: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            section?.let { properties.putValue("Section", it) }
        }

        Analytics.with(context).track("Open Issues With Order", properties)
    }

    /**
     * Adds an optional Contact Type to the order, branch and section keys.
     */
    override fun trackContactSOMEvent(orderUUID: String?, branchId: String?, contactType: String?, section: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            contactType?.let { properties.putValue("Contact Type", it) }
            section?.let { properties.putValue("Section", it) }
        }

        Analytics.with(context).track("Contact SOM", properties)
    }

    /**
     * Has the widest contact payload: five optional keys, including Stage. A null argument removes
     * only its own key.
     */
    override fun trackContactCustomerEvent(orderUUID: String?, branchId: String?, contactType: String?, stage: String?, section: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            contactType?.let { properties.putValue("Contact Type", it) }
            stage?.let { properties.putValue("Stage", it) }
            section?.let { properties.putValue("Section", it) }
        }

        Analytics.with(context).track("Contact Customer", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackDisconnectAfterOrderEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Disconnect After Order", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackCancelOrderEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Cancel Order", properties)
    }

    /**
     * Origin is always sent and depends only on isBarcodeScanned: true gives "Scan", false gives
     * "Manual". Order ID, Product ID and Stage are optional.
     */
    override fun trackAddProductEvent(orderUuid: String?, productId: String?, stage: String?, isBarcodeScanned: Boolean) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productId?.let { properties.putValue("Product ID", it) }
            stage?.let { properties.putValue("Stage", it) }

            val origin = if (isBarcodeScanned) "Scan" else "Manual"
            properties.putValue("Origin", origin)
        }

        Analytics.with(context).track("Add Product", properties)
    }

    /**
     * Every field is optional. restrictionType is sent under the plural key "Restrictions Type",
     * next to "Restrictions".
     */
    override fun trackAddCustomProductEvent(orderUuid: String?, productName: String?, stage: String?, units: String?, format: String?, restrictions: String?, restrictionType: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productName?.let { properties.putValue("Product Name", it) }
            stage?.let { properties.putValue("Stage", it) }
            units?.let { properties.putValue("Units", it) }
            format?.let { properties.putValue("Format", it) }
            restrictions?.let { properties.putValue("Restrictions", it) }
            restrictionType?.let { properties.putValue("Restrictions Type", it) }
        }

        Analytics.with(context).track("Add Custom Product", properties)
    }

    /**
     * Origin is derived from isBarcodeScanned in the same way as trackAddProductEvent, so a
     * manually typed barcode is sent as "Manual".
     */
    override fun trackAddBarcodeEvent(orderUuid: String?, productId: String?, isBarcodeScanned: Boolean) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productId?.let { properties.putValue("Product ID", it) }

            val origin = if (isBarcodeScanned) "Scan" else "Manual"
            properties.putValue("Origin", origin)
        }

        Analytics.with(context).track("Add Barcode", properties)
    }

    /**
     * Sends only the optional order and product keys.
     */
    override fun trackWrongBarcodeWarningEvent(orderUuid: String?, productId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productId?.let { properties.putValue("Product ID", it) }
        }

        Analytics.with(context).track("Display Wrong Barcode Warning", properties)
    }

    /**
     * Origin is always present. Alternative Product ID is added after it, and only when it is
     * non-null.
     */
    override fun trackAddAlternativeEvent(orderUuid: String?, productId: String?, isBarcodeScanned: Boolean, alternativeProductId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productId?.let { properties.putValue("Product ID", it) }

            val origin = if (isBarcodeScanned) "Scan" else "Manual"
            properties.putValue("Origin", origin)

            alternativeProductId?.let { properties.putValue("Alternative Product ID", it) }
        }

        Analytics.with(context).track("Add Alternative", properties)
    }

    /**
     * All keys are optional. The product name, units, format and restriction fields use the same
     * key names as trackAddCustomProductEvent.
     */
    override fun trackAddCustomAlternativeEvent(orderUuid: String?, productName: String?, stage: String?, units: String?, format: String?, restrictions: String?, restrictionType: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productName?.let { properties.putValue("Product Name", it) }
            units?.let { properties.putValue("Units", it) }
            format?.let { properties.putValue("Format", it) }
            restrictions?.let { properties.putValue("Restrictions", it) }
            restrictionType?.let { properties.putValue("Restrictions Type", it) }
        }

        Analytics.with(context).track("Add Custom Alternative", properties)
    }

    /**
     * Sends only the optional order and product keys.
     */
    override fun trackMarkProductFoundEvent(orderUuid: String?, productId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productId?.let { properties.putValue("Product ID", it) }
        }

        Analytics.with(context).track("Mark Found Product", properties)
    }

    /**
     * All four arguments are non-null, so all four keys are always sent. The quantities are
     * strings, not numbers.
     */
    override fun trackInputQuantityEvent(orderId: String, productId: String, initialQuantity: String, finalQuantity: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Initial Quantity", initialQuantity)
            properties.putValue("Final Quantity", finalQuantity)
        }

        Analytics.with(context).track("Input Quantity", properties)
    }

    /**
     * Same shape as trackInputQuantityEvent, but with weight keys and its own event name.
     */
    override fun trackInputQuantityWeightEvent(orderId: String, productId: String, initialWeight: String, finalWeight: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Initial Weight", initialWeight)
            properties.putValue("Final Weight", finalWeight)
        }

        Analytics.with(context).track("Input Quantity Weight", properties)
    }

    /**
     * All three keys are always present, because every argument is non-null.
     */
    override fun trackMarkEnterQuantityLaterEvent(orderId: String, productId: String, action: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Action", action)
        }

        Analytics.with(context).track("Mark Enter Quantity Later", properties)
    }

    /**
     * selectedAction records the choice the user made on the warning. This payload has the same
     * shape as the exceeded-quantity warning.
     */
    override fun trackDisplayPartialQuantityWarningEvent(orderId: String, productId: String, selectedAction: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Selected Action", selectedAction)
        }

        Analytics.with(context).track("Display Partial Quantity Warning", properties)
    }

    /**
     * Same three required keys as the partial-quantity warning, sent under a different event name.
     */
    override fun trackDisplayExceededQuantityWarningEvent(orderId: String, productId: String, selectedAction: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Selected Action", selectedAction)
        }

        Analytics.with(context).track("Display Exceeded Quantity Warning", properties)
    }

    /**
     * The two price strings are sent unchanged under separate keys. Nothing is compared or
     * converted here.
     */
    override fun trackInputPrice(orderId: String, productId: String, storePriceWeight: String, mimerixPriceWeight: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Store Price Weight", storePriceWeight)
            properties.putValue("Mimerix Price Weight", mimerixPriceWeight)
        }

        Analytics.with(context).track("Input Price", properties)
    }

    /**
     * Sends the total price as a string, together with the required order and product IDs.
     */
    override fun trackInputTotalPrice(orderId: String, productId: String, totalPrice: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Total Price", totalPrice)
        }

        Analytics.with(context).track("Input Total Price", properties)
    }

    /**
     * Same required three-key payload as the different-price warning.
     */
    override fun trackDisplayPotentialDifferenceWarning(orderId: String, productId: String, selectedAction: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Selected Action", selectedAction)
        }

        Analytics.with(context).track("Display Potential Difference Warning", properties)
    }

    /**
     * Same payload as trackDisplayPotentialDifferenceWarning, under its own event name.
     */
    override fun trackDisplayDifferentPriceWarning(orderId: String, productId: String, selectedAction: String) {
        val properties = Properties().also { properties ->
            properties.putValue("Order ID", orderId)
            properties.putValue("Product ID", productId)
            properties.putValue("Selected Action", selectedAction)
        }

        Analytics.with(context).track("Display Different Price Warning", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackPickingDoneEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Picking Done", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackSendAlternativesEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Send Alternatives", properties)
    }

    /**
     * reason is required. accepted is sent as "True" or "False"; for example, (null, null, "late",
     * true) sends Reason "late" and Accepted "True".
     */
    override fun trackDoNotSendAlternativesEvent(orderUUID: String?, branchId: String?, reason: String, accepted: Boolean) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Reason", reason)
            properties.putValue("Accepted", if (accepted) "True" else "False")
        }

        Analytics.with(context).track("Don't Send Alternatives", properties)
    }

    /**
     * Same payload as trackDoNotSendAlternativesEvent, sent under the event name "Skip Waiting
     * Time".
     */
    override fun trackSkipWaitingTimeEvent(orderUUID: String?, branchId: String?, reason: String, accepted: Boolean) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Reason", reason)
            properties.putValue("Accepted", if (accepted) "True" else "False")
        }

        Analytics.with(context).track("Skip Waiting Time", properties)
    }

    /**
     * productId and productName describe the replacement and go under "Replacement Product ID" and
     * "Replacement Product Name". originalProductId goes under "Original Product ID".
     */
    override fun trackEditAlternativesEvent(orderUUID: String?, branchId: String?, productId: String?, productName: String?, originalProductId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            productId?.let { properties.putValue("Replacement Product ID", it) }
            productName?.let { properties.putValue("Replacement Product Name", it) }
            originalProductId?.let { properties.putValue("Original Product ID", it) }
        }

        Analytics.with(context).track("Edit Alternatives", properties)
    }

    /**
     * Here productId and productName are sent as the original product, and the replacement pair
     * has its own parameters. All seven values are optional.
     */
    override fun trackReplaceProductEvent(orderUUID: String?, branchId: String?, productId: String?, productName: String?, replacementProductId: String?, replacementProductName: String?, reason: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            productId?.let { properties.putValue("Original Product ID", it) }
            productName?.let { properties.putValue("Original Product Name", it) }
            replacementProductId?.let { properties.putValue("Replacement Product ID", it) }
            replacementProductName?.let { properties.putValue("Replacement Product Name", it) }
            reason?.let { properties.putValue("Reason", it) }
        }

        Analytics.with(context).track("Replace Product", properties)
    }

    /**
     * originalQuantity is sent under the key "Requested Quantity", not under a key matching its
     * parameter name.
     */
    override fun trackConfirmPartialQuantityProductEvent(orderUUID: String?, branchId: String?, productId: String?, productName: String?, foundQuantity: String?, originalQuantity: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            productId?.let { properties.putValue("Product ID", it) }
            productName?.let { properties.putValue("Product Name", it) }
            foundQuantity?.let { properties.putValue("Found Quantity", it) }
            originalQuantity?.let { properties.putValue("Requested Quantity", it) }
        }

        Analytics.with(context).track("Confirm Partial Quantity Product", properties)
    }

    /**
     * Sends up to four optional keys for the refunded product.
     */
    override fun trackRefundProductEvent(orderUUID: String?, branchId: String?, productId: String?, productName: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            productId?.let { properties.putValue("Product ID", it) }
            productName?.let { properties.putValue("Product Name", it) }
        }

        Analytics.with(context).track("Refund Product", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackStartCheckoutEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Start Checkout", properties)
    }

    /**
     * option is required, so Option is always present.
     */
    override fun trackDisplayContactReminderEvent(orderUUID: String?, branchId: String?, option: String) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Option", option)
        }

        Analytics.with(context).track("Display Contact Reminder", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackDisplayUnreadInstructionsReminderEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Display Unread Instructions Reminder", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackDisplayPaymentScreenEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Display Payment Screen", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackBackToProductsEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Back to Products", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackDisplayOrderRequiresReviewNotificationEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Display Order Requires Review Notification", properties)
    }

    /**
     * numberOfProducts is a required string and is sent unchanged, not as a number.
     */
    override fun trackDisplayForReviewScreenEvent(orderUUID: String?, branchId: String?, numberOfProducts: String) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Number of Products", numberOfProducts)
        }

        Analytics.with(context).track("Display for Review Screen", properties)
    }

    /**
     * numberOfReceipts is a required string, sent under "Number of Receipts".
     */
    override fun trackDisplayReceiptsScreenEvent(orderUUID: String?, branchId: String?, numberOfReceipts: String) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Number of Receipts", numberOfReceipts)
        }

        Analytics.with(context).track("Display Receipts Screen", properties)
    }

    /**
     * Same key set as trackDisplayForReviewScreenEvent, sent under a different event name.
     */
    override fun trackDisplayPendingProductsScreenEvent(orderUUID: String?, branchId: String?, numberOfProducts: String) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Number of Products", numberOfProducts)
        }

        Analytics.with(context).track("Display Pending Products Screen", properties)
    }

    /**
     * Starts the group of receipt events that share the optional order and branch keys.
     */
    override fun trackAddReceiptOpenEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Add Receipt Open", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackAddReceiptCanceledEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Add Receipt Canceled", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackPhotographReceiptOpenedEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Photograph Receipt Opened", properties)
    }

    /**
     * photoUpload is sent as "True" or "False" under "Photo Upload".
     */
    override fun trackPhotographReceiptSentEvent(orderUUID: String?, branchId: String?, photoUpload: Boolean) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Photo Upload", if (photoUpload) "True" else "False")
        }

        Analytics.with(context).track("Photograph Receipt Sent", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackPhotographReceiptClosedEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Photograph Receipt Closed", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackScanReceiptOpenedEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Scan Receipt Opened", properties)
    }

    /**
     * informationReceived is sent as "True" or "False", so the scan outcome is always part of the
     * event.
     */
    override fun trackScanReceiptResultEvent(orderUUID: String?, branchId: String?, informationReceived: Boolean) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Information Received", if (informationReceived) "True" else "False")
        }

        Analytics.with(context).track("Scan Receipt Result", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackScanReceiptCanceledEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Scan Receipt Canceled", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackAddReceiptInformationEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Add Receipt Information", properties)
    }

    /**
     * selectedMethod is required and is sent under "Selected Method".
     */
    override fun trackSelectPaymentMethodEvent(orderUUID: String?, branchId: String?, selectedMethod: String) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            properties.putValue("Selected Method", selectedMethod)
        }

        Analytics.with(context).track("Select Payment Method", properties)
    }

    /**
     * numberOfBags is an optional string. When it is null, the event carries only the order and
     * branch keys.
     */
    override fun trackAddBagsEvent(orderUUID: String?, branchId: String?, numberOfBags: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
            numberOfBags?.let { properties.putValue("Number of Bags", it) }
        }

        Analytics.with(context).track("Add Bags", properties)
    }

    /**
     * Sends only the optional order and branch keys.
     */
    override fun trackDisplaySOMReviewingNotificationEvent(orderUUID: String?, branchId: String?) {
        val properties = Properties().also { properties ->
            orderUUID?.let { properties.putValue("Order ID", it) }
            branchId?.let { properties.putValue("Branch ID", it) }
        }

        Analytics.with(context).track("Display SOM Reviewing Notification", properties)
    }

    /**
     * Sends only the optional order and product keys.
     */
    override fun trackOpenBarCodeList(orderUuid: String?, productId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productId?.let { properties.putValue("Product ID", it) }
        }

        Analytics.with(context).track("Open Barcode List", properties)
    }

    /**
     * The event name is "Open Product Instructions", which does not match this method's name.
     */
    override fun trackOpenInstructionsList(orderUuid: String?, productId: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productId?.let { properties.putValue("Product ID", it) }
        }

        Analytics.with(context).track("Open Product Instructions", properties)
    }

    /**
     * Here origin is a caller-supplied optional string, not a value derived from a Boolean as in
     * trackAddProductEvent, so whatever the caller passes is sent unchanged.
     */
    override fun trackOnEnterBarcode(orderUuid: String?, productId: String?, origin: String?) {
        val properties = Properties().also { properties ->
            orderUuid?.let { properties.putValue("Order ID", it) }
            productId?.let { properties.putValue("Product ID", it) }
            origin?.let { properties.putValue("Origin", it) }
        }

        Analytics.with(context).track("Enter Barcode", properties)
    }
}
