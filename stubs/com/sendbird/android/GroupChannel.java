/*
 * Stand-in for the Sendbird v3 SDK's group channel (com.sendbird.android.GroupChannel), part of the
 * in-memory chat service stand-in (the SDK is not served by any registry). The real service creates
 * channels on its server; here GroupChannel.register(url, name, data, members) is the stand-in's
 * entry point that creates one. Read receipts and typing are kept per member in memory.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel channel, SendBirdException e);
    }

    static final Map<String, GroupChannel> channels = new LinkedHashMap<>();

    private final List<Member> members = new ArrayList<>();
    private final Map<String, Long> readTimestamps = new HashMap<>();
    private final Set<String> typingUserIds = new LinkedHashSet<>();

    GroupChannel(String url, String name, String data, List<User> users) {
        super(url, name, data);
        for (User user : users) {
            members.add(new Member(user));
        }
    }

    /** Stand-in entry point: creates (or replaces) the channel at url with these members. */
    public static GroupChannel register(String url, String name, String data, List<User> members) {
        GroupChannel channel = new GroupChannel(url, name, data, members);
        synchronized (SendBird.class) {
            for (User user : members) {
                SendBird.users.put(user.getUserId(), user);
            }
            channels.put(url, channel);
        }
        return channel;
    }

    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        GroupChannel channel;
        synchronized (SendBird.class) {
            channel = channels.get(channelUrl);
        }
        if (channel == null) {
            handler.onResult(null, new SendBirdException("Channel not found: " + channelUrl, 0));
        } else {
            handler.onResult(channel, null);
        }
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery(SendBird.getCurrentUser());
    }

    boolean hasMember(String userId) {
        for (Member member : members) {
            if (member.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public List<Member> getMembers() {
        return members;
    }

    public BaseMessage getLastMessage() {
        synchronized (SendBird.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Messages from others after the connected user's last read. */
    public int getUnreadMessageCount() {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            return 0;
        }
        int count = 0;
        synchronized (SendBird.class) {
            Long read = readTimestamps.get(user.getUserId());
            for (BaseMessage message : messages) {
                if (!message.getSender().getUserId().equals(user.getUserId())
                        && (read == null || message.getCreatedAt() > read)) {
                    count++;
                }
            }
        }
        return count;
    }

    public void markAsRead() {
        User user = SendBird.getCurrentUser();
        if (user != null) {
            synchronized (SendBird.class) {
                readTimestamps.put(user.getUserId(), now());
            }
        }
    }

    /** The members who have read, by user id; the connected user only when includeAllMembers. */
    public Map<String, ReadStatus> getReadStatus(boolean includeAllMembers) {
        User user = SendBird.getCurrentUser();
        Map<String, ReadStatus> result = new HashMap<>();
        synchronized (SendBird.class) {
            for (Member member : members) {
                Long read = readTimestamps.get(member.getUserId());
                boolean self = user != null && user.getUserId().equals(member.getUserId());
                if (read != null && (includeAllMembers || !self)) {
                    result.put(member.getUserId(), new ReadStatus(member, read));
                }
            }
        }
        return result;
    }

    public boolean isTyping() {
        synchronized (SendBird.class) {
            return !typingUserIds.isEmpty();
        }
    }

    /** The members typing now, the connected user left out. */
    public List<User> getTypingUsers() {
        User user = SendBird.getCurrentUser();
        List<User> result = new ArrayList<>();
        synchronized (SendBird.class) {
            for (Member member : members) {
                if (typingUserIds.contains(member.getUserId())
                        && (user == null || !user.getUserId().equals(member.getUserId()))) {
                    result.add(member);
                }
            }
        }
        return result;
    }

    public void startTyping() {
        setTyping(true);
    }

    public void endTyping() {
        setTyping(false);
    }

    private void setTyping(boolean typing) {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            return;
        }
        boolean changed;
        synchronized (SendBird.class) {
            changed = typing ? typingUserIds.add(user.getUserId()) : typingUserIds.remove(user.getUserId());
        }
        if (changed) {
            for (SendBird.ChannelHandler handler : SendBird.getChannelHandlers()) {
                handler.onTypingStatusUpdated(this);
            }
        }
    }
}
