/*
 * Bundles a ResultStatus, a response string and a status code, all set once by the constructor and
 * read through getters. No setters exist.
 */
package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.enums.ResultStatus;

public class RequestResult {

    ResultStatus status;
    String response;
    /**
     * A boxed Integer, so it can hold null, which a plain int could not.
     */
    Integer statusCode;

    public RequestResult(ResultStatus status, String response, Integer statusCode) {
        this.status = status;
        this.response = response;
        this.statusCode = statusCode;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
