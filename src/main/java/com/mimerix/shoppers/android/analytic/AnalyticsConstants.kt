/*
 * Collects the fixed texts of the app's analytics: event names, the names of properties attached
 * to them, and a few property values such as "True", "Scan" or "Accept Order". Every member is a
 * const val String, so the compiler copies each literal into the code that reads it. The object
 * keeps no state and needs no setup order. The quoted text, not the Kotlin identifier, is what a
 * caller passes on: renaming a constant changes nothing at run time, while editing its text
 * changes every place that reads it once that code is recompiled.
 */
package com.mimerix.shoppers.android.analytic

/**
 * Because each member is const, a read such as AnalyticsConstants.CONNECT_KEY compiles to the
 * literal itself, and a module compiled against an older copy of this object keeps the old text
 * until it is rebuilt.
 */
object AnalyticsConstants {

	// Event Name
	const val LOGGED_IN_KEY = "Logged In"
	/**
	 * Pairs with TRANSPORT_MODE_KEY further down.
	 */
	const val CONNECT_KEY = "Connect"
	const val DISCONNECT_KEY = "Disconnect"
	/**
	 * Kotlin String equality is exact, so this text and DISCONNECT_KEY's "Disconnect" are separate
	 * values even though one begins with the other.
	 */
	const val DISCONNECT_AFTER_ORDER_KEY = "Disconnect After Order"
	const val ALTERNATIVE_PRODUCT_ID_KEY = "Alternative Product ID"
	const val SCANNING_ATTEMPT_KEY = "Scanning Attempt"
	const val VALIDATION_FAILURE_KEY = "Validation Failure"
	const val DISPLAY_ACCEPTED_ORDER_KEY = "Display Accepted Order"
	const val CLEAR_DATA_KEY = "Clear Data"
	const val START_CHECKOUT_KEY = "Start Checkout"
	const val SELECT_PAYMENT_METHOD_KEY = "Select Payment Method"
	const val MARK_ENTER_QUANTITY_LATER_KEY = "Mark Enter Quantity Later"
	const val OPEN_ISSUES_WITH_ORDER_KEY = "Open Issues With Order"
	const val CONTACT_SOM_KEY = "Contact SOM"
	const val CONTACT_CUSTOMER_KEY = "Contact Customer"
	const val DISPLAY_SOM_REVIEWING_NOTIFICATION_KEY = "Display SOM Reviewing Notification"
	const val DISPLAY_CONTACT_REMINDER_KEY = "Display Contact Reminder"
	const val DISPLAY_UNREAD_INSTRUCTIONS_REMINDER_KEY = "Display Unread Instructions Reminder"
	const val OPEN_INFORMATION_TAB_KEY = "Open Information Tab"
	const val OPEN_GENERAL_HELP_KEY = "Open General Help"
	const val CAPTURE_CODE_ERROR_KEY = "Capture Code Error"
	const val USER_CAPTURE_CODE_KEY = "User Capture Code"
	const val PHOTOGRAPH_RECEIPT_OPENED_KEY = "Photograph Receipt Opened"
	const val PHOTOGRAPH_RECEIPT_SENT_KEY = "Photograph Receipt Sent"
	const val PHOTOGRAPH_RECEIPT_CLOSED_KEY = "Photograph Receipt Closed"
	/**
	 * Three different branch id names exist: this one, SELECTED_BRANCH_ID_KEY and BRANCH_ID_KEY
	 * further down ("Branch ID"). Each is a distinct string, so swapping one for another changes
	 * the text passed on.
	 */
	const val PROPOSED_BRANCH_ID_KEY = "Proposed Branch ID"
	const val SELECTED_BRANCH_ID_KEY = "Selected Branch ID"
	const val BRANCHES_ID_KEY = "Branches IDs"
	const val BACK_TO_PRODUCTS_KEY = "Back to Products"
	const val ADD_RECEIPT_INFORMATION_KEY = "Add Receipt Information"
	const val ADD_RECEIPT_OPEN_KEY = "Add Receipt Open"
	const val ADD_RECEIPT_CANCELED_KEY = "Add Receipt Canceled"
	const val SCAN_RECEIPT_CANCELED_KEY = "Scan Receipt Canceled"
	const val PICKING_DONE_KEY = "Picking Done"
	const val SCAN_RECEIPT_OPENED_KEY = "Scan Receipt Opened"
	const val SCAN_RECEIPT_RESULT_KEY = "Scan Receipt Result"
	const val DISPLAY_RECEIPTS_SCREEN_KEY = "Display Receipts Screen"
	const val DISPLAY_FOR_REVIEW_SCREEN_KEY = "Display for Review Screen"
	const val DISPLAY_ORDER_KEY = "Display Order"
	const val SELECT_BRANCH_KEY = "Select Branch"
	const val BROWSE_BRANCHES_KEY = "Browse Branches"
	const val DISPLAY_NAVIGATION_SCREEN_KEY = "Display Navigation Screen"
	const val DISPLAY_PAYMENT_SCREEN_KEY = "Display Payment Screen"
	const val AUTOMATIC_LOGOUT_KEY = "Automatic Logout"
	const val DISPLAY_TASK_SCREEN_KEY = "Display Task Screen"
	const val DISPLAY_PENDING_PRODUCTS_SCREEN_KEY = "Display Pending Products Screen"
	const val ADD_PRODUCT_KEY = "Add Product"
	const val ADD_CUSTOM_PRODUCT_KEY = "Add Custom Product"
	const val ADD_BARCODE_KEY = "Add Barcode"
	const val MARK_FOUND_PRODUCT_KEY = "Mark Found Product"
	const val REPLACE_PRODUCT_KEY = "Replace Product"
	const val REFUND_PRODUCT_KEY = "Refund Product"
	const val CONFIRM_PARTIAL_QUANTITY_PRODUCT_KEY = "Confirm Partial Quantity Product"
	/**
	 * The text keeps a lower-case "p", and Kotlin string comparison is case-sensitive, so "Leave
	 * Pending" would be a different value.
	 */
	const val LEAVE_PENDING = "Leave pending"
	const val RECEIVED_NOTIFICATION_KEY = "Received Notification"
	/**
	 * Identifier and text differ here: BARCODE_LIST_KEY holds "Open Barcode List" and
	 * INSTRUCTIONS_LIST_KEY holds "Open Product Instructions", so searching the code for the text
	 * will not find the identifier.
	 */
	const val BARCODE_LIST_KEY = "Open Barcode List"
	const val INSTRUCTIONS_LIST_KEY = "Open Product Instructions"
	const val PRESS_NOTIFICATION_KEY = "Press Notification"
	const val LOGGED_OUT_KEY = "Logged Out"
	const val SELECT_TASK_KEY = "Select Task"
	const val PHOTO_UPLOAD_KEY = "Photo Upload"
	const val EDIT_ALTERNATIVES_KEY = "Edit Alternatives"
	const val SEND_ALTERNATIVES_KEY = "Send Alternatives"
	const val DO_NOT_SEND_ALTERNATIVES_KEY = "Don't Send Alternatives"
	const val ENTER_BARCODE_KEY = "Enter Barcode"
	const val ADD_BAGS_KEY = "Add Bags"
	const val PRODUCTS_NOT_SYNCED_KEY = "Products Not Synced"
	const val CANT_OPEN_SCANNER_KEY = "Cant Open Scanner"
	const val OPEN_SCANNER_KEY = "Open Scanner"
	const val CLOSE_SCANNER_KEY = "Close Scanner"
	const val MARK_ARRIVED_AT_STORE_KEY = "Mark Arrived At Store"
	const val OPEN_ACCOUNT_KEY = "Open Account"
	const val OPEN_ORDER_INSTRUCTIONS_KEY = "Open Order Instructions"
	const val RESTRICTIONS_KEY = "Restrictions"
	const val INPUT_QUANTITY_KEY = "Input Quantity"
	const val INPUT_QUANTITY_WEIGHT_KEY = "Input Quantity Weight"
	const val INPUT_PRICE_KEY = "Input Price"
	const val INPUT_TOTAL_PRICE_KEY = "Input Total Price"
	const val CONTACT_TYPE_KEY = "Contact Type"
	/**
	 * A sentence rather than a title-case name and without a _KEY suffix, so it reads as a value
	 * to attach rather than an event or property name.
	 */
	const val BARCODE_NOT_VALID = "The barcode is not valid"
	/**
	 * Capitalised texts for booleans. Kotlin's Boolean.toString() yields lower-case "true" and
	 * "false", so true.toString() == TRUE_KEY is false and the two forms are not interchangeable.
	 */
	const val FALSE_KEY = "False"
	const val TRUE_KEY = "True"
	const val CANCEL = "Cancel"
	const val CONFIRM = "Confirm"
	const val EMAIL_KEY = "Email"
	/**
	 * The texts are the short forms "Lat" and "Long", not the full words the identifiers use.
	 */
	const val LATITUDE_KEY = "Lat"
	const val LONGITUDE_KEY = "Long"
	// Code
	const val CODE_KEY = "Code"
	const val FORMAT_KEY = "Format"
	const val READING_TYPE_KEY = "Reading Type"
	const val SCAN_VALIDATION_KEY = "Scan Validation"
	const val SCAN_INTERVAL_KEY = "Scan Interval"
	const val ERROR_DESCRIPTION_KEY = "Error Description"
	const val TYPE_KEY = "Type"
	/**
	 * "Code Scan" here and SOURCE_SCAN's "Scan" are different strings.
	 */
	const val CODE_SCAN_KEY = "Code Scan"
	const val BACKGROUND_KEY = "Background"
	const val FOREGROUND_KEY = "Foreground"
	const val PRODUCT_NAME_KEY = "Product Name"
	const val PRODUCT_ID_KEY = "Product ID"

