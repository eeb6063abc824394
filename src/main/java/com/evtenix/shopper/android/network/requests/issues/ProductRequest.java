package com.evtenix.shopper.android.network.requests.issues;

import com.google.gson.annotations.SerializedName;

/**
 * A product named in a product issue: its id and product type.
 */
public class ProductRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
