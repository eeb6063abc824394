/*
 * Holds the data shown for one order on the order summary: identifiers, picking and delivery
 * statuses, contacts, coordinates, addresses, item counts, totals and loyalty data. The
 * constructor fixes most fields. A few others (multiplier, chat capabilities, order kind, order
 * type, replacement flow, address clickability, model and logo) are filled in afterwards through
 * setters. The order type chooses which of the two statuses getOrderStatus reports, and
 * orderCanBeRejected and hasStartedShopping both build on that choice, so until setOrderType is
 * called they read the delivery status.
 */
package com.evtenix.shopper.android.fragments.ordersummary;

import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse;
import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse;
import com.evtenix.shopper.android.entity.responses.LoyaltyResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.commons.LimitInfoLevel;
import com.evtenix.shopper.data.remote.response.SomChatCapabilitiesResponse;

import java.util.Date;

public class OrderInformation {
    private final String orderUuid;
    /**
     * Both statuses are kept side by side; getOrderStatus returns pickingStatus only when
     * orderType is PICKING, and deliveryStatus otherwise.
     */
    private final OrderStatuses pickingStatus;
    private final OrderStatuses deliveryStatus;
    private final DefaultConsiderationResponse considerations;
    private final ConsiderationResponse callConsiderations;
    private final OrderContact customerContact;
    private final OrderContact shopperContact;
    private final OrderContact somContact;
    private final boolean canPickerCallClient;
    /**
     * The coordinates are boxed Doubles, so a missing location can be stored as null; the class
     * passes them through unchanged.
     */
    private final Double customerLat;
    private final Double customerLng;
    private final Double branchLat;
    private final Double branchLng;
    private final String storeName;
    private final String branchName;
    private final String branchAddress;
    private final String customerAddress;
    private final boolean isRejectable;
    private final String rejectDisclaimer;
    private final Date promisedDeliveryTime;
    private final AsapOrderInfo asapOrderInfo;
    private final LimitInfoLevel showLimitedInfo;
    private final int uniqueItems;
    private final int totalItems;
    private final Double total;
    private final String defaultOrderCurrencyCode;
    private LoyaltyResponse loyaltyResponse;
    /**
     * These fields and the ones after them, apart from branchId, are not filled in by the
     * constructor; they stay null or at their declared defaults until their setters run.
     */
    private String multiplier;
    private SomChatCapabilitiesResponse somChatCapabilitiesResponse;
    private String orderKind;
    private final String branchId;
    /**
     * Stays null until setOrderType is called; null or any value other than PICKING makes
     * getOrderStatus use deliveryStatus.
     */
    private OrderTypes orderType;
    /**
     * Defaults to true, and replacementFlow defaults to false, so both getters return a value even
     * if never set, unless a setter is given null.
     */
    private Boolean isCustomerAddressClickeable = true;
    private Boolean replacementFlow = false;
    private OrderInformationModel orderInformationModel;
    private String storeLogo;

    /**
     * Copies each argument straight into its field with no checks, storing null objects as given;
     * orderType and the setter-only fields keep their defaults, so callers set them after
     * construction.
     */
    public OrderInformation(String orderUuid,
                            OrderStatuses pickingStatus, OrderStatuses deliveryStatus,
                            DefaultConsiderationResponse considerations,
                            ConsiderationResponse callConsiderations,
                            OrderContact customerContact, OrderContact shopperContact, OrderContact somContact,
                            boolean canPickerCallClient,
                            Double customerLat, Double customerLng,
                            Double branchLat, Double branchLng,
                            String storeName, String branchName,
                            String branchAddress, String customerAddress,
                            boolean isRejectable, String rejectDisclaimer,
                            Date promisedDeliveryTime,
                            AsapOrderInfo asapOrderInfo,
                            LimitInfoLevel showLimitedInfo,
                            int uniqueItems,
                            int totalItems,
                            Double total,
                            String defaultOrderCurrencyCode,
                            LoyaltyResponse loyaltyResponse,
                            String branchId) {
        this.orderUuid = orderUuid;
        this.pickingStatus = pickingStatus;
        this.deliveryStatus = deliveryStatus;
        this.considerations = considerations;
        this.callConsiderations = callConsiderations;
        this.customerContact = customerContact;
        this.shopperContact = shopperContact;
        this.somContact = somContact;
        this.canPickerCallClient = canPickerCallClient;
        this.customerLat = customerLat;
        this.customerLng = customerLng;
        this.branchLat = branchLat;
        this.branchLng = branchLng;
        this.storeName = storeName;
        this.branchName = branchName;
        this.branchAddress = branchAddress;
        this.customerAddress = customerAddress;
        this.isRejectable = isRejectable;
        this.rejectDisclaimer = rejectDisclaimer;
        this.promisedDeliveryTime = promisedDeliveryTime;
        this.asapOrderInfo = asapOrderInfo;
        this.showLimitedInfo = showLimitedInfo;
        this.uniqueItems = uniqueItems;
        this.totalItems = totalItems;
        this.total = total;
        this.defaultOrderCurrencyCode = defaultOrderCurrencyCode;
        this.loyaltyResponse = loyaltyResponse;
        this.branchId = branchId;
    }

