/*
 * Gathers the app's shared string keys, literal labels and Int codes as compile-time constants
 * inside a companion object, so callers use Constants.NAME without creating an instance. Every
 * entry is a const val, so its value is inlined into each class that uses it at compile time.
 * Changing a value therefore requires rebuilding those callers, and anything already saved under
 * an old string will not be found under a new one. Several differently named constants carry the
 * same string, so they are interchangeable wherever only the string matters.
 */
package com.evtenix.shopper.android.utils

/**
 * Instances carry no state; all values live on the companion, and const limits them to String and
 * primitive literals known at compile time.
 */
class Constants {
    companion object {
        const val KEY_CHAT_ID = "KEY_CHAT_ID"

        const val KEY_SHOPPER_EMAIL = "shopper_email"
        const val KEY_SHOPPER_ID = "shopper_id"
        const val KEY_SHOPPER_STATUS = "shopper_status"
        const val KEY_SHOPPER_AVAILABILITY = "shopper_availability"
        const val KEY_SHOPPER_CARDS = "shopper_cards"
        const val KEY_SHOPPER_SESSION_END_REASON = "KEY_SHOPPER_SESSION_END_REASON"
        const val KEY_SHOPPER_NAME = "shopper_name"
        const val KEY_SHOPPER_PHONE = "shopper_phone"
        const val KEY_SHOPPER_IMAGE = "shopper_image"
        const val KEY_SHOPPER_NOTES = "shopper_notes"
        const val KEY_SHOPPER_REFERRAL_URL = "shopper_referral_url"
        const val KEY_SHOPPER_REFERRAL_TEXT = "shopper_referral_text"
        const val KEY_SHOPPER_REFERRAL_CONTENT = "shopper_referral_content"
        const val KEY_SHOPPER_HAS_REFERRAL = "has_shopper_referral_content"
        const val KEY_SHOPPER_CONTRACT_TYPE = "shopper_contract_type"
        const val KEY_ALTERNATIVE_LOCAL_ID = "alternative_local_id"
        const val KEY_EDITED_ALTERNATIVE = "edited_alternative"

        const val KEY_POOL_ORDERS_CHAT_URL = "pool_delivery_chat_url"
        const val KEY_POOL_DELIVERY_KEY = "pool_delivery_key"
        const val KEY_POOL_DELIVERY_POSITION = "pool_delivery_position"

        const val KEY_REASON = "reason"

        const val KEY_ORDER_ID = "order_id"
        const val KEY_ORDER_IS_REJECTABLE = "order_is_rejectable"
        const val KEY_ORDER_STATUS = "order_status"
        const val KEY_ORDER_ID_LAST_OPEN = "order_id_last_open"
        const val KEY_ORDER_UUID = "order_uuid"
        /**
         * The string stored here is "can_autoassign_orders", and that is what any reader must
         * match, whatever the constant's name suggests.
         */
        const val KEY_MANUAL_LAST_ORDER = "can_autoassign_orders"
        const val KEY_LAST_ORDER_DISCLAIMER = "last_order_disclaimer"

        const val KEY_CANCELABLE = "cancelable"
        const val KEY_READ_ONLY = "readOnly"
        const val KEY_PARAMS = "params"

        /**
         * The explicit String type changes nothing, since const infers it; the value "message"
         * equals KEY_NOTIFICATION_MESSAGE, so in one map or bundle both address a single entry and
         * one write replaces the other.
         */
        const val KEY_MESSAGE: String = "message"
        const val KEY_RECEIPT_ID = "receipt_id"
        const val KEY_RECEIPT_FILEPATH = "receipt_filepath"

        const val KEY_SERVER_ENDPOINT = "KEY_SERVER_ENDPOINT"
        const val KEY_CHANNELS_ENDPOINT = "KEY_CHANNELS_ENDPOINT"

        const val KEY_AUTOLOGOUT = "autologout"
        const val KEY_ACCESS_REVOKED = "access_revoked"

        const val KEY_LOCALE_LANGUAGE = "locale_language"
        /**
         * ISO 639-1 code for Spanish, written in lower case as java.util.Locale.getLanguage
         * returns it, so an equality check against that result matches without case folding.
         */
        const val ISO_639_CODE_SPANISH = "es"

        const val BRANCH_NAME = "branchName"
        const val NOTIFICATION_TYPE = "notificationType"
        const val NOTIFICATION_TITLE = "notificationTitle"
        const val NOTIFICATION_ID = "notificationId"
        const val BRANCH_IMAGE = "branchImage"
        const val ORDER_TYPE = "orderType"
        /**
         * RESOLVER and the other Int codes in this object (765, 766, 768, 982, 999, 1009 and
         * 191428) are all distinct, so a handler that branches on them can tell each case apart; a
         * new code should be picked outside this set.
         */
        const val RESOLVER = 1009

        const val CANCEL = "Cancel"
        const val CHANGED_MIND = "Changed Mind"
        const val OUT_OF_STOCK = "Out Of Stock"

        const val PROPERTY_DATA = "data"

        const val OS = "A"

        const val MODAL_MODE = "modalMode"
        const val SHOPPER_ROLE = "shopper"
        const val COME_FROM_LOGIN = "comeFromLogin"

        const val GENERAL_HELP_ID = "11"
        const val ISSUES_WITH_ORDER_ID = "12"
        const val CLIENT_NAME = "Android Shopper App"
        /**
         * Package name of the Play Store app, in the form the package manager reports for an
         * installer.
         */
        const val INSTALLER_PACKAGE_NAME = "com.android.vending"

        const val TOBACCO = "Tobacco"
        const val ALCOHOL = "Alcohol"

        const val RESULT_EDITED_ALTERNATIVE = 768

        const val ISSUE_RESULT_CODE = 999

        const val GOOGLE_PLAY_LINK_WAZE = "https://play.google.com/store/apps/details?id=com.sollevel"

        const val OPEN_APP_NOTIFICATION_TAPPED = "Open App"
        const val GO_TO_CHECKOUT = "Go To Checkout"
        const val CHANGE_BRANCH_NOTIFICATION_TAPPED = "Change Branch"
        const val ACCEPT_ORDER_NOTIFICATION_TAPPED = "Accept Order"

        const val SOURCE_TAPPED_ACCEPTED_ORDER = "Accepted Order"
        const val SOURCE_TAPPED_INFORMATION_TAB = "Information Tab"

        const val app_name = "Cornershopper"

        const val MIMERIX_PERSONAL = "mimerix_personal"
        const val MIMERIX_OTHERS = "mimerix_others"

        const val CARD_TYPE_PERSONAL_CARD = "Personal Card"
        const val CARD_TYPE_CORNER_SHOP_CARD = "Mimerix Card"
        const val CARD_TYPE_OTHER_CORNER_SHOP_CARD = "Other Mimerix Card"
        const val CARD_TYPE_STORE_BRANCH = "Store Branch"

        const val MULTIPART_TYPE = "multipart"
        /**
         * Same string as KEY_TYPE, so the two are interchangeable as keys.
         */
        const val TYPE = "type"

        const val KEY_GIFT_ORDER = "GIFT_ORDER"

        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"

        const val KEY_CUSTOMER_CALL_AVAILABLE = "customer_call_available"
        const val KEY_START_CALL = "start_with_call"
        const val KEY_BRANCH = "branch"
        const val KEY_NAME = "name"
        const val KEY_ORDER_TYPE = "order_type"
        const val KEY_STATE = "state"
        const val KEY_OTHERS = "others"
        const val KEY_ORDERS_IN_VERIFICATION = "orders_in_verification"
        const val KEY_REVIEW_STATUS = "review_status"
        const val KEY_ITEM_CREATED = "created"
        const val KEY_ITEM_VIEW_PARAMS = "item_view_params"
        const val KEY_INPUT = "input"
        const val KEY_METRIC_TITLE = "metric_title"
        const val KEY_METRIC_ID = "metric_id"
        const val KEY_START_DATE = "start_date"
        const val KEY_TYPE = "type"
        const val KEY_LAST_TRACK_NAME = "last_track_name"
        const val KEY_END_DATE = "end_date"
        const val KEY_CURRENT_PERIOD_START_DATE = "current_start_date"
        const val KEY_CURRENT_PERIOD_END_DATE = "current_end_date"
        const val KEY_LAST_PERIOD_START_DATE = "last_start_date"
        const val KEY_LAST_PERIOD_END_DATE = "last_end_date"
        const val KEY_CURRENT_TOKEN = "current_token"
        const val KEY_IMAGE = "image"
        const val KEY_SHOPPER_CREDENTIAL_INFO = "credential_info"
        const val KEY_SHOPPER_IDENTIFICATION_NUMBER = "identification_number"
        const val KEY_SHOPPER_TRANSPORTATION_TYPES = "transportation_types"
        const val KEY_BRANCH_ID = "branch_id"
        const val KEY_IMAGE_CAPTION = "image_caption"
        const val KEY_PUSH_RECEIVED = "push_received"
        /**
         * The four tag Ints differ from one another, so objects stored under different tags on the
         * same owner do not overwrite each other; because they are Ints, they cannot be confused
         * with the String keys above.
         */
        const val KEY_RECEIPT_OBJECT_TAG = 0x2A010003
        const val KEY_STATUS_OBJECT_TAG = 0x2A010001
        const val KEY_STATUS_POSITION_TAG = 0x2A010002
        const val KEY_RECEIPT_SCAN_SOURCE_TAG = 0x2A010004
        const val KEY_ORDERS_ACTIVITY_CONTEXT = "orders_context"
        /**
         * Unlike the other keys, this one begins with a dot, so it reads as a suffix to append to
         * another name rather than a complete key on its own.
         */
        const val KEY_PUSH_NOTIFICATION = ".PUSH_NOTIFICATION"
        const val KEY_NOTIFICATION_MESSAGE = "message"
        const val KEY_NOTIFICATION_TITLE = "title"
        const val KEY_NOTIFICATION_ACTION = "click_action"
        const val KEY_NOTIFICATION_URL = "notification_url"
        const val KEY_NEW_MESSAGE = "new_message"
        const val ORIGIN_CHAT = "shopper_app_from_activity"

        const val KEY_CHAT_ROOM_ID = "chat_room_id"
        const val KEY_CHAT_ROOM_PROVIDER = "chat_room_provider"

        const val KEY_PICKING_FLOW_ORIGIN = "picking_flow_origin"

        const val KEY_RECEIPT_SCANNER_SOURCE = "receipt_scanner_source"
        const val KEY_RECEIPT_FIELD = "receipt_field"
        const val KEY_SCAN_VALIDATION = "scan_validation"
        const val KEY_PRODUCT_SCAN_REPORTS = "product_scan_reports"
        const val KEY_PRODUCT_IS_NEW = "product_is_new"
        const val KEY_ORDER_PRODUCT_ID = "order_product_id"
        const val KEY_ORDER_PRODUCT = "order_product"
        const val KEY_PRODUCT_ID = "product_id"
        const val KEY_NEW_PRODUCT = "new_product"
        const val KEY_SCREEN_SOURCE = "screen_source"
        const val KEY_PRODUCT_STATUS = "product_status"
        const val KEY_REPLACE_WITH_NEW_PRODUCT = "replace_with_new_product"
        const val KEY_PRODUCT_IS_STANDBY = "product_is_standby"
        const val KEY_PRODUCT_FIELDS_ACTION = "product_fields_action"
        /**
         * Same value "reason" as KEY_REASON, so either constant reaches the same entry.
         */
        const val PROPERTY_REASON = "reason"
        const val PROPERTY_PRODUCTS = "products"
        const val PROPERTY_COMMENT = "comment"
        const val PROPERTY_FORM_DATA = "form_data"
        const val PROPERTY_ACTION = "action"
        const val RESULT_CUSTOMER_ALTERNATIVE_AS_REPLACEMENT = 766
        const val RESULT_ADD_ALTERNATIVE_AS_PARTIAL = 191428
        const val KEY_IDEMPOTENCY_KEY = "idempotency_key"
        const val KEY_TOTAL = "total"
        const val KEY_BARCODE = "barcode"
        const val KEY_BARCODE_TOTAL_VALUE_INPUTTED = "barcode_total_value_inputted"
        const val KEY_ADD_ALTERNATIVE = "add_alternative"
        const val KEY_TOTAL_ALREADY_PAID = "total_already_paid"

        const val RESULT_VERIFY_PRODUCT = 765

        const val SCANNED_BARCODE = "scanned_barcode"

        const val KEY_ORDER_CURRENCY_CODE = "order_currency_code"
        const val KEY_ORDER_TOTAL = "order_total"

        const val CONTACT_TYPE_CHAT = "Chat"
        const val CONTACT_TYPE_CALL = "Call"

        /**
         * These channel ids differ from each other; on Android a notification channel is
         * identified by its id string, so editing either string creates a new channel instead of
         * renaming the old one.
         */
        const val ORDERS_ASSIGNMENTS_NOTIFICATION_CHANNEL_ID = "ORDERS_ASSIGNMENTS_NOTIFICATION_CHANNEL_ID"
        const val ORDERS_NOTIFICATION_CHANNEL_ID = "ORDERS_NOTIFICATION_CHANNEL"
        const val ORDER_INSTRUCTION_NOTIFICATION_TYPE = "order-instructions"
        const val ORDER_NEW_CHAT_MESSAGE_NOTIFICATION_TYPE = "order-shopper-new-chat-message"

        const val PERSONAL = "personal"
        const val STORE_BRANCH = "store_branch"

        const val STAGE_SETUP = "Setup"
        const val STAGE_PICKING = "Picking"
        const val STAGE_RESOLUTION = "Resolution"
        const val STAGE_CHECKOUT = "Checkout"

        const val DISCONNECT_MANUAL = "Manual"
        const val DISCONNECT_AUTOMATIC = "Automatic"

        /**
         * ISO 3166-1 alpha-2 country codes, in upper case as java.util.Locale.getCountry returns
         * them.
         */
        const val ISO_3166_CODE_MEXICO = "MX"
        const val ISO_3166_CODE_CHILE = "CL"

        /**
         * CustomBrowserChecker uses this both to test whether the package is installed and to
         * restrict the Custom Tabs service query to it.
         */
        const val PACKAGE_NAME_CHROME = "com.android.chrome"

        const val TASK_GROUP_ID = "task_group_id"
        const val TASK_GROUP_CONSOLIDATION = "task_consolidation"
        const val TASK_TYPE_TASK_GROUP = "taskgroup"

        const val TAG_MLKIT_SCANNER = "mlkit_scanner"
        const val TAG_MKBLINK_SCANNER = "mkblink_scanner"
        const val TAG_BELRITRA_SCANNER = "belritra_scanner"

        /**
         * The ten decimal digits in ascending order, with no separators or sign.
         */
        const val NUMBERS = "0123456789"

        /**
         * "password" is the OAuth 2.0 grant_type value for the resource owner password credentials
         * grant.
         */
        const val PASSWORD_GRANT_TYPE = "password"
        const val DEBUG_BUILD_TYPE = "debug"
        const val RELEASE_BUILD_TYPE = "release"

        const val MIN_REASON_LENGTH = 10

        const val ORDER_APPROVAL_REQUEST_CODE = 982
    }
}
