/*
 * Request body that adds a status string, sent by Gson under the key "status", to the instruction
 * list held by the superclass; the constructor passes the instructions up first and then stores
 * the status.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateOrderStatusRequest extends OrderInstructionsRequest {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public UpdateOrderStatusRequest(List<String> instructions, String status) {
        super(instructions);
        this.status = status;
    }

}
