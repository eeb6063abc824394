/*
 * Holds order data copied from an OrderResponse (uuid, rejectable flag, multiplier, store branch)
 * plus an order kind that is set separately from a string.
 */
package com.evtenix.shopper.android.ui.orders.background.model;

import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderKind;
import com.evtenix.shopper.android.utils.Utils;

public class OrderModel {

    private String UUID;
    private boolean rejectable;
    private String multiplier;
    private StoreBranchModel branch;
    private OrderKind orderKind;

    public OrderModel() {
    }

    /**
     * branch stays null when the response has no store branch, and orderKind stays null until
     * setOrderKind is called.
     */
    public OrderModel(OrderResponse orderResponse) {
        this.UUID = orderResponse.getUuid();
        this.rejectable = orderResponse.isRejectable();
        this.multiplier = orderResponse.getMultiplier();
        if (orderResponse.getStoreBranch() != null) {
            this.branch = new StoreBranchModel(orderResponse.getStoreBranch());
        }
    }

    public StoreBranchModel getBranch() {
        return branch;
    }

    public void setBranch(StoreBranchModel branch) {
        this.branch = branch;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getUUID() {
        return UUID;
    }

    public boolean isRejectable() {
        return rejectable;
    }

    public void setRejectable(boolean rejectable) {
        this.rejectable = rejectable;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public String getMultiplier() {
        return multiplier;
    }

    /**
     * A null or empty string gives NORMAL; any other string must match a constant name exactly,
     * since Enum.valueOf is case-sensitive and throws IllegalArgumentException otherwise.
     */
    public void setOrderKind(String orderKind) {
        this.orderKind = Utils.checkStringNotNullOrEmpty(orderKind) ? OrderKind.valueOf(orderKind) : OrderKind.NORMAL;
    }

    public OrderKind getOrderKind() {
        return orderKind;
    }

}
