/*
 * Wraps an HTTP error response: its status and reason, the code taken from the body's error field,
 * and the parsed body itself. getUserError reduces all of this to a UserError of type HTTP.
 */
package com.evtenix.shopper.android.network.error;

import com.evtenix.shopper.android.entity.responses.APIErrorResponse;

public class HTTPUserErrorContainer implements UserErrorContainer {

    /**
     * Known values of the API error code; getCode() returns the parsed code, which can be compared
     * against these.
     */
    public static final String ORDER_NOT_ASSIGNED_CODE = "ORDER_NOT_ASSIGNED";
    public static final String ORDER_ACCESS_REVOKED_CODE = "ORDER_ACCESS_REVOKED";
    public static final String USER_UNAUTHORIZED = "User Unauthorized";
    public static final String PRE_CHECKOUT_CALL_REQUIRED_CODE = "PRE_CHECKOUT_CALL_REQUIRED";
    public static final String ERROR_REPLACEMENT_PROCESS_DOES_NOT_EXIST = "ERROR_REPLACEMENT_PROCESS_DOES_NOT_EXIST";
    public static final String UNREAD_INSTRUCTIONS = "UNREAD_INSTRUCTIONS";
    public static final String SHOPPER_OFFLINE = "SHOPPER_OFFLINE";
    public static final String INVALID_GRANT = "INVALID_GRANT";
    public static final String ORDER_HAS_ISSUES = "ORDER_HAS_ISSUES";

    private final int status;
    private final String reason;
    private final String code;
    private final APIErrorResponse body;

    /**
     * The constructor is package-private, so instances are created inside this package, as
     * ErrorFactory does only once it has a non-null body.
     */
    HTTPUserErrorContainer(int status, String reason, String code, APIErrorResponse body) {
        this.status = status;
        this.reason = reason;
        this.code = code;
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    @Override
    public UserError getUserError() {
        String message;
        // The human-readable message wins. Otherwise the parts are joined with spaces: status 403,
        // reason "Forbidden" and error "ORDER_NOT_ASSIGNED" give "403 Forbidden
        // ORDER_NOT_ASSIGNED".
        if(body.getHumanMessageError() != null) {
            message = body.getHumanMessageError();
        } else {
            message = status + " " + reason + " " + body.getError();
        }
        return new UserError(UserError.Type.HTTP, message);
    }

    public APIErrorResponse getBody() {
        return body;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
