/*
 * Holds one order as Gson maps it from JSON keys named in SerializedName, and as the Parcelable
 * wrapper copies it field by field; fields marked Transient are left out of parcels. cursorToOrder
 * rebuilds an order from a database row whose simple values sit in columns and whose nested
 * objects are stored as JSON text. Most other methods are plain accessors. The status helpers
 * first pick the picking or the delivery status by order type, then test it against named
 * constants or the enum's declaration order. The fields are package-private so the wrapper in the
 * same package can read and assign them directly.
 */
package com.evtenix.shopper.android.entity.responses;

import android.database.Cursor;

import com.evtenix.shopper.android.entity.responses.customdeserializer.OrderInformationResponseDeserializer;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.commons.Utils;
import com.evtenix.shopper.data.remote.response.SomChatCapabilitiesResponse;
import com.evtenix.shopper.data.remote.response.TopicResponse;
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse;
import com.evtenix.shopper.data.remote.response.order.FeatureFlagsResponse;
import com.evtenix.shopper.data.remote.response.order.ProductSaleRestrictionResponse;
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class OrderResponse {

    @SerializedName("chat_url")
    String chatUrl;

    @SerializedName("customer")
    CustomerResponse customer;

    @SerializedName("feature_flags")
    FeatureFlagsResponse featureFlagsResponse;

    @SerializedName("loyalty")
    LoyaltyResponse loyaltyResponse;

    /**
     * Transient, so it is lost when the order passes through a Parcel. cursorToOrder sets it from
     * the multiplier column.
     */
    @SerializedName("multiplier")
    @Transient
    String multiplier;

    /**
     * Transient and never set in cursorToOrder. Order information read from a database row goes
     * into customOrderInformationResponse instead.
     */
    @SerializedName("order_information")
    @Transient
    OrderInformationResponse orderInformationResponse;

    @SerializedName("order_kind")
    String orderKind;

    @SerializedName("summary")
    OrderSummary orderSummary;

    @SerializedName("picker")
    ShopperInfo picker;

    @SerializedName("pool")
    Pool pool;

    @SerializedName("id")
    String id;

    @SerializedName("uuid")
    String uuid;

    @SerializedName("picking_status")
    OrderStatuses pickingStatus;

    @SerializedName("delivery_status")
    OrderStatuses deliveryStatus;

    @SerializedName("type")
    OrderTypes type;

    @SerializedName("promised_delivery_time")
    Date promisedDeliveryTime;

    @SerializedName("asap_order_info")
    @Transient
    AsapOrderInfoResponse asapOrderInfoResponse;

    @SerializedName("address")
    OrderAddress address;

    @SerializedName("store_branch")
    OrderStoreBranchResponse storeBranch;

    /**
     * Transient. cursorToOrder always creates a value for it, while a parcelled copy comes back
     * with it null.
     */
    @SerializedName("som_chat_capabilities")
    @Transient
    SomChatCapabilitiesResponse somChatCapabilitiesResponse;

    @SerializedName("rejectable")
    boolean rejectable;

    @SerializedName("show_limited_info")
    boolean showLimitedInfo;

    @SerializedName("reject_disclaimer")
    String rejectDisclaimer;

    @SerializedName("driver")
    ShopperInfo driver;

    @SerializedName("shopping_operation_manager")
    SomInfo somInfo;

    @SerializedName("start_delivery_time")
    String startDeliveryTime;

    @SerializedName("end_delivery_time")
    String endDeliveryTime;

    @SerializedName("start_picking_time")
    String startPickingTime;

    @SerializedName("end_picking_time")
    String endPickingTime;

    @SerializedName("order_instructions")
    InstructionsWrapper instructionsWrapper;

    /**
     * Has no SerializedName, so Gson matches it by its field name. It stays -1 until cursorToOrder
     * or setDeliveryIndex assigns a position.
     */
    int deliveryIndex = -1;

    @SerializedName("issue_categories")
    @Transient
    private List<CategoryResponse> issueCategories;

    @SerializedName("delivered_products_quantity")
    int deliveredProductsQuantity = 0;

    /**
     * A Boolean rather than a boolean, so a null value is possible. The wrapper keeps null apart
     * from false with its -1 marker.
     */
    @SerializedName("replacement_flow_enabled")
    Boolean replacementFlowEnabled = false;

    /**
     * Both lists start empty, so an order parsed without these keys, or loaded from a row whose
     * column is null, still has a list to iterate.
     */
    @SerializedName("supported_units")
    List<SupportedUnitResponse> supportedUnitResponseList = new ArrayList<>();

    @SerializedName("product_sale_restrictions")
    List<ProductSaleRestrictionResponse> productSaleRestrictionResponseList = new ArrayList<>();

    @Transient
    private CustomOrderInformationResponse customOrderInformationResponse = null;

    /**
     * Sorts by delivery status in descending declaration order. For example, ordinals 5 and 2 give
     * 2 - 5 = -3, so the order with ordinal 5 comes first. Both orders need a non-null delivery
     * status.
     */
    public static Comparator<OrderResponse> deliveryStatusComparator = new Comparator<OrderResponse>() {
        @Override
        public int compare(OrderResponse orderResponse, OrderResponse orderResponse2) {
            return orderResponse2.getDeliveryStatus().ordinal() - orderResponse.getDeliveryStatus().ordinal();
        }
    };

    /**
     * Returns a new Order from the data obtained from the db cursor.
     * */
    public static OrderResponse cursorToOrder(Cursor cursor) {
        // Columns are looked up by name. picking_status, delivery_status and type must hold exact
        // constant names, because valueOf throws on null or on an unknown name.
        OrderResponse orderResponse = new OrderResponse();
        orderResponse.id = cursor.getString(cursor.getColumnIndex("id"));
        orderResponse.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        orderResponse.pickingStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex("picking_status")));
        orderResponse.deliveryStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex("delivery_status")));
        orderResponse.multiplier = cursor.getString(cursor.getColumnIndex("multiplier"));
        orderResponse.orderKind = cursor.getString(cursor.getColumnIndex("order_kind"));
        // The flag is stored as an int, and only 1 counts as true.
        orderResponse.replacementFlowEnabled = cursor.getInt(cursor.getColumnIndex("replacement_flow")) == 1;
        orderResponse.type = OrderTypes.valueOf(cursor.getString(cursor.getColumnIndex("type")));

        // The branch is rebuilt from flattened store columns, so the row always yields a branch
        // object even when those columns are null.
        OrderStoreBranchResponse branch = new OrderStoreBranchResponse();
        branch.storeName = cursor.getString(cursor.getColumnIndex("store"));
        branch.branchName = cursor.getString(cursor.getColumnIndex("branch"));
        branch.imageUrl = cursor.getString(cursor.getColumnIndex("logo"));
        branch.id = cursor.getInt(cursor.getColumnIndex("branch_id"));
        branch.latitude = cursor.getDouble(cursor.getColumnIndex("store_lat"));
        branch.longitude = cursor.getDouble(cursor.getColumnIndex("store_lng"));
        branch.address = cursor.getString(cursor.getColumnIndex("store_address"));
        branch.storeBrandColor = cursor.getString(cursor.getColumnIndex("store_color"));
        orderResponse.storeBranch = branch;

        orderResponse.chatUrl = cursor.getString(cursor.getColumnIndex("chat_url"));

        CustomerResponse customer = new CustomerResponse();
        customer.fullName = cursor.getString(cursor.getColumnIndex("customer_name"));
        customer.avatar = cursor.getString(cursor.getColumnIndex("customer_image_url"));
        orderResponse.customer = customer;

        orderResponse.rejectable = cursor.getInt(cursor.getColumnIndex("is_rejectable")) == 1;
        orderResponse.showLimitedInfo = cursor.getInt(cursor.getColumnIndex("show_limited_info")) == 1;

        // The picker, driver and pool columns are parsed only when non-empty. Otherwise those
        // fields stay null, and getPoolKey then has no pool to read.
        if (Utils.checkStringNotNullOrEmpty(cursor.getString(cursor.getColumnIndex("picker")))) {
            orderResponse.picker = ShopperInfo.serializeShopper(cursor.getString(cursor.getColumnIndex("picker")));
        }

        if (Utils.checkStringNotNullOrEmpty(cursor.getString(cursor.getColumnIndex("driver")))) {
            orderResponse.driver = ShopperInfo.serializeShopper(cursor.getString(cursor.getColumnIndex("driver")));
        }

        if (Utils.checkStringNotNullOrEmpty((cursor.getString(cursor.getColumnIndex("pool"))))) {
            orderResponse.pool = Pool.serializePool(cursor.getString(cursor.getColumnIndex("pool")));
        }

        orderResponse.deliveryIndex = cursor.getInt(cursor.getColumnIndex("pool_delivery_position"));

        Type type = new TypeToken<List<TopicResponse>>() {
        }.getType();
        Gson gson = new Gson();
        // When the topics column is null, Gson returns null and the capabilities object gets a
        // null topic list. It is still created together with the canSendMessages flag.
        List<TopicResponse> topics = gson.fromJson(cursor.getString(cursor.getColumnIndex("som_chat_topics")), type);
        boolean canSendMessages = cursor.getInt(cursor.getColumnIndex("som_chat_capabilities")) == 1;
        orderResponse.somChatCapabilitiesResponse =
                new SomChatCapabilitiesResponse(canSendMessages, topics);
        orderResponse.orderKind = cursor.getString(cursor.getColumnIndex("order_kind"));

        // The address, feature flags, units, loyalty and restrictions are each parsed only when
        // their column is non-null. A null column leaves the field at its default, such as an
        // empty list.
        if (cursor.getString(cursor.getColumnIndex("address")) != null) {
            OrderAddress address = gson.fromJson(cursor.getString(cursor.getColumnIndex("address")), OrderAddress.class);

            if (address != null) {
                orderResponse.address = address;
            }
        }

        if (cursor.getString(cursor.getColumnIndex("feature_flags")) != null) {
            FeatureFlagsResponse featureFlagsResponse =
                    gson.fromJson(cursor.getString(cursor.getColumnIndex("feature_flags")), FeatureFlagsResponse.class);
            if (featureFlagsResponse != null) {
                orderResponse.setFeatureFlagsResponse(featureFlagsResponse);
            }
        }

        if (cursor.getString(cursor.getColumnIndex("supported_units")) != null) {
            type = new TypeToken<List<SupportedUnitResponse>>() {
            }.getType();
            orderResponse.setSupportedUnitResponseList(
                    (List<SupportedUnitResponse>) gson.fromJson(cursor
                            .getString(cursor.getColumnIndex("supported_units")), type));
        }

        if (cursor.getString(cursor.getColumnIndex("loyalty")) != null) {
            type = new TypeToken<LoyaltyResponse>() {
            }.getType();

            orderResponse.setLoyaltyResponse(
                    (LoyaltyResponse) gson.fromJson(cursor
                            .getString(cursor.getColumnIndex("loyalty")), type));
        }

        if (cursor.getString(cursor.getColumnIndex("product_sale_restrictions")) != null) {
            type = new TypeToken<List<ProductSaleRestrictionResponse>>() {
            }.getType();
            orderResponse.setProductSaleRestrictionResponseList(
                    (List<ProductSaleRestrictionResponse>) gson.fromJson(cursor
                            .getString(cursor.getColumnIndex("product_sale_restrictions")), type));
        }

        // Order information needs a Gson with OrderInformationResponseDeserializer registered for
        // CustomOrderInformationResponse. The result goes into the transient custom field.
        if (cursor.getString(cursor.getColumnIndex("order_information")) != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(CustomOrderInformationResponse.class, new OrderInformationResponseDeserializer());
            Gson customGson = gsonBuilder.create();
            CustomOrderInformationResponse customOrderInformationResponse = customGson.fromJson(cursor
                    .getString(cursor.getColumnIndex("order_information")), CustomOrderInformationResponse.class);
            orderResponse.setCustomOrderInformationResponse(customOrderInformationResponse);
        }

        return orderResponse;
    }

    /**
     * Goes through getStatus, so a picking order is tested on its picking status and any other
     * type on its delivery status.
     */
    public boolean isPending() {
        return getStatus() == OrderStatuses.PICKING_ASSIGNED ||
                getStatus() == OrderStatuses.DELIVERY_ASSIGNED;
    }

    public String getId() {
        return id;
    }

    public void setId(String orderId) {
        this.id = orderId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Only type PICKING selects pickingStatus. Every other value, including a null type, selects
     * deliveryStatus.
     */
    public OrderStatuses getStatus() {
        return type == OrderTypes.PICKING ? pickingStatus : deliveryStatus;
    }

    public OrderStatuses getPickingStatus() {
        return pickingStatus;
    }

    public OrderStatuses getDeliveryStatus() {
        return deliveryStatus;
    }

    public OrderTypes getType() {
        return type;
    }

    public void setType(OrderTypes orderType) {
        this.type = orderType;
    }

    public Date getPromisedDeliveryTime() {
        return promisedDeliveryTime;
    }

    public AsapOrderInfoResponse getAsapOrderInfoResponse() {
        return asapOrderInfoResponse;
    }

    public CustomerResponse getCustomer() {
        return customer;
    }

    public OrderAddress getAddress() {
        return address;
    }

    public OrderStoreBranchResponse getStoreBranch() {
        return storeBranch;
    }

    public OrderSummary getOrderSummary() {
        return orderSummary;
    }

    public ShopperInfo getPicker() {
        return picker;
    }

    public SomInfo getSomInfo() {
        return somInfo;
    }

    public ShopperInfo getDriver() {
        return driver;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public boolean isRejectable() {
        return rejectable;
    }

    public boolean isShowLimitedInfo() {
        return showLimitedInfo;
    }

    public String getRejectOrderDisclaimer() {
        return rejectDisclaimer;
    }

    public Pool getPool() {
        return pool;
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }

    /**
     * Reads the id from pool, so pool must be non-null.
     */
    public String getPoolKey() {
        return pool.getId();
    }

    public int getDeliveryIndex() {
        return deliveryIndex;
    }

    public void setDeliveryIndex(int deliveryIndex) {
        this.deliveryIndex = deliveryIndex;
    }

    public InstructionsWrapper getInstructionsWrapper() {
        return instructionsWrapper;
    }

    /**
     * True for DELIVERY_ASSIGNED or for any status declared strictly between DELIVERY_ACCEPTED and
     * DELIVERED. Reordering the enum constants changes the answer, and deliveryStatus must be
     * non-null because equals is called on it.
     */
    public boolean isDeliveryPoolEnabled() {
        return deliveryStatus.
                equals(OrderStatuses.DELIVERY_ASSIGNED) ||
                (deliveryStatus.ordinal() > OrderStatuses.DELIVERY_ACCEPTED.ordinal() &&
                        deliveryStatus.ordinal() < OrderStatuses.DELIVERED.ordinal());
    }

    /**
     * Compares with ==, so a null deliveryStatus simply gives false.
     */
    public boolean shouldEnableBranchMapPin() {
        return deliveryStatus ==
                OrderStatuses.DELIVERY_ON_THE_WAY || deliveryStatus == OrderStatuses.DELIVERY_ON_DESTINATION;
    }

    public String getStartDeliveryTime() {
        return startDeliveryTime;
    }

    public String getEndDeliveryTime() {
        return endDeliveryTime;
    }

    public String getStartPickingTime() {
        return startPickingTime;
    }

    public String getEndPickingTime() {
        return endPickingTime;
    }

    public List<CategoryResponse> getIssueCategories() {
        return issueCategories;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public SomChatCapabilitiesResponse getSomChatCapabilitiesResponse() {
        return somChatCapabilitiesResponse;
    }

    public String getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(String orderKind) {
        this.orderKind = orderKind;
    }

    /**
     * Returns the boxed value. A null here is distinct from false, so callers that unbox it must
     * handle null first.
     */
    public Boolean getReplacementFlowEnabled() {
        return replacementFlowEnabled;
    }

    public void setReplacementFlowEnabled(Boolean replacementFlowEnabled) {
        this.replacementFlowEnabled = replacementFlowEnabled;
    }
    public LoyaltyResponse getLoyaltyResponse() {
        return loyaltyResponse;
    }

    public void setLoyaltyResponse(LoyaltyResponse loyaltyResponse) {
        this.loyaltyResponse = loyaltyResponse;
    }

    /**
     * Lists most fields for logging but not feature flags, supported units, sale restrictions or
     * replacement flow.
     */
    @Override
    public String toString() {
        return "OrderResponse{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", pickingStatus=" + pickingStatus +
                ", deliveryStatus=" + deliveryStatus +
                ", type=" + type +
                ", promisedDeliveryTime=" + promisedDeliveryTime +
                ", asapOrderInfo=" + asapOrderInfoResponse +
                ", customer=" + customer +
                ", address=" + address +
                ", storeBranch=" + storeBranch +
                ", orderSummary=" + orderSummary +
                ", picker=" + picker +
                ", driver=" + driver +
                ", somInfo=" + somInfo +
                ", chatUrl='" + chatUrl + '\'' +
                ", rejectable=" + rejectable +
                ", showLimitedInfo=" + showLimitedInfo +
                ", rejectDisclaimer='" + rejectDisclaimer + '\'' +
                ", startDeliveryTime='" + startDeliveryTime + '\'' +
                ", endDeliveryTime='" + endDeliveryTime + '\'' +
                ", startPickingTime='" + startPickingTime + '\'' +
                ", endPickingTime='" + endPickingTime + '\'' +
                ", pool=" + pool +
                ", instructionsWrapper=" + instructionsWrapper +
                ", deliveryIndex=" + deliveryIndex +
                ", issueCategories=" + issueCategories +
                ", deliveredProductsQuantity=" + deliveredProductsQuantity +
                ", multiplier='" + multiplier + '\'' +
                ", loyalty='" + loyaltyResponse + '\'' +
                '}';
    }

    public FeatureFlagsResponse getFeatureFlagsResponse() {
        return featureFlagsResponse;
    }

    public void setFeatureFlagsResponse(FeatureFlagsResponse featureFlagsResponse) {
        this.featureFlagsResponse = featureFlagsResponse;
    }

    public void setSupportedUnitResponseList(List<SupportedUnitResponse> supportedUnitResponseList) {
        this.supportedUnitResponseList = supportedUnitResponseList;
    }

    public List<SupportedUnitResponse> getSupportedUnitResponseList() {
        return supportedUnitResponseList;
    }

    public List<ProductSaleRestrictionResponse> getProductSaleRestrictionResponseList() {
        return productSaleRestrictionResponseList;
    }

    public void setProductSaleRestrictionResponseList(List<ProductSaleRestrictionResponse> productSaleRestrictionResponseList) {
        this.productSaleRestrictionResponseList = productSaleRestrictionResponseList;
    }

    /**
     * Set only through this setter or by Gson. The field is transient, so it is gone after
     * parceling.
     */
    public OrderInformationResponse getOrderInformationResponse() {
        return orderInformationResponse;
    }

    public void setOrderInformationResponse(OrderInformationResponse orderInformationResponse) {
        this.orderInformationResponse = orderInformationResponse;
    }

    public void setCustomOrderInformationResponse(CustomOrderInformationResponse customOrderInformationResponse) {
        this.customOrderInformationResponse = customOrderInformationResponse;
    }

    /**
     * Holds what cursorToOrder built with the custom deserializer; it is null when the
     * order_information column was null or the order came through a Parcel.
     */
    public CustomOrderInformationResponse getCustomOrderInformationResponse() {
        return customOrderInformationResponse;
    }
}
