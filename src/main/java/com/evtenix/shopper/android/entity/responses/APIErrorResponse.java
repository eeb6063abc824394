/*
 * Gson-mapped error body of an API call, holding a raw error text, a message meant for the user
 * and a list of issue entries. getHumanMessageError picks the one text worth showing.
 */
package com.evtenix.shopper.android.entity.responses;

import com.evtenix.shopper.android.entity.responses.issue.GenericIssueResponse;
import com.evtenix.shopper.commons.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIErrorResponse {

    @SerializedName("error")
    private String error;
    @SerializedName("user_error_msg")
    private String userMessage;
    @SerializedName("issues")
    private List<GenericIssueResponse> issueList;

    /**
     * Prefers user_error_msg and falls back to error; returns null when both are null or empty.
     * For example, {"error":"x","user_error_msg":""} yields "x".
     */
    public String getHumanMessageError() {
        if (Utils.checkStringNotNullOrEmpty(userMessage)) {
            return userMessage;
        } else if (Utils.checkStringNotNullOrEmpty(error)) {
            return error;
        } else {
            return null;
        }
    }

    public String getError() {
        return error;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public List<GenericIssueResponse> getIssueList() {
        return issueList;
    }
}
