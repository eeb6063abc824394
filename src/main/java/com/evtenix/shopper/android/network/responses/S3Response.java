package com.evtenix.shopper.android.network.responses;

import okhttp3.ResponseBody;

/**
 * The answer of an S3 upload: status code, status message and the unread body.
 */
public class S3Response {

    private int code;

    private String message;

    private ResponseBody body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResponseBody getBody() {
        return body;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }
}
