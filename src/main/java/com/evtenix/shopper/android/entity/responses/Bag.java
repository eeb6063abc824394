package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A bag the shopper can use for an order, with how many of it are used. The order id and uuid are
 * set locally when the bag is stored for an order.
 */
@Parcel
public class Bag {

    String orderId;

    String orderUUID;

    @SerializedName("id")
    String id;

    @SerializedName("type")
    String type;

    @SerializedName("size")
    String size;

    @SerializedName("name")
    String name;

    @SerializedName("color")
    String color;

    @SerializedName("description")
    String description;

    @SerializedName("image_set")
    Iconset imageSet;

    @SerializedName("quantity")
    int quantity;

    public Bag() {
    }

    public String getOrderId() { return orderId; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public String getOrderUUID() { return orderUUID; }

    public void setOrderUUID(String orderUUID) { this.orderUUID = orderUUID; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getSize() { return size; }

    public void setSize(String size) { this.size = size; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getColor() { return color; }

    public void setColor(String color) { this.color = color; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public Iconset getImageSet() { return imageSet; }

    public void setImageSet(Iconset imageSet) { this.imageSet = imageSet; }

    public int getQuantity() { return quantity; }

    public void setQuantity(int quantity) { this.quantity = quantity; }
}
