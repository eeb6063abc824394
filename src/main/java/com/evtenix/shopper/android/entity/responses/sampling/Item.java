package com.evtenix.shopper.android.entity.responses.sampling;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The product of a sampling: id, title, image and how many units to hand over.
 */
@Parcel
public class Item {
    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("image")
    String imageUrl;
    @SerializedName("quantity")
    Integer quantity;

    public Item() {
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public Integer getQuantity() { return quantity; }

    public void setQuantity(Integer quantity) { this.quantity = quantity; }
}
