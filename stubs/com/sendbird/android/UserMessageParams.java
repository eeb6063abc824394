/*
 * Stand-in for the Sendbird v3 SDK's message parameters (com.sendbird.android.UserMessageParams),
 * part of the in-memory chat service stand-in (the SDK is not served by any registry).
 */
package com.sendbird.android;

import java.util.List;

public class UserMessageParams {
    final String message;
    String data;
    List<String> mentionedUserIds;

    public UserMessageParams(String message) {
        this.message = message;
    }

    public UserMessageParams setData(String data) {
        this.data = data;
        return this;
    }

    public UserMessageParams setMentionedUserIds(List<String> mentionedUserIds) {
        this.mentionedUserIds = mentionedUserIds;
        return this;
    }
}
