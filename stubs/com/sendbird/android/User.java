/*
 * Stand-in for the Sendbird v3 SDK's user (com.sendbird.android.User), part of the in-memory chat
 * service stand-in (the SDK is not served by any registry). Users are made by whoever registers a
 * channel (GroupChannel.register) or by SendBird.connect for an unknown id.
 */
package com.sendbird.android;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final String userId;
    private final String nickname;
    private final String profileUrl;
    private final Map<String, String> metaData;

    public User(String userId, String nickname, String profileUrl, Map<String, String> metaData) {
        this.userId = userId;
        this.nickname = nickname;
        this.profileUrl = profileUrl;
        this.metaData = metaData == null ? new HashMap<>() : new HashMap<>(metaData);
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }
}
