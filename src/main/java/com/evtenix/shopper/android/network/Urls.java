/*
 * Holds every REST endpoint path the app calls, as string constants built by plain concatenation
 * from a few version prefixes. Each constant starts with "/", so it is a path only and carries no
 * host. Segments in braces such as {orderUuid} follow Retrofit's path-parameter syntax, and a
 * caller's @Path name must match the brace text exactly and case-sensitively. Those names vary
 * from entry to entry ({uuid}, {orderUUID}, {order_uuid}, {orderUuId}), so always copy them from
 * the constant. Trailing slashes also vary and are part of each path, so keep them as written.
 */
package com.evtenix.shopper.android.network;

public class Urls {

    /**
     * Prefix for most order and shopper endpoints; every constant built from it ends up under
     * "/shopper_api/v100/shopper/".
     */
    private static final String SHOPPER_API_VERSIONING_BASE_URL = "/shopper_api/v100/shopper/";
    /**
     * Written as a full literal rather than derived from the prefix above, so changing the version
     * means editing this string too.
     */
    public static final String SHOPPER_ME_API_VERSIONING = "/shopper_api/v100/shopper/me";
    private static final String CURRENT_API_VERSIONING = "v100";
    /**
     * Version root without the "/shopper" segment, used for config, cards, onboarding, last orders
     * and order summary.
     */
    private static final String SHOPPER_API_VERSIONING_BASE_SHORT = "/shopper_api/v100";
    /**
     * Older v1 root; it ends in a slash, so constants built from it append segments with no
     * leading slash.
     */
    private static final String SHOPPER_V1_BASE_URL_SHORT = "/shopper_api/v1/";

    // Auth
    public static final String CONTACT = "/shopper_api/v1/contact";
    /**
     * Device and password endpoints live under "/api/v1" on a separate tree from shopper_api, and
     * {deviceId} is the only placeholder here.
     */
    public static final String DEVICE = "/api/v1/user/devices/{deviceId}";
    public static final String DEVICES = "/api/v1/user/devices";
    public static final String RECOVER_PASSWORD = "/api/v1/user/password/reset";
    public static final String OAUTH2_TOKEN = "/oauth2/token/";
    public static final String STORES = "/api/v1/stores";
    /**
     * Expands to "/shopper_api/v100/shopper/pending_actions", the same tree as the long prefix but
     * reached through the short one.
     */
    public static final String PENDING_ACTIONS = SHOPPER_API_VERSIONING_BASE_SHORT + "/shopper/pending_actions";

    // Onboarding
    public static final String SHOPPER_STATUS = SHOPPER_ME_API_VERSIONING + "/update_info";

    // Checkout
    public final static String SHOPPER_CHECKOUT_DEFINITION = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/checkout_definition";

    // Issues
    public static final String ISSUES = SHOPPER_API_VERSIONING_BASE_URL + "orders/{uuid}/issues/";
    /**
     * Expands to "/shopper_api/v100/shopper/me/issues", which is the same text as
     * SHOPPER_ME_API_VERSIONING + "/issues".
     */
    public static final String SHOPPER_ISSUES = SHOPPER_API_VERSIONING_BASE_URL + "me" + "/issues";