	// Key-Value pairs
	// For Connect events
	const val TRANSPORT_MODE_KEY = "Transport mode"

	// For TrackScan
	const val COMPONENT_KEY = "Component"
	const val SUCCEEDED_KEY = "Succeeded"

	// For Sync failure
	const val REASON_KEY = "Reason"
	const val ORDER_ID_KEY = "Order ID"

	// For notification events
	const val APP_STATE_KEY = "App State"
	const val NOTIFICATION_TYPE_KEY = "Notification Type"

	// Notification types
	const val ACCEPT_ORDER_KEY = "Accept Order"
	const val REJECT_ORDER_KEY = "Reject Order"
	const val CANCEL_ORDER_KEY = "Cancel Order"

	// For Add Product
	const val STAGE_KEY = "Stage"

	// For Accepted
	const val ACCEPTED_KEY = "Accepted"

	// For Replace Product and Refund Product events
	const val REPLACEMENT_PRODUCT_ID_KEY = "Replacement Product ID"
	const val REPLACEMENT_PRODUCT_NAME_KEY = "Replacement Product Name"
	const val ORIGINAL_PRODUCT_ID_KEY = "Original Product ID"
	const val ORIGINAL_PRODUCT_NAME_KEY = "Original Product Name"

	// For Confirm Partial Quantity Product
	const val FOUND_QUANTITY_KEY = "Found Quantity"
	const val REQUESTED_QUANTITY_KEY = "Requested Quantity"

