// Stand-in for the app's company REST server (which can't be had): the driver's side of a delivery
// order after it is accepted (arrival at the branch, hand-off, the ride, arrival at the customer,
// the delivery with the customer's answers on the samples) and the identity checks uploaded
// afterwards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed, on a DELIVERY order of HomeRoutes: "pool" {id, pooling_sequence, rejectable} (the pool
 * the home screen opens); optional "samplings" ([SampleResponse]: item {id, title, image_url,
 * quantity}, reject_reasons [{reason, reason_text}], shopper_stock_units); optional
 * "requires_identification" (sent with the order details).
 * <p>
 * The steps: DELIVERY_ACCEPTED -(at the branch)-> DELIVERY_WAITING_HANDOFF -(bags handed over,
 * once the picking is finished)-> DELIVERY_READY_TO_GO -(ride starts)-> DELIVERY_ON_THE_WAY
 * -(at the customer)-> DELIVERY_ON_DESTINATION -(delivered)-> DELIVERED.
 * <p>
 * Run time, on the order: delivery_status; "delivery_locations" {status: {lat, lng, precision}}
 * (where the driver was at each step); "read_instructions" (ids the app reported read);
 * "sampling_answers" [{id, confirmed, reason}]; "date_on_identification" and
 * "signature_snapshot" {content_type, size} from the identity uploads.
 */
public final class DeliveryRoutes implements ShopperBackend.Routes {

