/*
 * Holds just an error type and an optional message, and produces a fresh UserError from them on
 * each call to getUserError.
 */
package com.evtenix.shopper.android.network.error;

public class GenericUserErrorContainer implements UserErrorContainer {

    private UserError.Type errorType;
    private String message;

    /**
     * The message stays null with this constructor, and that null is passed into the UserError.
     */
    public GenericUserErrorContainer(UserError.Type errorType) {
        this.errorType = errorType;
    }

    public GenericUserErrorContainer(UserError.Type errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }

    @Override
    public UserError getUserError() {
        return new UserError(errorType, message);
    }

    public UserError.Type getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }
}
