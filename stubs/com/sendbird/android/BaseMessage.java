/*
 * Stand-in for the Sendbird v3 SDK's message base class (com.sendbird.android.BaseMessage), part of
 * the in-memory chat service stand-in (the SDK is not served by any registry).
 */
package com.sendbird.android;

public abstract class BaseMessage {
    private final long messageId;
    private final String message;
    private final String data;
    private final User sender;
    private final long createdAt;

    BaseMessage(long messageId, String message, String data, User sender, long createdAt) {
        this.messageId = messageId;
        this.message = message;
        this.data = data;
        this.sender = sender;
        this.createdAt = createdAt;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public User getSender() {
        return sender;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
