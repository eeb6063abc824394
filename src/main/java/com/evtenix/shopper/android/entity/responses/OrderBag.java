/*
 * Gson-mapped pairing of a Bag with a quantity. The constructors either copy the quantity from the
 * Bag or take it separately.
 */
package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OrderBag {

    @SerializedName("bag")
    public Bag bag;

    @SerializedName("quantity")
    public int quantity;

    public OrderBag() {
    }

    /**
     * Takes the quantity from the bag itself, so a null bag throws NullPointerException here.
     */
    public OrderBag(Bag bag) {
        this.bag = bag;
        this.quantity = bag.getQuantity();
    }

    /**
     * Stores the quantity as given, which may differ from the value the bag itself reports.
     */
    public OrderBag(Bag bag, int quantity) {
        this.bag = bag;
        this.quantity = quantity;
    }

    public Bag getBag() {
        return bag;
    }

    public int getQuantity() {
        return quantity;
    }
}
