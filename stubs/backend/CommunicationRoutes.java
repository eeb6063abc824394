// Stand-in for the app's company REST server (which can't be had): calls between an order's
// shopper and its customer, shop manager (SOM) or other shopper, and the SOM assigned to an order.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed: "calls" [CallHistoryResponse + "order_uuid"] made before; "soms" [{branch_id, first_name,
 * last_name, profile_picture_url}] (the shop managers on duty at a branch). A call request
 * (ConferenceRequest {order_uuid, call: "picker::customer" ...}) adds a call to "calls"; an
 * assigned SOM is kept on the order as "som". "created_ago" is worked out from "created"; a
 * reported call keeps its "rating".
 */
public final class CommunicationRoutes implements ShopperBackend.Routes {

    private static final String ORDER = "/shopper_api/v100/shopper/orders/{orderUuid}";

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("POST", "/shopper_api/v100/shopper/conference", this::requestCall);
        backend.route("GET", ORDER + "/calls", this::calls);
        backend.route("POST", ORDER + "/assign_som", this::assignSom);
        backend.route("POST", "/shopper_api/v100/shopper/ordercall/{callUuid}/rating", this::rateCall);
        // The order's contact screen is told when a call's status changes.
        store.watch("calls", "call_status", record -> backend.live().trigger(
                Live.channel(Json.str(record, "order_uuid"), "calls"), "call_status_update", callResponse(record)));
    }

    private static Reply notAssigned(String orderUuid) {
        return Reply.error(404, "ORDER_ACCESS_REVOKED", "The order " + orderUuid + " is not assigned to you.");
    }

    /** The shopper's call is set up: it is listed with the order's calls as requested. */
    private Reply requestCall(Call call) {
        JsonObject request = call.jsonObject();
        String orderUuid = Json.str(request, "order_uuid");
        if (HomeRoutes.assignedOrder(store, orderUuid, call.shopperId) == null) {
            return notAssigned(orderUuid);
        }
        store.add("calls", Json.obj("id", String.valueOf(store.all("calls").size() + 1),
                "uuid", UUID.randomUUID().toString(), "order_uuid", orderUuid, "call_type", Json.str(request, "call"),
                "call_status", "requested", "call_status_human", "Call requested", "created", Instant.now().toString()));
        return Reply.ok(Json.obj("result", "OK"));
    }

    /** [CallHistoryResponse]: the order's calls, newest first. */
    private Reply calls(Call call) {
        String orderUuid = call.param("orderUuid");
        if (HomeRoutes.assignedOrder(store, orderUuid, call.shopperId) == null) {
            return notAssigned(orderUuid);
        }
        List<JsonElement> answer = new ArrayList<>();
        for (JsonObject record : store.where("calls", "order_uuid", orderUuid)) {
            answer.add(0, callResponse(record));
        }
        return Reply.ok(Json.array(answer));
    }

    /** CallHistoryResponse of a call record. */
    private static JsonObject callResponse(JsonObject record) {
        JsonObject response = record.deepCopy();
        response.remove("order_uuid");
        long minutes = Duration.between(Instant.parse(Json.str(record, "created")), Instant.now()).toMinutes();
        response.addProperty("created_ago", minutes < 1 ? "just now" : minutes + " min ago");
        return response;
    }

    /** RateCallRequest {"rating"}: the call is rated (listed with its rating from now on). */
    private Reply rateCall(Call call) {
        JsonObject record = store.find("calls", "uuid", call.param("callUuid"));
        if (record == null) {
            return Reply.error(404, "CALL_NOT_FOUND", "There is no call " + call.param("callUuid") + ".");
        }
        store.set("calls", record, "rating", Json.num(call.jsonObject(), "rating", 0));
        return Reply.result("OK");
    }

    /** SomResponse: the SOM on duty at the order's branch, now the order's SOM. */
    private Reply assignSom(Call call) {
        String orderUuid = call.param("orderUuid");
        JsonObject order = HomeRoutes.assignedOrder(store, orderUuid, call.shopperId);
        if (order == null) {
            return notAssigned(orderUuid);
        }
        JsonObject som = store.find("soms", "branch_id", Json.str(Json.child(order, "store_branch"), "id"));
        if (som == null) {
            return Reply.error(404, "SOM_NOT_AVAILABLE", "There is no shop manager on duty at the order's branch.");
        }
        JsonObject response = Json.obj("first_name", Json.str(som, "first_name"), "last_name", Json.str(som, "last_name"),
                "profile_picture_url", Json.str(som, "profile_picture_url"));
        order.add("som", response);
        return Reply.ok(response);
    }
}
