package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The store branch of an order (also the branches offered near it). Fields are package-private so
 * OrderResponse and the $$Parcelable wrapper can set them directly.
 */
@Parcel
public class OrderStoreBranchResponse {

    @SerializedName("id")
    long id;

    @SerializedName("address")
    String address;

    @SerializedName("store_name")
    String storeName;

    @SerializedName("branch_name")
    String branchName;

    @SerializedName("lat")
    Double latitude;

    @SerializedName("lng")
    Double longitude;

    @SerializedName("image")
    String image;

    @SerializedName("image_url")
    String imageUrl;

    @SerializedName("store_brand_color")
    String storeBrandColor;

    @SerializedName("is_current")
    boolean isCurrent;

    public OrderStoreBranchResponse() {
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getStoreName() { return storeName; }

    public void setStoreName(String storeName) { this.storeName = storeName; }

    public String getBranchName() { return branchName; }

    public void setBranchName(String branchName) { this.branchName = branchName; }

    public Double getLatitude() { return latitude; }

    public void setLatitude(Double latitude) { this.latitude = latitude; }

    public Double getLongitude() { return longitude; }

    public void setLongitude(Double longitude) { this.longitude = longitude; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getStoreBrandColor() { return storeBrandColor; }

    public void setStoreBrandColor(String storeBrandColor) { this.storeBrandColor = storeBrandColor; }

    public boolean isCurrent() { return isCurrent; }

    public void setCurrent(boolean current) { isCurrent = current; }
}