	// For Input quantity
	const val INITIAL_QUANTITY_KEY = "Initial Quantity"
	const val FINAL_QUANTITY_KEY = "Final Quantity"

	const val INITIAL_WEIGHT_KEY = "Initial Weight"
	const val FINAL_WEIGHT_KEY = "Final Weight"
	const val TOTAL_PRICE_KEY = "Total Price"

	// For Disconnect events
	const val DISCONNECTION_TYPE_KEY = "Disconnection Type"

	const val ORIGIN_KEY = "Origin"
	/**
	 * Named after the two price parameters of Tracker.trackInputPrice, storePriceWeight and
	 * mimerixPriceWeight.
	 */
	const val STORE_PRICE_WEIGHT_KEY = "Store Price Weight"
	const val MIMERIX_PRICE_WEIGHT_KEY = "Mimerix Price Weight"

	const val SKIP_WAITING_TIME_KEY = "Skip Waiting Time"
	const val DELIVERY_POOL_ID_KEY = "Delivery Pool ID"
	const val TASK_ID_KEY = "Task ID"
	const val PICKING_ID_KEY = "Picking ID"
	/**
	 * The identifier ends in _ID, but the text is "Task Type", the wording of
	 * trackSelectedTaskEvent's taskType parameter rather than of TASK_ID_KEY.
	 */
	const val TASK_TYPE_ID = "Task Type"

