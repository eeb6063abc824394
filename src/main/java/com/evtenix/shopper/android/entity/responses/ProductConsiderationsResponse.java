/*
 * Considerations for picking, read by Gson from the picking key, with a getter that turns a
 * missing list into an empty one.
 */
package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductConsiderationsResponse {

    @SerializedName("picking")
    List<ConsiderationResponse> pickingConsiderations;

    /**
     * When the field is null this returns a new empty list each call, so items added to it are not
     * kept on the object.
     */
    public List<ConsiderationResponse> getPickingConsiderations() {
        return pickingConsiderations == null ? new ArrayList<>() : pickingConsiderations;
    }

    public void setPickingConsiderations(List<ConsiderationResponse> pickingConsiderations) {
        this.pickingConsiderations = pickingConsiderations;
    }
}