    // Instructions
    public static final String INSTRUCTIONS = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUUID}/instructions";

    //Orders
    public static final String ORDERS = SHOPPER_API_VERSIONING_BASE_URL + "orders";

    public static final String SHOPPER_ME_AUTO_ASSIGN_ORDERS = SHOPPER_ME_API_VERSIONING + "/autoassign_orders";

    public static final String ORDER_REJECT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/reject";

    public static final String ORDER_NEARBY_BRANCHES = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/nearby_branches";

    public static final String DELIVERY_POOL_REJECT = SHOPPER_API_VERSIONING_BASE_URL + "reject_delivery_pool/{poolUUID}";

    /**
     * This exact path is also defined as UPLOAD_ORDER_VERIFICATION_ITEM, so a change here does not
     * carry over to that constant.
     */
    public static final String ORDER = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}";

    /**
     * Expands to "/shopper_api/v1/shopper" and is one of the few shopper endpoints still on v1.
     */
    public static final String SHOPPER = SHOPPER_V1_BASE_URL_SHORT + "shopper";


    // Products
    public static final String ADD_CUSTOM_PRODUCT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderIdentifier}/products";
    public static final String UPDATE_PRODUCT = SHOPPER_API_VERSIONING_BASE_URL + "orders/<product_type_url>";
    public static final String MARK_ORDER_PRODUCT_AS_REFUND = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/<product_type_url>/refund";
    public static final String SEARCH_PRODUCT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/products/search/";
    public static final String FLAG_PRODUCT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/products/{productId}/flag";
    public static final String FLAG_SCANNED_PRODUCT = "/api/v1/branches/{branchId}/products/{productId}/flag";
    public static final String ORDERS_PRODUCTS = SHOPPER_API_VERSIONING_BASE_URL + "orders/{uuid}/products";
    public static final String REPLACEMENT_ALTERNATIVE = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/replacement_alternatives/alternative/{alternative_id}/";
    public static final String REPLACEMENT_ALTERNATIVES = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/replacement_alternatives/";
    public static final String REPLACE_PRODUCT = SHOPPER_API_VERSIONING_BASE_URL + "orders/<product_type_url>";
    public static final String REPLACEMENT_ALTERNATIVES_STATUS = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/replacement_alternatives/status/";
    public static final String REPLACEMENT_ALTERNATIVES_OPT_OUT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/replacement_alternatives/opt-out/";

    public static final String SUGGESTIONS_PRE_CHECKOUT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{uuid}/suggestions_pre_checkout/";

    public static final String NEXT_PRODUCT_TO_SCAN = SHOPPER_API_VERSIONING_BASE_URL + "products/scan/branch/{branchId}";

    public static final String SCAN_PRODUCT = SHOPPER_API_VERSIONING_BASE_URL + "products/scan/{productId}";

    // Shopping Flow
    public static final String PRE_CHECKOUT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_external_id}/pre_checkout";
    public static final String CHECKOUT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_external_id}/checkout";
    public static final String PRE_DELIVERY = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/pre_delivery";
    public static final String RECEIPT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/receipt/";
    /**
     * RECEIPT_IMAGE resolves to the same path; unlike RECEIPT, neither ends in a slash.
     */
    public static final String RECEIPT_DELETE = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/receipt/{receiptId}";
    public static final String RECEIPT_PREFILL = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/parse_scan";
    public static final String RECEIPT_IMAGE = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/receipt/{receiptId}";
    /**
     * Same text as ORDER: "/shopper_api/v100/shopper/orders/{orderUuid}".
     */
    public static final String UPLOAD_ORDER_VERIFICATION_ITEM = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}";

    // Delivery
    public static final String DELIVERY = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/delivery";
    public static final String DELIVERY_ROUTE = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/routes";
    public static final String DELIVERY_READY_TO_GO = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/delivery_ready_to_go";
    public static final String DELIVERY_WAITING_HANDOFF = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/delivery_waiting_handoff";
    public static final String DELIVERY_ACCEPTED = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/delivery_accepted";
    public static final String HANDOFF_STATUS = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/handoff_status";
    public static final String DELIVERY_ON_DESTINATION = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/delivery_on_destination";

    // Config
    public static final String CONFIG = SHOPPER_API_VERSIONING_BASE_SHORT + "/config";
    public static final String CALL = SHOPPER_API_VERSIONING_BASE_URL + "conference";
    public static final String RATE_CALL = SHOPPER_API_VERSIONING_BASE_URL + "ordercall/{call_uuid}/rating/";
    public static final String PUSHER_TOKEN = SHOPPER_API_VERSIONING_BASE_URL + "pusher_auth/";
    public static final String OAUTH2_CHATKIT = "/messaging_api/v1/token/";
    /**
     * The path carries a fixed query string, v=3, so any further query parameters are appended
     * after it.
     */
    public static final String FIREBASE_TOKEN = SHOPPER_API_VERSIONING_BASE_URL + "firebase_token?v=3";

    public static final String LOCATIONS = SHOPPER_API_VERSIONING_BASE_URL + "locations";

    // Shopper
    public static final String SHOPPER_REFERRAL = SHOPPER_ME_API_VERSIONING + "/referral";
    public static final String SHOPPER_OVERVIEW = SHOPPER_API_VERSIONING_BASE_URL + "metrics";
    public static final String SHOPPER_METRIC_DETAILS = SHOPPER_API_VERSIONING_BASE_URL + "metrics/{metric_id}";
    public static final String SHOPPER_COMMISSIONS = SHOPPER_API_VERSIONING_BASE_URL + "commissions";
    public static final String SHOPPER_PAYMENTS_METHODS = SHOPPER_ME_API_VERSIONING + "/payment_methods";

    public static final String APPLICATION_CAPABILITIES = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/app_capabilities/";
    public static final String CREDIT_CARDS = SHOPPER_API_VERSIONING_BASE_SHORT + "/cards";

    //Taskgroups
    public static final String TASK_GROUPS ="/shopper_api/v100/shopper/taskgroups/";
    /**
     * Task-group paths are full literals that repeat "v100" rather than using the prefix constant,
     * so a version change has to edit all three.
     */
    public static final String TASK_GROUP_BY_ID ="/shopper_api/v100/shopper/taskgroups/{id}";
    public static final String TASK_MARK ="/shopper_api/v100/shopper/taskgroups/{id}/task/{task_id}";

    // Orders
    public static final String UPLOAD_INFO = SHOPPER_API_VERSIONING_BASE_URL + "file/upload_info/issues";
    public static final String UPLOAD_INFORMATION = SHOPPER_API_VERSIONING_BASE_URL + "file/upload_info/";
    public static final String PUT_FILE_INFORMATION = SHOPPER_API_VERSIONING_BASE_URL + "file/upload_info/orders/{orderUuid}";

    public static final String SOM_ASSIGNMENT = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/assign_som/";

    public static final String PICKING_ACCEPTED = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/picking_accepted";
    public static final String PICKING_READY_TO_GO = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuid}/picking_ready_to_go";
    public static final String PICKING_SHOPPING = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUUID}/picking_shopping";
    public static final String PICKING_WAITING_CUSTOMER_CONFIRMATION = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/picking_waiting_customer_confirmation/";

    //Last orders
    public static final String LAST_ORDERS = SHOPPER_API_VERSIONING_BASE_SHORT + "/last_orders";
    /**
     * Expands to "/shopper_api/v100/last_orders/{orderUuid}", outside the "/shopper/" segment.
     */
    public static final String LAST_ORDER_DETAIL = SHOPPER_API_VERSIONING_BASE_SHORT + "/last_orders/{orderUuid}";

    // Order Capabilities
    public static final String ONBOARDING = SHOPPER_API_VERSIONING_BASE_SHORT + "/onboarding";
    public static final String ORDER_CAPABILITIES = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/capabilities";
    /**
     * Built on the short root, so it expands to "/shopper_api/v100/orders/{orderUuid}/summary"
     * rather than the "/shopper/orders/" path used by ORDER.
     */
    public static final String ORDER_SUMMARY = SHOPPER_API_VERSIONING_BASE_SHORT + "/orders/{orderUuid}/summary";
    public static final String ORDER_CALLS = SHOPPER_API_VERSIONING_BASE_URL + "orders/{orderUuId}/calls/";
    public static final String CHAT_ROOMS = SHOPPER_API_VERSIONING_BASE_URL + "orders/{order_uuid}/chatrooms/{receiver}";
}