    private static final String ORDER = "/shopper_api/v100/shopper/orders/{orderUuid}";
    private static final List<String> PICKING_DONE = Arrays.asList("PICKING_WAITING_HANDOFF", "PICKING_FINISHED");

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("GET", ORDER + "/pre_delivery", this::preDelivery);
        backend.route("POST", ORDER + "/delivery_waiting_handoff", this::atBranch);
        backend.route("POST", ORDER + "/delivery_ready_to_go", this::readyToGo);
        backend.route("POST", ORDER + "/pre_delivery", this::startRide);
        backend.route("POST", ORDER + "/delivery_on_destination", this::atDestination);
        backend.route("POST", ORDER + "/delivery", this::delivered);
        backend.route("PUT", ORDER, this::verification);
        // The picker's hand-off screen is told of the order's driver, its arrival and the picking's end.
        Live live = backend.live();
        store.watch("orders", "driver", order -> live.trigger(Live.channel(Json.str(order, "uuid"), "handoff-status"),
                Json.child(order, "driver") == null ? "driver_revoked" : "driver_assignation",
                Json.obj("driver", order.get("driver"), "delivery_status", Json.str(order, "delivery_status"))));
        store.watch("orders", "delivery_status", order -> handOffEvent(live, order, "delivery_status", "DELIVERY_WAITING_HANDOFF", "driver_arrived"));
        store.watch("orders", "picking_status", order -> handOffEvent(live, order, "picking_status", "PICKING_FINISHED", "picking_finished"));
    }

    private static void handOffEvent(Live live, JsonObject order, String key, String status, String event) {
        if (status.equals(Json.str(order, key))) {
            live.trigger(Live.channel(Json.str(order, "uuid"), "handoff-status"), event, Json.obj(key, status));
        }
    }

    /** The caller's delivery order named in the path by uuid; else null. */
    private JsonObject order(Call call) {
        JsonObject order = HomeRoutes.assignedOrder(store, call.param("orderUuid"), call.shopperId);
        return order != null && "DELIVERY".equals(Json.str(order, "type")) ? order : null;
    }

    private static Reply notAssigned(Call call) {
        return Reply.error(404, "ORDER_ACCESS_REVOKED", "The order " + call.param("orderUuid") + " is not assigned to you.");
    }

    private static Reply wrongStatus(JsonObject order) {
        return Reply.error(409, "INVALID_ORDER_STATUS", "The order is " + Json.str(order, "delivery_status") + ".");
    }

    /** DeliveryAcceptedDetails of the order: its state, address, customer and samples. */
    private Reply preDelivery(Call call) {
        JsonObject order = order(call);
        return order == null ? notAssigned(call) : Reply.ok(details(order));
    }

    private Reply atBranch(Call call) {
        return step(call, "DELIVERY_ACCEPTED", "DELIVERY_WAITING_HANDOFF");
    }

    /** The bags are handed over: only once the picker has finished the order. */
    private Reply readyToGo(Call call) {
        JsonObject order = order(call);
        if (order != null && "DELIVERY_WAITING_HANDOFF".equals(Json.str(order, "delivery_status"))
                && !PICKING_DONE.contains(Json.str(order, "picking_status"))) {
            return Reply.error(409, "PICKING_NOT_FINISHED", "The picker hasn't finished this order yet.");
        }
        return step(call, "DELIVERY_WAITING_HANDOFF", "DELIVERY_READY_TO_GO");
    }

    private Reply startRide(Call call) {
        return step(call, "DELIVERY_READY_TO_GO", "DELIVERY_ON_THE_WAY");
    }

    private Reply atDestination(Call call) {
        return step(call, "DELIVERY_ON_THE_WAY", "DELIVERY_ON_DESTINATION");
    }

    /**
     * OrderInstructionLocationRequest (or OrderInstructionsRequest): the order moves from one
     * status to the next; the driver's position, when sent, is kept for that step.
     */
    private Reply step(Call call, String from, String to) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!from.equals(Json.str(order, "delivery_status"))) {
            return wrongStatus(order);
        }
        JsonObject request = call.jsonObject();
        if (request.has("lat")) {
            if (!order.has("delivery_locations")) {
                order.add("delivery_locations", new JsonObject());
            }
            Json.child(order, "delivery_locations").add(to, Json.obj("lat", Json.dbl(request, "lat", 0),
                    "lng", Json.dbl(request, "lng", 0), "precision", Json.dbl(request, "precision", 0)));
        }
        readInstructions(order, request);
        store.set("orders", order, "delivery_status", to);
        return Reply.ok(details(order));
    }

    /**
     * FinishDeliveryRequest {order_instructions, samplings [{confirmed, reason, id}]}: the order
     * at the customer is delivered, with an answer for every one of its samples.
     */
    private Reply delivered(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!"DELIVERY_ON_DESTINATION".equals(Json.str(order, "delivery_status"))) {
            return wrongStatus(order);
        }
        JsonObject request = call.jsonObject();
        JsonArray answers = Json.list(request, "samplings");
        for (JsonElement sample : Json.list(order, "samplings")) {
            String itemId = Json.str(Json.child(sample.getAsJsonObject(), "item"), "id");
            JsonObject answer = null;
            for (JsonElement candidate : answers) {
                answer = itemId.equals(Json.str(candidate.getAsJsonObject(), "id")) ? candidate.getAsJsonObject() : answer;
            }
            if (answer == null) {
                return Reply.error(422, "SAMPLING_WITHOUT_ANSWER", "The sample " + itemId + " has no answer.");
            }
            if (!Json.bool(answer, "confirmed") && !isRejectReason(sample.getAsJsonObject(), Json.str(answer, "reason"))) {
                return Reply.error(422, "INVALID_REJECT_REASON", "The sample " + itemId + " needs a reject reason.");
            }
        }
        readInstructions(order, request);
        order.add("sampling_answers", answers);
        order.addProperty("delivery_status", "DELIVERED");
        return Reply.result("Order delivered");
    }

    private static boolean isRejectReason(JsonObject sample, String reasonId) {
        for (JsonElement reason : Json.list(sample, "reject_reasons")) {
            if (Json.str(reason.getAsJsonObject(), "reason").equals(reasonId)) {
                return true;
            }
        }
        return false;
    }

    private static void readInstructions(JsonObject order, JsonObject request) {
        if (!order.has("read_instructions")) {
            order.add("read_instructions", new JsonArray());
        }
        for (JsonElement id : Json.list(request, "order_instructions")) {
            if (!Json.list(order, "read_instructions").contains(id)) {
                Json.list(order, "read_instructions").add(id);
            }
        }
    }

    /**
     * Multipart upload of a delivered order's identity check: "date_on_identification" (the birth
     * date on the customer's ID) or "signature_snapshot" (the picture of the signature).
     */
    private Reply verification(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!"DELIVERED".equals(Json.str(order, "delivery_status"))) {
            return wrongStatus(order);
        }
        String type = call.header("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return Reply.error(400, "BAD_REQUEST", "A multipart body is expected.");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so binary parts keep their size.
        String body = new String(call.bytes, StandardCharsets.ISO_8859_1);
        boolean stored = false;
        for (String part : body.split(boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String data = part.substring(headersEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if ("date_on_identification".equals(name)) {
                // Plain values come JSON-encoded from the app's REST client.
                JsonElement value = Json.parse(new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                order.addProperty(name, value.getAsString());
                stored = true;
            } else if ("signature_snapshot".equals(name)) {
                String headers = part.substring(0, headersEnd);
                int typeAt = headers.toLowerCase().indexOf("content-type:");
                order.add(name, Json.obj("content_type", typeAt < 0 ? null : headers.substring(typeAt + 13).split("\r\n")[0].trim(),
                        "size", data.length()));
                stored = true;
            }
        }
        return stored ? Reply.result("Order updated")
                : Reply.error(422, "NOTHING_TO_UPDATE", "Neither date_on_identification nor signature_snapshot was sent.");
    }

    /** DeliveryAcceptedDetails: the order as AcceptingFlowOrderEntity, address, customer, samples. */
    static JsonObject details(JsonObject order) {
        JsonObject customer = Json.child(order, "customer");
        JsonObject deliveryCustomer = customer == null ? null : Json.obj(
                "full_name", (Json.str(customer, "first_name") + " " + Json.str(customer, "last_name")).trim(),
                "first_name", Json.str(customer, "first_name"),
                "profile_picture_url", Json.str(customer, "profile_picture_url"));
        return Json.obj("order", OrdersRoutes.acceptingFlowOrder(order), "address", order.get("address"),
                "customer", deliveryCustomer, "samplings", Json.list(order, "samplings"));
    }
}
