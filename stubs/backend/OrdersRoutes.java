// Stand-in for the app's company REST server (which can't be had): one order's details and summary,
// accepting or rejecting it, the nearby branches it may move to, and the picking steps up to
// shopping (ready to go, shopping).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed: the "orders" of HomeRoutes; optional "branches": [OrderStoreBranchResponse] (the stores'
 * branches an order may move to: same store_name); an order's optional "capabilities"
 * (CapabilitiesResponse, default below). State kept on the order: picking_status /
 * delivery_status, store_branch (after a change of branch), "accepted_at" {lat, lng, precision}
 * and "rejections" [{shopper_id, type, reason}] (a rejected order leaves the shopper).
 */
public final class OrdersRoutes implements ShopperBackend.Routes {

    private static final String ORDER = "/shopper_api/v100/shopper/orders/{orderUuid}";

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("GET", ORDER, this::details);
        backend.route("GET", "/shopper_api/v100/orders/{orderUuid}/summary", this::summary);
        backend.route("GET", ORDER + "/capabilities", this::capabilities);
        backend.route("GET", ORDER + "/nearby_branches", this::nearbyBranches);
        backend.route("POST", ORDER + "/picking_accepted", this::pickingAccepted);
        backend.route("POST", ORDER + "/picking_ready_to_go", this::pickingReadyToGo);
        backend.route("PUT", ORDER + "/picking_shopping", this::pickingShopping);
        backend.route("POST", ORDER + "/delivery_accepted", this::deliveryAccepted);
        backend.route("POST", ORDER + "/reject", this::reject);
    }

    /** The caller's order named in the path by uuid (or by id, as some calls send it); else null. */
    private JsonObject order(Call call) {
        String key = call.param("orderUuid");
        JsonObject order = store.find("orders", "uuid", key);
        if (order == null) {
            order = store.find("orders", "id", key);
        }
        return order != null && HomeRoutes.assignee(order) == call.shopperId ? order : null;
    }

    private static Reply notAssigned(Call call) {
        return Reply.error(404, "ORDER_ACCESS_REVOKED", "The order " + call.param("orderUuid") + " is not assigned to you.");
    }

    private static Reply wrongStatus(JsonObject order) {
        return Reply.error(409, "INVALID_ORDER_STATUS", "The order is " + HomeRoutes.status(order) + ".");
    }

    /** OrderDetailResponse: the products, the order's state, its bags and receipt fields. */
    private Reply details(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        JsonArray products = order.has("products") ? Json.list(order, "products").deepCopy() : new JsonArray();
        String currency = null;
        for (JsonElement product : products) {
            currency = currency != null ? currency : Json.str(Json.child(product.getAsJsonObject(), "branch_price_amount"), "currency");
        }
        JsonObject state = Json.obj(
                "picking_status", Json.str(order, "picking_status"),
                "delivery_status", Json.str(order, "delivery_status"),
                "considerations", null,
                "capabilities", capabilitiesOf(order),
                "orderbags", CheckoutRoutes.orderBags(order),
                "id", Json.str(order, "id"),
                "uuid", Json.str(order, "uuid"),
                "requires_identification", Json.bool(order, "requires_identification"),
                "identification_reason", null,
                "allowed_payment_methods", Json.list(order, "allowed_payment_methods"),
                "currency", currency);
        JsonObject receiptFields = Json.child(order, "receipt_fields");
        return Reply.ok(Json.obj("products", products, "order", state, "bags", Json.list(order, "bags"),
                "receipt_fields", receiptFields != null ? receiptFields : new JsonObject(), "total_field", Json.child(order, "total_field")));
    }

    /** The OrderResponse of the order with this uuid or id. */
    private Reply summary(Call call) {
        JsonObject order = order(call);
        return order == null ? notAssigned(call) : Reply.ok(HomeRoutes.orderResponse(order));
    }

    private Reply capabilities(Call call) {
        JsonObject order = order(call);
        return order == null ? notAssigned(call) : Reply.ok(capabilitiesOf(order));
    }

    private static JsonObject capabilitiesOf(JsonObject order) {
        JsonObject capabilities = Json.child(order, "capabilities");
        return capabilities != null ? capabilities : Json.obj("picking", Json.obj("add_products", true,
                "call_customer", true, "chat_enabled", false, "can_buy_alcohol", false, "can_buy_tobacco", false));
    }

    /**
     * The branches of the order's store, nearest to its current branch first, the current one
     * marked is_current.
     */
    private Reply nearbyBranches(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        JsonObject current = Json.child(order, "store_branch");
        List<JsonObject> branches = new ArrayList<>();
        for (JsonObject branch : store.where("branches", "store_name", Json.str(current, "store_name"))) {
            JsonObject copy = branch.deepCopy();
            copy.addProperty("is_current", Json.num(branch, "id", -1) == Json.num(current, "id", 0));
            branches.add(copy);
        }
        branches.sort(Comparator.comparingDouble(branch -> distance(branch, current)));
        return Reply.ok(Json.array(branches));
    }

    private static double distance(JsonObject a, JsonObject b) {
        double lat = Json.dbl(a, "lat", 0) - Json.dbl(b, "lat", 0);
        double lng = Json.dbl(a, "lng", 0) - Json.dbl(b, "lng", 0);
        return Math.sqrt(lat * lat + lng * lng);
    }

    /**
     * AcceptPickingRequestOrderInstruction: an assigned picking order moves to PICKING_ACCEPTED,
     * to the branch in store_branch_id when that is another branch of its store.
     */
    private Reply pickingAccepted(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!Arrays.asList("PICKING_PENDING", "PICKING_ASSIGNED").contains(Json.str(order, "picking_status"))) {
            return wrongStatus(order);
        }
        JsonObject request = call.jsonObject();
        JsonObject current = Json.child(order, "store_branch");
        long branchId = Json.num(request, "store_branch_id", Json.num(current, "id", 0));
        if (branchId != Json.num(current, "id", 0)) {
            JsonObject branch = store.find("branches", "id", branchId);
            if (branch == null || !Json.str(branch, "store_name").equals(Json.str(current, "store_name"))) {
                return Reply.error(422, "INVALID_BRANCH", "The branch " + branchId + " can't take this order.");
            }
            JsonObject moved = branch.deepCopy();
            moved.addProperty("is_current", true);
            order.add("store_branch", moved);
        }
        order.add("accepted_at", Json.obj("lat", Json.dbl(request, "lat", 0), "lng", Json.dbl(request, "lng", 0),
                "precision", Json.dbl(request, "precision", 0)));
        order.addProperty("picking_status", "PICKING_ACCEPTED");
        return Reply.ok(Json.obj("order", acceptingFlowOrder(order)));
    }

    /** The shopper is at the store: PICKING_ACCEPTED moves to PICKING_READY_TO_GO. */
    private Reply pickingReadyToGo(Call call) {
        return pickingStep(call, "PICKING_ACCEPTED", "PICKING_READY_TO_GO");
    }

    /** UpdateOrderStatusRequest {status: PICKING_SHOPPING}: the shopper starts picking. */
    private Reply pickingShopping(Call call) {
        String status = Json.str(call.jsonObject(), "status");
        if (!"PICKING_SHOPPING".equals(status)) {
            return Reply.error(422, "INVALID_STATUS", "Can't move the order to " + status + ".");
        }
        return pickingStep(call, "PICKING_READY_TO_GO", "PICKING_SHOPPING");
    }

    private Reply pickingStep(Call call, String from, String to) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!from.equals(Json.str(order, "picking_status"))) {
            return wrongStatus(order);
        }
        order.addProperty("picking_status", to);
        return Reply.ok(Json.obj("order", acceptingFlowOrder(order)));
    }

    /** DeliveryAcceptedDetails: an assigned delivery order moves to DELIVERY_ACCEPTED. */
    private Reply deliveryAccepted(Call call) {
        JsonObject order = order(call);
        if (order == null || !"DELIVERY".equals(Json.str(order, "type"))) {
            return notAssigned(call);
        }
        if (!Arrays.asList("DELIVERY_PENDING", "DELIVERY_ASSIGNED").contains(Json.str(order, "delivery_status"))) {
            return wrongStatus(order);
        }
        order.addProperty("delivery_status", "DELIVERY_ACCEPTED");
        JsonObject customer = Json.child(order, "customer");
        JsonObject deliveryCustomer = customer == null ? null : Json.obj(
                "full_name", (Json.str(customer, "first_name") + " " + Json.str(customer, "last_name")).trim(),
                "first_name", Json.str(customer, "first_name"),
                "profile_picture_url", Json.str(customer, "profile_picture_url"));
        return Reply.ok(Json.obj("order", acceptingFlowOrder(order), "address", order.get("address"),
                "customer", deliveryCustomer, "samplings", Json.list(order, "samplings")));
    }

    /**
     * OrderRejectRequest {type, reason}: a rejectable order is taken from the shopper (picker or
     * driver by its type) and the rejection kept on it.
     */
    private Reply reject(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!Json.bool(order, "rejectable")) {
            return Reply.error(409, "ORDER_NOT_REJECTABLE", "This order can't be rejected.");
        }
        JsonObject request = call.jsonObject();
        if (!order.has("rejections")) {
            order.add("rejections", new JsonArray());
        }
        Json.list(order, "rejections").add(Json.obj("shopper_id", call.shopperId,
                "type", Json.str(request, "type"), "reason", Json.str(request, "reason")));
        boolean delivery = "DELIVERY".equals(Json.str(order, "type"));
        store.set("orders", order, delivery ? "driver" : "picker", null);
        order.addProperty(delivery ? "delivery_status" : "picking_status", delivery ? "DELIVERY_PENDING" : "PICKING_PENDING");
        return Reply.result("Order rejected");
    }

    /** AcceptingFlowOrderEntity of the order, its branch as AcceptingFlowStoreBranchEntity. */
    static JsonObject acceptingFlowOrder(JsonObject order) {
        JsonObject branch = Json.child(order, "store_branch");
        JsonObject flowBranch = branch == null ? null : Json.obj(
                "id", String.valueOf(Json.num(branch, "id", 0)),
                "store_name", Json.str(branch, "store_name"),
                "store_brand_color", Json.str(branch, "store_brand_color"),
                "store_img_url", Json.str(branch, "image_url"),
                "address", Json.str(branch, "address"),
                "lat", Json.dbl(branch, "lat", 0),
                "lng", Json.dbl(branch, "lng", 0));
        return Json.obj("id", Json.num(order, "id", 0), "uuid", Json.str(order, "uuid"),
                "external_id", Json.str(order, "id"),
                "picking_status", Json.str(order, "picking_status"),
                "store_branch", flowBranch,
                "delivery_status", Json.str(order, "delivery_status"));
    }
}
