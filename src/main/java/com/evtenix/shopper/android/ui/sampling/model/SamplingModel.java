package com.evtenix.shopper.android.ui.sampling.model;

/**
 * One product sample of an order as the samplings screen shows it: the sampled item, the units the
 * shopper carries and the shopper's choice (confirmed, or rejected with a reason).
 */
public class SamplingModel {

    public enum State {
        NOT_SELECTED,
        CONFIRM,
        REJECT,
    }

    private String orderId;
    private String id;
    private String itemImageUrl;
    private Integer itemQuantity;
    private String itemTitle;
    private Integer stockUnits;
    private State state = State.NOT_SELECTED;
    private SampleRejectReasonModel rejectReason;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public void setItemImageUrl(String itemImageUrl) {
        this.itemImageUrl = itemImageUrl;
    }

    public Integer getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(Integer itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public Integer getStockUnits() {
        return stockUnits;
    }

    public void setStockUnits(Integer stockUnits) {
        this.stockUnits = stockUnits;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public SampleRejectReasonModel getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(SampleRejectReasonModel rejectReason) {
        this.rejectReason = rejectReason;
    }
}