    /**
     * Picks the status that matches the order's role. For example, with orderType PICKING and
     * pickingStatus PICKING_ACCEPTED it returns PICKING_ACCEPTED; with orderType null it falls
     * through to deliveryStatus.
     */
    OrderStatuses getOrderStatus() {
        if (orderType == OrderTypes.PICKING) {
            return pickingStatus;
        } else {
            return deliveryStatus;
        }
    }

    /**
     * Needs the isRejectable flag and a current status outside the two ASSIGNED states. With
     * isRejectable true, status PICKING_ASSIGNED gives false and PICKING_ACCEPTED gives true; with
     * isRejectable false the result is false and the status is never read.
     */
    public boolean orderCanBeRejected() {
        return isRejectable &&
                getOrderStatus() != OrderStatuses.PICKING_ASSIGNED &&
                getOrderStatus() != OrderStatuses.DELIVERY_ASSIGNED;
    }

    /**
     * Joins the store and branch names with a spaced middle dot, e.g. storeName "A" and branchName
     * "B" give "A · B".
     */
    String getStoreTitle() {
        return storeName + " · " + branchName;
    }

    /**
     * Counts every status other than PICKING_ASSIGNED, PICKING_ACCEPTED and PICKING_READY_TO_GO as
     * started, so delivery statuses also return true here.
     */
    boolean hasStartedShopping() {
        return getOrderStatus() != OrderStatuses.PICKING_ASSIGNED &&
                getOrderStatus() != OrderStatuses.PICKING_ACCEPTED &&
                getOrderStatus() != OrderStatuses.PICKING_READY_TO_GO;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public void setSomChatCapabilitiesResponse(SomChatCapabilitiesResponse somChatCapabilitiesResponse) {
        this.somChatCapabilitiesResponse = somChatCapabilitiesResponse;
    }

    public SomChatCapabilitiesResponse getSomChatCapabilitiesResponse() {
        return somChatCapabilitiesResponse;
    }

    public void setOrderKind(String orderKind) {
        this.orderKind = orderKind;
    }

    public String getOrderKind() {
        return orderKind;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public OrderContact getSomContact() {
        return somContact;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getRejectDisclaimer() {
        return rejectDisclaimer;
    }

    public OrderContact getCustomerContact() {
        return customerContact;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public OrderContact getShopperContact() {
        return shopperContact;
    }

    public LimitInfoLevel getShowLimitedInfo() {
        return showLimitedInfo;
    }

    public Date getPromisedDeliveryTime() {
        return promisedDeliveryTime;
    }

    public AsapOrderInfo getAsapOrderInfo() {
        return asapOrderInfo;
    }

    public int getUniqueItems() {
        return uniqueItems;
    }

    /**
     * Raw flag only; orderCanBeRejected also checks the current status before allowing a
     * rejection.
     */
    public boolean isRejectable() {
        return isRejectable;
    }

    public String getDefaultOrderCurrencyCode() {
        return defaultOrderCurrencyCode;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public Double getTotal() {
        return total;
    }

    public DefaultConsiderationResponse getConsiderations() {
        return considerations;
    }

    /**
     * Returns the stored picking status whatever orderType is, unlike getOrderStatus.
     */
    public OrderStatuses getPickingStatus() {
        return pickingStatus;
    }

    public Double getBranchLat() {
        return branchLat;
    }

    public Double getBranchLng() {
        return branchLng;
    }

    public Double getCustomerLat() {
        return customerLat;
    }

    public Double getCustomerLng() {
        return customerLng;
    }

    public ConsiderationResponse getCallConsiderations() {
        return callConsiderations;
    }

    public boolean isCanPickerCallClient() {
        return canPickerCallClient;
    }

    /**
     * Changing the type switches which status getOrderStatus reads, and with it the results of
     * orderCanBeRejected and hasStartedShopping.
     */
    public void setOrderType(OrderTypes orderType) {
        this.orderType = orderType;
    }

    public OrderTypes getOrderType() {
        return orderType;
    }

    public void setReplacementFlow(Boolean replacementFlow) {
        this.replacementFlow = replacementFlow;
    }

    public Boolean getReplacementFlow() {
        return replacementFlow;
    }

    public Boolean isCustomerAddressClickeable() {
        return isCustomerAddressClickeable;
    }

    public void setCustomerAddressClickeable(Boolean customerAddressClickeable) {
        isCustomerAddressClickeable = customerAddressClickeable;
    }

    public LoyaltyResponse getLoyaltyResponse() {
        return loyaltyResponse;
    }

    public OrderInformationModel getOrderInformationModel() {
        return orderInformationModel;
    }

    public void setOrderInformationModel(OrderInformationModel orderInformationModel) {
        this.orderInformationModel = orderInformationModel;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String logo) {
        this.storeLogo = logo;
    }

    /**
     * Final and set only by the constructor, unlike the setter-backed fields above.
     */
    public String getBranchId() {
        return branchId;
    }
}
