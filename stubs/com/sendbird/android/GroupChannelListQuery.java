/*
 * Stand-in for the Sendbird v3 SDK's channel list query (com.sendbird.android.GroupChannelListQuery),
 * part of the in-memory chat service stand-in (the SDK is not served by any registry): pages of 20
 * over the registered channels the connected user is a member of.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class GroupChannelListQuery {

    public interface GroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> list, SendBirdException e);
    }

    private static final int LIMIT = 20;

    private final User user;
    private boolean includeEmpty;
    private int offset;

    GroupChannelListQuery(User user) {
        this.user = user;
    }

    public void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    public void next(GroupChannelListQueryResultHandler handler) {
        if (user == null) {
            handler.onResult(null, new SendBirdException("Connection must be made before you query channels.", 0));
            return;
        }
        List<GroupChannel> mine = new ArrayList<>();
        synchronized (SendBird.class) {
            for (GroupChannel channel : GroupChannel.channels.values()) {
                if (channel.hasMember(user.getUserId()) && (includeEmpty || channel.getLastMessage() != null)) {
                    mine.add(channel);
                }
            }
        }
        List<GroupChannel> page = new ArrayList<>(mine.subList(Math.min(offset, mine.size()),
                Math.min(offset + LIMIT, mine.size())));
        offset += page.size();
        handler.onResult(page, null);
    }
}
