/*
 * Response model for an order's details: address, bags, products, a total field, named receipt
 * fields, samples and the order itself, each mapped from the JSON key in its @SerializedName. It
 * offers only getters. OrderDetails$$Parcelable reads and assigns the package-private fields
 * directly when the object is parcelled.
 */
package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.entity.responses.Bag;
import com.evtenix.shopper.android.entity.responses.OrderAddress;
import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OrderDetails {

    @SerializedName("address")
    OrderAddress address;

    @SerializedName("bags")
    List<Bag> bags;

    /**
     * Starts as an empty list, so getOrderProducts returns an empty list rather than null until
     * something assigns the field.
     */
    @SerializedName("products")
    List<OrderProduct> orderProducts = new ArrayList<>();

    @SerializedName("total_field")
    ReceiptField totalField;

    /**
     * Declared as HashMap, which matches the HashMap that OrderDetails$$Parcelable rebuilds on
     * read.
     */
    @SerializedName("receipt_fields")
    HashMap<String, ReceiptField> receiptFields;

    @SerializedName("samplings")
    List<SampleResponse> samples;

    @SerializedName("order")
    OldOrder order;

    public List<Bag> getBags() {
        return bags;
    }

    public List<OrderProduct> getOrderProducts() {
        return orderProducts;
    }

    public OldOrder getOrder() {
        return order;
    }

    public HashMap<String, ReceiptField> getReceiptFields() {
        return receiptFields;
    }

    public ReceiptField getTotalField() {
        return totalField;
    }

    public List<SampleResponse> getSamples() {
        return samples;
    }

    public OrderAddress getAddress() {
        return address;
    }
}
