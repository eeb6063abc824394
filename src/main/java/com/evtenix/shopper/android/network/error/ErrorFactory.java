/*
 * Turns a Retrofit 1 failure into a UserErrorContainer. If the error body parses as an
 * APIErrorResponse, the result is an HTTPUserErrorContainer carrying the status, reason, error
 * code and body. Otherwise a network-kind failure becomes a generic NETWORK error with no message,
 * and any other failure becomes EXCEPTION with the exception's message. The static make and the
 * instance makeError run the same steps.
 */
package com.evtenix.shopper.android.network.error;

import com.evtenix.shopper.android.entity.responses.APIErrorResponse;

import retrofit.RetrofitError;

public class ErrorFactory {

    public static UserErrorContainer make(RetrofitError exception) {
        try {
            // A null result means there was no usable error body, which sends control to the kind
            // check below.
            APIErrorResponse errorResponse = (APIErrorResponse) exception.getBodyAs(APIErrorResponse.class);
            if (errorResponse != null) {
                return new HTTPUserErrorContainer(
                        exception.getResponse().getStatus(),
                        exception.getResponse().getReason(),
                        errorResponse.getError(),
                        errorResponse
                );
            } else {
                // Only the NETWORK kind gets its own type; every other kind without a parsed body
                // falls through to EXCEPTION.
                if (exception.getKind() == RetrofitError.Kind.NETWORK) {
                    return new GenericUserErrorContainer(UserError.Type.NETWORK);
                }
                return new GenericUserErrorContainer(UserError.Type.EXCEPTION, exception.getMessage());
            }
        } catch (RuntimeException e) {
            return new GenericUserErrorContainer(UserError.Type.UNHANDLED);
        }
    }

    public UserErrorContainer makeError(RetrofitError error) {
        try {
            APIErrorResponse errorResponse = (APIErrorResponse) error.getBodyAs(APIErrorResponse.class);
            if (errorResponse != null) {
                return new HTTPUserErrorContainer(
                        error.getResponse().getStatus(),
                        error.getResponse().getReason(),
                        errorResponse.getError(),
                        errorResponse
                );
            } else {
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    return new GenericUserErrorContainer(UserError.Type.NETWORK);
                }
                return new GenericUserErrorContainer(UserError.Type.EXCEPTION, error.getMessage());
            }
        } catch (RuntimeException e) {
            return new GenericUserErrorContainer(UserError.Type.UNHANDLED);
        }
    }
}
