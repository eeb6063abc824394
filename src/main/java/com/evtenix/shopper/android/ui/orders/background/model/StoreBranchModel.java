package com.evtenix.shopper.android.ui.orders.background.model;

import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse;

/**
 * The branch of an order as the accept screens show it: name, store, address, logo, brand color
 * and position. Filled from the stored order columns or from an order response.
 */
public class StoreBranchModel {

    private long branchId;
    private double latitude;
    private double longitude;
    private String branchName;
    private String imageUrl;
    private String address;
    private String storeName;
    private String color;

    public StoreBranchModel() {
    }

    /**
     * A response without coordinates keeps 0 for them.
     */
    public StoreBranchModel(OrderStoreBranchResponse branch) {
        this.branchId = branch.getId();
        this.latitude = branch.getLatitude() != null ? branch.getLatitude() : 0;
        this.longitude = branch.getLongitude() != null ? branch.getLongitude() : 0;
        this.branchName = branch.getBranchName();
        this.imageUrl = branch.getImageUrl();
        this.address = branch.getAddress();
        this.storeName = branch.getStoreName();
        this.color = branch.getStoreBrandColor();
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
