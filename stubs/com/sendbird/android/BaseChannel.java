/*
 * Stand-in for the Sendbird v3 SDK's channel base class (com.sendbird.android.BaseChannel), part of
 * the in-memory chat service stand-in (the SDK is not served by any registry). The channel keeps its
 * messages in memory; a sent message is stored and answered to the sender's handler only (as the
 * service does, the sender's own SendBird.ChannelHandlers get no onMessageReceived for it); a message
 * from another member is given to every registered SendBird.ChannelHandler. receiveUserMessage is the stand-in's
 * entry point for a message sent by another member (what the real service delivers from its server).
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseChannel {

    public enum MessageTypeFilter { ALL }

    public interface GetMessagesHandler {
        void onResult(List<BaseMessage> list, SendBirdException e);
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }

    private static long lastMessageId;
    private static long lastTime;

    private final String url;
    private final String name;
    private final String data;
    final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url, String name, String data) {
        this.url = url;
        this.name = name;
        this.data = data;
    }

    /** Strictly increasing milliseconds, so messages and read receipts never share a time. */
    static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public UserMessage sendUserMessage(UserMessageParams params, SendUserMessageHandler handler) {
        User sender = SendBird.getCurrentUser();
        if (sender == null) {
            handler.onSent(null, new SendBirdException("Connection must be made before you send message.", 0));
            return null;
        }
        UserMessage message = store(sender, params);
        handler.onSent(message, null);
        return message;
    }

    /** Stand-in entry point: a message sent to this channel by another member. */
    public UserMessage receiveUserMessage(User sender, UserMessageParams params) {
        UserMessage message = store(sender, params);
        deliver(message);
        return message;
    }

    private UserMessage store(User sender, UserMessageParams params) {
        synchronized (SendBird.class) {
            UserMessage message = new UserMessage(++lastMessageId, params, sender, now());
            messages.add(message);
            return message;
        }
    }

    private void deliver(BaseMessage message) {
        for (SendBird.ChannelHandler handler : SendBird.getChannelHandlers()) {
            handler.onMessageReceived(this, message);
        }
    }

    /** Messages after the timestamp (at it too when inclusive), oldest first unless reverse. */
    public void getNextMessagesByTimestamp(long timestamp, boolean inclusive, int limit, boolean reverse,
                                           MessageTypeFilter messageType, String customType,
                                           GetMessagesHandler handler) {
        List<BaseMessage> result = new ArrayList<>();
        synchronized (SendBird.class) {
            for (BaseMessage message : messages) {
                if (result.size() < limit && (message.getCreatedAt() > timestamp
                        || (inclusive && message.getCreatedAt() == timestamp))) {
                    result.add(message);
                }
            }
        }
        if (reverse) {
            Collections.reverse(result);
        }
        handler.onResult(result, null);
    }

    /** The limit messages just before the id (the id too when inclusive), oldest first unless reverse. */
    public void getPreviousMessagesById(long messageId, boolean inclusive, int limit, boolean reverse,
                                        MessageTypeFilter messageType, String customType,
                                        List<String> senderUserIds, boolean includeMetaArray,
                                        boolean includeReactions, GetMessagesHandler handler) {
        List<BaseMessage> result = new ArrayList<>();
        synchronized (SendBird.class) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < limit; i--) {
                BaseMessage message = messages.get(i);
                if (message.getMessageId() < messageId || (inclusive && message.getMessageId() == messageId)) {
                    result.add(0, message);
                }
            }
        }
        if (reverse) {
            Collections.reverse(result);
        }
        handler.onResult(result, null);
    }
}
