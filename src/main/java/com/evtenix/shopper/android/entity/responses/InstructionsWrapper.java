/*
 * Gson-mapped holder for the "instructions" array of a response. The field is package-private so
 * the Parcelable wrapper can read and replace the list directly.
 */
package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class InstructionsWrapper {

    @SerializedName("instructions")
    List<OrderInstructionResponse> orderInstructionList;

    public InstructionsWrapper() {
    }

    /**
     * Stores the given list as is, including null.
     */
    public InstructionsWrapper(List<OrderInstructionResponse> orderInstructionList) {
        this.orderInstructionList = orderInstructionList;
    }

    public List<OrderInstructionResponse> getOrderInstructionList() {
        return orderInstructionList;
    }
}
