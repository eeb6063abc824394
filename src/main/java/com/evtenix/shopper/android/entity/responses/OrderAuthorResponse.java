package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Who sent an order instruction: name, role and picture.
 */
@Parcel
public class OrderAuthorResponse {

    @SerializedName("name")
    String name;

    @SerializedName("role")
    String role;

    @SerializedName("picture_url")
    String pictureUrl;

    public OrderAuthorResponse() {
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getRole() { return role; }

    public void setRole(String role) { this.role = role; }

    public String getPictureUrl() { return pictureUrl; }

    public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
}
