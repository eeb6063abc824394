/*
 * Location-stamped order instruction request for accepting a picking, which adds the store branch
 * id as store_branch_id to the fields of OrderInstructionLocationRequest.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcceptPickingRequestOrderInstruction extends OrderInstructionLocationRequest {

    @SerializedName("store_branch_id")
    private Long branchId;

    public AcceptPickingRequestOrderInstruction(List<String> instruction, double lat, double lng, float precision, Long branchId) {
        super(instruction, lat, lng, precision);
        this.branchId = branchId;
    }

    public Long getBranchId() {
        return branchId;
    }
}
