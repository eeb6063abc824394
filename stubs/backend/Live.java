// Stand-in for the real-time channel service the app's pusher-java-client connects to (which can't
// be had): a websocket server on 127.0.0.1, started with the backend stand-in, that speaks the
// client's protocol and carries the events the stand-in sends when its records change.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * The protocol: on connect pusher:connection_established with a socket_id; pusher:subscribe
 * {channel, auth} answered by pusher_internal:subscription_succeeded (a private channel needs the
 * auth the backend's pusher_auth gave for that socket and channel, else pusher:error);
 * pusher:unsubscribe; pusher:ping answered by pusher:pong; {@link #trigger} sends an event to a
 * channel's subscribers. pusher_auth (form socket_id + channel_name, with the shopper's token)
 * signs socket_id:channel_name with a secret of this server when the channel
 * (private-order.&lt;uuid&gt;.&lt;topic&gt;) names one of the caller's orders.
 */
public final class Live extends WebSocketServer {

    private final Store store;
    private final byte[] secret = new byte[32];
    private final Map<String, Set<WebSocket>> subscribers = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    Live(ShopperBackend backend) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = backend.store();
        new SecureRandom().nextBytes(secret);
        backend.route("POST", "/shopper_api/v100/shopper/pusher_auth", this::authorize);
        setReuseAddr(true);
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the channel server did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value for the app's channel service setting: "ws://127.0.0.1:PORT". */
    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** The channel of an order's topic (handoff-status, calls, instructions, replacement-process). */
    public static String channel(String orderUuid, String topic) {
        return "private-order." + orderUuid + "." + topic;
    }

    /** Whether a client is subscribed to the channel now. */
    public boolean subscribed(String channel) {
        return !subscribers.getOrDefault(channel, Set.of()).isEmpty();
    }

    /** Sends the event with its data (as the service does: a JSON text) to the channel's subscribers. */
    public void trigger(String channel, String event, JsonElement data) {
        broadcast(message(event, channel, Json.write(data)), subscribers.getOrDefault(channel, Set.of()));
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Reply authorize(Call call) {
        String socketId = call.field("socket_id");
        String channel = call.field("channel_name");
        String[] parts = channel == null ? new String[0] : channel.split("\\.");
        if (socketId == null || parts.length != 3 || !parts[0].equals("private-order")
                || HomeRoutes.assignedOrder(store, parts[1], call.shopperId) == null) {
            return Reply.error(403, "CHANNEL_FORBIDDEN", "You can't listen to " + channel + ".");
        }
        return Reply.ok(Json.obj("auth", sign(socketId, channel)));
    }

    private String sign(String socketId, String channel) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return "shopper-backend:" + HexFormat.of().formatHex(mac.doFinal((socketId + ":" + channel).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String message(String event, String channel, String data) {
        JsonObject message = Json.obj("event", event, "data", data);
        if (channel != null) {
            message.addProperty("channel", channel);
        }
        return Json.write(message);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String socketId = new SecureRandom().nextInt(1_000_000) + "." + new SecureRandom().nextInt(1_000_000);
        socket.setAttachment(socketId);
        socket.send(message("pusher:connection_established", null,
                Json.write(Json.obj("socket_id", socketId, "activity_timeout", 120))));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = Json.parse(text).getAsJsonObject();
        JsonObject data = Json.child(message, "data");
        String channel = Json.str(data, "channel");
        switch (String.valueOf(Json.str(message, "event"))) {
            case "pusher:ping":
                socket.send(message("pusher:pong", null, "{}"));
                break;
            case "pusher:subscribe":
                if (channel.startsWith("private-") && !sign(socket.getAttachment(), channel).equals(Json.str(data, "auth"))) {
                    socket.send(Json.write(Json.obj("event", "pusher:error",
                            "data", Json.obj("code", 4009, "message", "Invalid signature for " + channel))));
                    break;
                }
                subscribers.computeIfAbsent(channel, name -> ConcurrentHashMap.newKeySet()).add(socket);
                socket.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
                break;
            case "pusher:unsubscribe":
                subscribers.computeIfPresent(channel, (name, sockets) -> sockets.remove(socket) && sockets.isEmpty() ? null : sockets);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        subscribers.values().forEach(sockets -> sockets.remove(socket));
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        e.printStackTrace();
    }
}
