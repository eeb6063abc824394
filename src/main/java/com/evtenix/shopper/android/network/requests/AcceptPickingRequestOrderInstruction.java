/*
 * Gson request body that passes order instructions, latitude, longitude and precision to the
 * parent request's constructor and adds the store branch id, serialized under store_branch_id.
 */
package com.evtenix.shopper.android.network.requests;

import com.evtenix.shopper.android.entity.requests.OrderInstructionLocationRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcceptPickingRequestOrderInstruction extends OrderInstructionLocationRequest {

    /**
     * Boxed Long, so a caller may pass a null branch id.
     */
    @SerializedName("store_branch_id")
    private Long branchId;

    public AcceptPickingRequestOrderInstruction(List<String> orderInstructions, double latitude, double longitude, float precision, Long branchId) {
        super(orderInstructions,latitude,longitude,precision);
        this.branchId = branchId;
    }

    public Long getBranchId() {
        return branchId;
    }

}
