/*
 * Holds one sampling result. Gson fills item, reject_reasons and shopper_stock_units from JSON,
 * while state, reason and orderId are set by the app's own code. Parceler carries every field
 * through the generated wrapper, which reads and writes these package-private fields directly.
 */
package com.evtenix.shopper.android.entity.responses.sampling;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SampleResponse {
    @SerializedName("item")
    Item item;
    @SerializedName("reject_reasons")
    List<SampleRejectReasonResponse> rejectReasons;
    /**
     * Boxed so that an absent value stays null; the wrapper writes a null marker for it.
     */
    @SerializedName("shopper_stock_units")
    Integer stockUnits;
    /**
     * Without an annotation, Gson matches these by their field names.
     */
    State state;
    SampleRejectReasonResponse reason;
    String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public enum State {
        NOT_SELECTED,
        CONFIRM,
        REJECT,
    }

    /**
     * Gson and the Parcel wrapper both call this constructor, so state starts as NOT_SELECTED when
     * JSON omits it. Unparcelling then overwrites it with the stored value, even when that value
     * is null.
     */
    public SampleResponse() {
        this.state = State.NOT_SELECTED;
    }

    public Item getItem() {
        return this.item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public SampleRejectReasonResponse getReason() {
        return reason;
    }

    public void setReason(SampleRejectReasonResponse reason) {
        this.reason = reason;
    }

    public List<SampleRejectReasonResponse> getRejectReasons() {
        return rejectReasons;
    }

    public void setRejectReasons(List<SampleRejectReasonResponse> rejectReasons) {
        this.rejectReasons = rejectReasons;
    }

    public Integer getStockUnits() {
        return stockUnits;
    }

    public void setStockUnits(Integer stockUnits) {
        this.stockUnits = stockUnits;
    }

    @Override
    public String toString() {
        return "SampleResponse{" +
                "item=" + item +
                ", rejectReasons=" + rejectReasons +
                ", stockUnits='" + stockUnits + '\'' +
                ", state=" + state +
                ", reason=" + reason +
                '}';
    }
}
