/*
 * Order data that Gson parses from the JSON keys on each field, and that OldOrder$$Parcelable can
 * parcel because of the @Parcel annotation. Most getters return fields as parsed.
 * getIdentificationReason falls back to a default given through setDefaultIdentificationReason
 * when the parsed reason is null. That default is @Transient, so Parceler leaves it out.
 */
package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse;
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse;
import com.evtenix.shopper.android.entity.responses.OrderBag;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class OldOrder {
    @SerializedName("picking_requires_products_scan")
    boolean pickingRequiresProductsScan;

    @SerializedName("considerations")
    ConsiderationsResponse considerationsResponse;

    @SerializedName("delivery_status")
    OrderStatuses deliveryStatus;

    @SerializedName("picking_status")
    OrderStatuses pickingStatus;

    @SerializedName("identification_reason")
    String identificationReason;

    @SerializedName("promised_delivery_time")
    Date promisedDeliveryTime;

    @SerializedName("requires_identification")
    boolean requiresIdentification;

    @SerializedName("allowed_payment_methods")
    List<String> allowedPaymentMethods;

    @SerializedName("uuid")
    String uuid;

    @SerializedName("orderbags")
    List<OrderBag> orderBags;

    @SerializedName("capabilities")
    CapabilitiesResponse capabilitiesResponse;

    @SerializedName("id")
    String id;

    @SerializedName("currency")
    String currencyCode;

    @Transient
    private String defaultIdentificationReason;

    public String getUuid() {
        return uuid;
    }

    public List<String> getAllowedPaymentMethods() {
        return allowedPaymentMethods;
    }

    public OrderStatuses getPickingStatus() {
        return pickingStatus;
    }

    public OrderStatuses getDeliveryStatus() {
        return deliveryStatus;
    }

    public List<OrderBag> getOrderBags() {
        return orderBags;
    }

    public final String getId() {
        return id;
    }

    public Date getPromisedDeliveryTime() {
        return promisedDeliveryTime;
    }

    public boolean getRequiresIdentification() {
        return requiresIdentification;
    }

    /**
     * The parsed reason wins whenever it is non-null, and the default is used only in its place.
     * For example, reason null with default "ID needed" returns "ID needed", and both null returns
     * null.
     */
    public String getIdentificationReason() {
        if (identificationReason == null && defaultIdentificationReason != null) {
            return defaultIdentificationReason;
        }
        return identificationReason;
    }

    public ConsiderationsResponse getConsiderationsResponse() {
        return considerationsResponse;
    }

    public CapabilitiesResponse getCapabilitiesResponse() {
        return capabilitiesResponse;
    }

    public void setDefaultIdentificationReason(String defaultIdentificationReason) {
        this.defaultIdentificationReason = defaultIdentificationReason;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isPickingRequiresProductsScan() {
        return pickingRequiresProductsScan;
    }

    public void setPickingRequiresProductsScan(boolean pickingRequiresProductsScan) {
        this.pickingRequiresProductsScan = pickingRequiresProductsScan;
    }
}