	// For Display Order Requires Review Notification
	const val DISPLAY_ORDER_REQUIRES_REVIEW_NOTIFICATION_KEY = "Display Order Requires Review Notification"

	// For Display Different Price Warning events
	const val DISPLAY_DIFFERENT_PRICE_WARNING_KEY = "Display Different Price Warning"
	/**
	 * SOURCE_SCAN and SOURCE_MANUAL are value texts, not names. The third, SOURCE_BUTTON, sits a
	 * few lines lower among the warning names.
	 */
	const val SOURCE_SCAN = "Scan"
	const val SOURCE_MANUAL = "Manual"
	const val DISPLAY_WRONG_BARCODE_WARNING_KEY = "Display Wrong Barcode Warning"
	const val DISPLAY_EXCEEDED_QUANTITY_WARNING_KEY = "Display Exceeded Quantity Warning"
	const val DISPLAY_PARTIAL_QUANTITY_WARNING_KEY = "Display Partial Quantity Warning"
	const val DISPLAY_POTENTIAL_DIFFERENCE_WARNING_KEY = "Display Potential Difference Warning"
	const val SOURCE_BUTTON = "Button"
	const val ADD_CUSTOM_ALTERNATIVE_KEY = "Add Custom Alternative"
	const val ADD_ALTERNATIVE_KEY = "Add Alternative"
	const val RESTRICTIONS_TYPE_KEY = "Restrictions Type"
	const val ACTION_KEY = "Action"
	/**
	 * The identifier says option, but the text is "Selected Action", the same wording as the
	 * selectedAction parameters of the Tracker warning methods.
	 */
	const val SELECTED_OPTION_KEY = "Selected Action"
	const val NO_LOCATION_FOUND_SCREEN_SHOWN_KEY = "No Location Found Screen Shown"
	const val SELECTED_METHOD_KEY = "Selected Method"
	const val NUMBER_OF_PRODUCTS_KEY = "Number of Products"
	const val INFORMATION_RECEIVED_KEY = "Information Received"
	const val NUMBER_OF_RECEIPTS_KEY = "Number of Receipts"
	const val NUMBER_OF_BAGS_KEY = "Number of Bags"
	const val BRANCH_ID_KEY = "Branch ID"
	const val OPTION_KEY = "Option"
	const val SECTION_KEY = "Section"
	const val UNITS_KEY = "Units"
	/**
	 * All capitals, unlike every other text here, so it does not equal "Add".
	 */
	const val ADD = "ADD"
	const val SYNC_FAILURE_KEY = "Sync Failure"
	/**
	 * Same wording as Tracker.trackSynchronizationInconsistentConnectionState, which takes no
	 * arguments.
	 */
	const val SYNC_INCONSISTENT_CONNECTION_STATE_KEY = "Sync Inconsistent Connection State"
}
