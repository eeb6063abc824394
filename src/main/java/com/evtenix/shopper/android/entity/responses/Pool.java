/*
 * Pool data mapped from JSON by Gson through the serialized names, with plain accessors and a
 * static parser that turns a JSON string into a Pool. Its package-private fields are read and
 * written directly by the parcel wrapper.
 */
package com.evtenix.shopper.android.entity.responses;

import com.evtenix.shopper.commons.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Pool {

    @SerializedName("id")
    String id;

    @SerializedName("rejectable")
    boolean rejectable;

    @SerializedName("pooling_sequence")
    int poolingSequence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isRejectable() {
        return rejectable;
    }

    public void setRejectable(boolean rejectable) {
        this.rejectable = rejectable;
    }

    public int getPoolingSequence() {
        return poolingSequence;
    }

    public void setPoolingSequence(int poolingSequence) {
        this.poolingSequence = poolingSequence;
    }

    /**
     * Returns null when Utils.checkStringNotNullOrEmpty rejects the input; otherwise Gson builds
     * the Pool. A NullPointerException thrown during parsing is printed and also yields null,
     * while any other exception from Gson, such as one raised for malformed JSON, is not caught
     * here and reaches the caller.
     */
    public static Pool serializePool(String json) {
        try {
            if (Utils.checkStringNotNullOrEmpty(json)) {
                Gson gson = new Gson();
                return gson.fromJson(json, Pool.class);
            }
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }
}
