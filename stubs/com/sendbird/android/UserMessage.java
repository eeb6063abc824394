/*
 * Stand-in for the Sendbird v3 SDK's text message (com.sendbird.android.UserMessage), part of the
 * in-memory chat service stand-in (the SDK is not served by any registry).
 */
package com.sendbird.android;

import java.util.List;

public class UserMessage extends BaseMessage {
    private final List<String> mentionedUserIds;

    UserMessage(long messageId, UserMessageParams params, User sender, long createdAt) {
        super(messageId, params.message, params.data, sender, createdAt);
        this.mentionedUserIds = params.mentionedUserIds;
    }
}
