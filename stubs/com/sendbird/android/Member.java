/*
 * Stand-in for the Sendbird v3 SDK's channel member (com.sendbird.android.Member), part of the
 * in-memory chat service stand-in (the SDK is not served by any registry).
 */
package com.sendbird.android;

public class Member extends User {
    Member(User user) {
        super(user.getUserId(), user.getNickname(), user.getProfileUrl(), user.getMetaData());
    }
}
