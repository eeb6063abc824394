/*
 * Stand-in for the Sendbird v3 chat SDK entry point (com.sendbird.android.SendBird). The SDK is not
 * served by any registry: this is a plain in-memory chat service, no network. connect() accepts any
 * access token and gives the User of that id (the one registered with a channel, or a new one);
 * channels are registered with GroupChannel.register (the real service creates them on its
 * server). Callbacks are answered at once on the caller's thread.
 */
package com.sendbird.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SendBird {

    public enum ConnectionState { CONNECTING, OPEN, CLOSED }

    public enum PushTokenRegistrationStatus { SUCCESS, PENDING, ERROR }

    public enum PushTriggerOption { ALL, OFF, MENTION_ONLY }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface ConnectionHandler {
        void onReconnectStarted();

        void onReconnectSucceeded();

        void onReconnectFailed();
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    public interface UnregisterPushTokenHandler {
        void onUnregistered(SendBirdException e);
    }

    public interface SetPushTriggerOptionHandler {
        void onResult(SendBirdException e);
    }

    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onReadReceiptUpdated(GroupChannel channel) {
        }

        public void onTypingStatusUpdated(GroupChannel channel) {
        }

        public void onChannelChanged(BaseChannel channel) {
        }
    }

    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Set<String>> pushTokens = new LinkedHashMap<>();
    static final Map<String, PushTriggerOption> pushTriggerOptions = new LinkedHashMap<>();
    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static final Map<String, ConnectionHandler> connectionHandlers = new LinkedHashMap<>();
    private static String appId;
    private static User currentUser;
    private static ConnectionState connectionState = ConnectionState.CLOSED;

    public static synchronized boolean init(String appId, Context context) {
        SendBird.appId = appId;
        return true;
    }

    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        User user;
        synchronized (SendBird.class) {
            if (appId == null) {
                handler.onConnected(null, new SendBirdException("SendBird instance not initialized.", 0));
                return;
            }
            user = users.get(userId);
            if (user == null) {
                user = new User(userId, null, null, null);
                users.put(userId, user);
            }
            currentUser = user;
            connectionState = ConnectionState.OPEN;
        }
        handler.onConnected(user, null);
    }

    public static void disconnect(DisconnectHandler handler) {
        synchronized (SendBird.class) {
            currentUser = null;
            connectionState = ConnectionState.CLOSED;
        }
        handler.onDisconnected();
    }

    public static synchronized ConnectionState getConnectionState() {
        return connectionState;
    }

    static synchronized User getCurrentUser() {
        return currentUser;
    }

    public static synchronized void addChannelHandler(String identifier, ChannelHandler handler) {
        channelHandlers.put(identifier, handler);
    }

    public static synchronized void removeChannelHandler(String identifier) {
        channelHandlers.remove(identifier);
    }

    public static synchronized void addConnectionHandler(String identifier, ConnectionHandler handler) {
        connectionHandlers.put(identifier, handler);
    }

    public static synchronized void removeConnectionHandler(String identifier) {
        connectionHandlers.remove(identifier);
    }

    static synchronized List<ChannelHandler> getChannelHandlers() {
        return new ArrayList<>(channelHandlers.values());
    }

    /** A token given while no user is connected is not kept: the answer is PENDING. */
    public static void registerPushTokenForCurrentUser(String token, boolean unique,
                                                       RegisterPushTokenWithStatusHandler handler) {
        synchronized (SendBird.class) {
            if (currentUser == null) {
                handler.onRegistered(PushTokenRegistrationStatus.PENDING, null);
                return;
            }
            Set<String> tokens = pushTokens.get(currentUser.getUserId());
            if (tokens == null) {
                tokens = new LinkedHashSet<>();
                pushTokens.put(currentUser.getUserId(), tokens);
            }
            if (unique) {
                tokens.clear();
            }
            tokens.add(token);
        }
        handler.onRegistered(PushTokenRegistrationStatus.SUCCESS, null);
    }

    public static void unregisterPushTokenForCurrentUser(String token, UnregisterPushTokenHandler handler) {
        synchronized (SendBird.class) {
            if (currentUser == null) {
                handler.onUnregistered(new SendBirdException("Connection must be made.", 0));
                return;
            }
            Set<String> tokens = pushTokens.get(currentUser.getUserId());
            if (tokens != null) {
                tokens.remove(token);
            }
        }
        handler.onUnregistered(null);
    }

    public static void setPushTriggerOption(PushTriggerOption option, SetPushTriggerOptionHandler handler) {
        synchronized (SendBird.class) {
            if (currentUser == null) {
                handler.onResult(new SendBirdException("Connection must be made.", 0));
                return;
            }
            pushTriggerOptions.put(currentUser.getUserId(), option);
        }
        handler.onResult(null);
    }
}
