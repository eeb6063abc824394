/*
 * Order totals that Gson fills from the serialized names, holding the item counts and the ticket
 * amount, with package-private fields the parcel wrapper reads and writes directly.
 */
package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OrderSummary {

    @SerializedName("unique_items")
    int uniqueItems;

    @SerializedName("total_items")
    int totalItems;

    @SerializedName("total_ticket_amount")
    AmountResponse totalTicket;

    public int getUniqueItems() {
        return uniqueItems;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public AmountResponse getTotalTicket() {
        return totalTicket;
    }
}
