/*
 * Stand-in for the Sendbird v3 SDK's read receipt (com.sendbird.android.ReadStatus), part of the
 * in-memory chat service stand-in (the SDK is not served by any registry).
 */
package com.sendbird.android;

public class ReadStatus {
    private final User reader;
    private final long timestamp;

    ReadStatus(User reader, long timestamp) {
        this.reader = reader;
        this.timestamp = timestamp;
    }

    public User getReader() {
        return reader;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
