/*
 * Body holding a list of FlagReason entries under reasons, built either from one reason and
 * details pair or from a ready-made list.
 */
package com.evtenix.shopper.android.entity.requests;

import com.evtenix.shopper.android.network.responses.FlagReason;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlagScannedProductRequest {

    @SerializedName("reasons")
    List<FlagReason> reasons;

    public FlagScannedProductRequest(String reason, String details) {
        reasons = new ArrayList<>();
        // Null details become an empty string before the single FlagReason is built.
        if (details == null)
            details = "";
        reasons.add(new FlagReason(reason, details));
    }

    public FlagScannedProductRequest(List<FlagReason> reasons) {
        this.reasons = reasons;
    }
}
