// Stand-in for the app's company REST server (which can't be had): the shopper's order list on
// the home screen, and the order helpers other route files share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed: "orders": [OrderResponse + "products": [OrderProductResponse]], each with its
 * "store_branch". An order belongs to the shopper in "picker" (type PICKING) or "driver" (type
 * DELIVERY); its status is picking_status or delivery_status by the same rule.
 */
public final class HomeRoutes implements ShopperBackend.Routes {

    private static final List<String> CLOSED = Arrays.asList("DELIVERED", "CANCELED", "CANCELED_BY_USER",
            "CANCELED_BY_CM", "REJECTED", "REJECTED_BY_CM", "REJECTED_BY_SYSTEM");

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("GET", "/shopper_api/v100/shopper/orders", this::orders);
    }

    /** The caller's open orders (a picking order is done for its picker once PICKING_FINISHED). */
    private Reply orders(Call call) {
        List<JsonElement> answer = new ArrayList<>();
        for (JsonObject order : store.all("orders")) {
            String status = status(order);
            boolean open = status == null || !(CLOSED.contains(status)
                    || ("PICKING".equals(Json.str(order, "type")) && "PICKING_FINISHED".equals(status)));
            if (assignee(order) == call.shopperId && open) {
                answer.add(orderResponse(order));
            }
        }
        return Reply.ok(Json.array(answer));
    }

    /** The shopper id in "picker" for a PICKING order, "driver" for a DELIVERY order (0 = none). */
    static long assignee(JsonObject order) {
        String role = "DELIVERY".equals(Json.str(order, "type")) ? "driver" : "picker";
        return Json.num(Json.child(order, role), "id", 0);
    }

    static String status(JsonObject order) {
        return Json.str(order, "DELIVERY".equals(Json.str(order, "type")) ? "delivery_status" : "picking_status");
    }

    /** The order with this uuid when it is assigned to the shopper, else null. */
    static JsonObject assignedOrder(Store store, String uuid, long shopperId) {
        JsonObject order = store.find("orders", "uuid", uuid);
        return order != null && assignee(order) == shopperId ? order : null;
    }

    /**
     * The record as an OrderResponse: without its products, with the summary computed from them and
     * its "instructions" wrapped as order_instructions.
     */
    static JsonObject orderResponse(JsonObject order) {
        JsonObject response = order.deepCopy();
        response.remove("products");
        response.remove("app_capabilities");
        response.remove("instructions");
        response.add("order_instructions", Json.obj("instructions", Json.list(order, "instructions")));
        if (!order.has("som_chat_capabilities")) {
            // An order with no SOM chat set up: chat with the SOM not available, no topics.
            response.add("som_chat_capabilities", Json.obj("available", false, "topics", new JsonArray()));
        }
        if (order.has("products")) {
            int unique = 0;
            double items = 0;
            double total = 0;
            String currency = null;
            for (JsonElement element : Json.list(order, "products")) {
                JsonObject product = element.getAsJsonObject();
                JsonObject price = Json.child(product, "branch_price_amount");
                unique++;
                items += Json.dbl(product, "quantity", 0);
                total += Json.dbl(product, "quantity", 0) * Json.dbl(price, "amount", 0);
                currency = currency != null ? currency : Json.str(price, "currency");
            }
            response.add("summary", Json.obj("unique_items", unique, "total_items", Math.round(items),
                    "total_ticket_amount", Json.obj("amount", Math.round(total * 100) / 100.0, "currency", currency)));
        }
        return response;
    }
}
