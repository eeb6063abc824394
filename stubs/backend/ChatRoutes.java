// Stand-in for the app's company REST server (which can't be had): the chat room of an order and
// the chat service's session tokens.
package backend;

import com.google.gson.JsonObject;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.User;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * The chat service is the Sendbird stand-in (com.sendbird.android, same process). The room of an
 * order with its customer is made the first time the app asks for it: a "chat_rooms" record
 * {order_uuid, receiver, room_id, provider} and a channel of that url in the chat service whose
 * members are the shopper (the shopper's "chat_id") and the customer (the order's customer
 * "chat_id", else "customer-" + order uuid), each with its "role" in the user metadata.
 * Run time: "chat_rooms", "chat_tokens" {shopper_id, chat_id, role, provider, access_token,
 * expires_at}.
 */
public final class ChatRoutes implements ShopperBackend.Routes {

    private static final String PROVIDER = "sendbird";

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("GET", "/shopper_api/v100/shopper/orders/{order_uuid}/chatrooms/{receiver}", this::chatRoom);
        backend.route("POST", "/messaging_api/v1/token/", this::token);
    }

    /** ChatResponse {room_id, provider} of the caller's order with the receiver (the customer). */
    private Reply chatRoom(Call call) {
        String orderUuid = call.param("order_uuid");
        String receiver = call.param("receiver");
        JsonObject order = HomeRoutes.assignedOrder(store, orderUuid, call.shopperId);
        if (order == null) {
            return Reply.error(404, "ORDER_NOT_FOUND", "The order " + orderUuid + " is not assigned to you.");
        }
        if (!"customer".equals(receiver)) {
            return Reply.error(404, "CHAT_ROOM_NOT_FOUND", "The order has no chat room with " + receiver + ".");
        }
        for (JsonObject room : store.where("chat_rooms", "order_uuid", orderUuid)) {
            if (receiver.equals(Json.str(room, "receiver"))) {
                return Reply.ok(Json.obj("room_id", Json.str(room, "room_id"), "provider", Json.str(room, "provider")));
            }
        }
        String roomId = "order-" + orderUuid + "-" + receiver;
        JsonObject customer = Json.child(order, "customer");
        String customerId = Json.str(customer, "chat_id") != null ? Json.str(customer, "chat_id") : "customer-" + orderUuid;
        String customerName = (nonNull(Json.str(customer, "first_name")) + " " + nonNull(Json.str(customer, "last_name"))).trim();
        GroupChannel.register(roomId, "Order " + orderUuid, null, Arrays.asList(
                chatUser(shopper(call.shopperId), "shopper"),
                new User(customerId, customerName, Json.str(customer, "profile_picture_url"),
                        Collections.singletonMap("role", "customer"))));
        store.add("chat_rooms", Json.obj("order_uuid", orderUuid, "receiver", receiver, "room_id", roomId,
                "provider", PROVIDER));
        return Reply.ok(Json.obj("room_id", roomId, "provider", PROVIDER));
    }

    /** Form role + provider: a chat session token (TokenResponse) for the caller's chat user. */
    private Reply token(Call call) {
        String provider = call.field("provider");
        if (!PROVIDER.equals(provider)) {
            return Reply.error(400, "UNSUPPORTED_PROVIDER", "Unsupported chat provider " + provider + ".");
        }
        long lifetime = store.setting("token_lifetime_seconds") == null ? 3600
                : store.setting("token_lifetime_seconds").getAsLong();
        JsonObject token = store.add("chat_tokens", Json.obj(
                "shopper_id", call.shopperId,
                "chat_id", Json.str(shopper(call.shopperId), "chat_id"),
                "role", call.field("role"),
                "provider", provider,
                "access_token", UUID.randomUUID().toString().replace("-", ""),
                "expires_at", System.currentTimeMillis() + lifetime * 1000));
        return Reply.ok(Json.obj("access_token", Json.str(token, "access_token"), "expires_in", lifetime));
    }

    private JsonObject shopper(long shopperId) {
        return store.find("shoppers", "id", shopperId);
    }

    private static User chatUser(JsonObject shopper, String role) {
        return new User(Json.str(shopper, "chat_id"), Json.str(shopper, "full_name"),
                Json.str(shopper, "profile_picture_url"), Collections.singletonMap("role", role));
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
