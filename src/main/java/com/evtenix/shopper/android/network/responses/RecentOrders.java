/*
 * Wraps the "orders" list from a JSON response. hasRecentOrders leaves the emptiness test to
 * Utils.checkListNotEmpty, and RecentOrders$$Parcelable accesses the field directly.
 */
package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.commons.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RecentOrders {

    @SerializedName("orders")
    List<OrderResponse> orders;

    public List<OrderResponse> getOrders() {
        return orders;
    }

    public boolean hasRecentOrders() {
        return Utils.checkListNotEmpty(orders);
    }

}
