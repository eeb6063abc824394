/*
 * Stand-in for the Sendbird v3 SDK's error type (com.sendbird.android.SendBirdException), part of the
 * in-memory chat service stand-in (the SDK is not served by any registry).
 */
package com.sendbird.android;

public class SendBirdException extends Exception {
    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
