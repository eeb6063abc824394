/*
 * Gson body that sends FlagReason entries under reasons, built from either one flag with details
 * or a caller's list.
 */
package com.evtenix.shopper.android.network.requests;

import com.evtenix.shopper.android.network.responses.FlagReason;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlagScannedProductRequest {

    @SerializedName("reasons")
    List<FlagReason> reasons;

    public FlagScannedProductRequest(String flag, String details) {
        this.reasons = new ArrayList<>();
        // Null details become an empty string before the single FlagReason is built.
        details = details == null ? "" : details;
        this.reasons.add(new FlagReason(flag, details));
    }

    public FlagScannedProductRequest(List<FlagReason> flagReasonList) {
        this.reasons = flagReasonList;
    }
}
