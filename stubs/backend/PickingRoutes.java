// Stand-in for the app's company REST server (which can't be had): picking an order's products
// (list, barcode search, found / partial / replaced / refunded updates, custom products, flags),
// replacement alternatives, order instructions, and the shelf scan at a nearby
// branch (stores, next product to scan, scan and flag reports).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed: the orders' "products" ([OrderProductResponse]: "id" is the order product, "product"."id"
 * the catalog product the app puts in its URLs), an order's "instructions" ([OrderInstructionResponse]);
 * "catalog": [branch products:
 * {"branch_id", "id", "name", "brand", "package", "category", "img_url", "barcodes",
 * "price": {"amount", "currency"}, "display_buy_unit", "unit_conversion_rate", "sale_restriction"}];
 * "stores": [{"id", "name", "address", "img_url", "branches": [{"id", "name", "address",
 * "img_url", "lat", "lng"}]}]. Run time: "replacement_alternatives" (per order: "items" and the
 * review "status"), "product_flags", "product_scans".
 *
 * An order is named in URLs by its uuid or (product updates) by its id. A found update sets the
 * status from the quantity found: none NOT_FOUND, less PARTIALLY_FOUND, all FOUND, more
 * FOUND_EXCEEDED.
 */
public final class PickingRoutes implements ShopperBackend.Routes {

    private static final String ORDERS = "/shopper_api/v100/shopper/orders/";
    private static final long CUSTOM_IDS = 800000;
    private static final int REVIEW_WAITING_SECONDS = 300;

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        // The open screens are told of the customer's review and of a new instruction (the last one).
        store.watch("replacement_alternatives", "status", record -> backend.live().trigger(Live.channel(Json.str(record, "order_uuid"),
                "replacement-process"), "status_changed", Json.obj("order_id", Json.str(record, "order_uuid"), "data", reviewOf(record))));
        store.watch("orders", "instructions", order -> backend.live().trigger(Live.channel(Json.str(order, "uuid"), "instructions"),
                "instruction_added", Json.list(order, "instructions").get(Json.list(order, "instructions").size() - 1)));
        backend.route("GET", ORDERS + "{order}/products", this::products);
        backend.route("GET", ORDERS + "{order}/products/search", this::search);
        backend.route("POST", ORDERS + "{order}/products", this::addCustomProduct);
        backend.route("PUT", ORDERS + "{order}/products/{productId}", call -> found(call, orderProduct(call)));
        backend.route("PUT", ORDERS + "custom_product/{productId}", call -> found(call, customProduct(call)));
        backend.route("PUT", ORDERS + "{order}/products/{productId}/replace", call -> replace(call, orderProduct(call)));
        backend.route("PUT", ORDERS + "custom_product/{productId}/replace", call -> replace(call, customProduct(call)));
        backend.route("PATCH", ORDERS + "{order}/products/{productId}/refund", call -> refund(orderProduct(call)));
        backend.route("PATCH", ORDERS + "{order}/custom_products/{productId}/refund", call -> refund(customProduct(call)));
        backend.route("PUT", ORDERS + "{order}/products/{productId}/flag", this::flagProduct);
        backend.route("GET", ORDERS + "{order}/instructions", this::instructions);
        backend.route("GET", ORDERS + "{order}/replacement_alternatives", this::alternatives);
        backend.route("POST", ORDERS + "{order}/replacement_alternatives", this::saveAlternatives);
        backend.route("PUT", ORDERS + "{order}/replacement_alternatives/alternative/{alternativeId}", this::updateAlternative);
        backend.route("POST", ORDERS + "{order}/picking_waiting_customer_confirmation", this::sendToReview);
        backend.route("GET", ORDERS + "{order}/replacement_alternatives/status", this::reviewStatus);
        backend.route("POST", ORDERS + "{order}/replacement_alternatives/opt-out", this::optOut);
        backend.route("GET", "/api/v1/stores", this::stores);
        backend.route("POST", "/shopper_api/v100/shopper/products/scan/branch/{branchId}", this::nextProductToScan);
        backend.route("POST", "/shopper_api/v100/shopper/products/scan/{productId}", this::scanProduct);
        backend.route("PUT", "/api/v1/branches/{branchId}/products/{productId}/flag", this::flagScannedProduct);
    }

    // region Order products

    /** The caller's order named by uuid or id in the path's {order}, else null. */
    private JsonObject order(Call call) {
        String name = call.param("order");
        JsonObject order = HomeRoutes.assignedOrder(store, name, call.shopperId);
        if (order == null) {
            order = store.find("orders", "id", name);
            order = order != null && HomeRoutes.assignee(order) == call.shopperId ? order : null;
        }
        return order;
    }

    private static Reply noOrder(Call call) {
        return Reply.error(404, "ORDER_NOT_FOUND", "There is no order " + call.param("order") + ".");
    }

    private static Reply noProduct(Call call) {
        return Reply.error(404, "PRODUCT_NOT_FOUND", "There is no product " + call.param("productId") + " in the order.");
    }

    private Reply products(Call call) {
        JsonObject order = order(call);
        return order == null ? noOrder(call) : Reply.ok(Json.list(order, "products"));
    }

    /** The order product whose catalog product is {productId}, in the order {order}. */
    private JsonObject orderProduct(Call call) {
        JsonObject order = order(call);
        return order == null ? null : productOf(order, call.param("productId"));
    }

    private static JsonObject productOf(JsonObject order, String catalogId) {
        for (JsonElement element : Json.list(order, "products")) {
            JsonObject product = element.getAsJsonObject();
            if (catalogId.equals(Json.str(Json.child(product, "product"), "id"))) {
                return product;
            }
        }
        return null;
    }

    /** A custom product (added or a replacement) of one of the caller's orders by its product id. */
    private JsonObject customProduct(Call call) {
        for (JsonObject order : store.all("orders")) {
            if (HomeRoutes.assignee(order) != call.shopperId) {
                continue;
            }
            for (JsonElement element : Json.list(order, "products")) {
                JsonObject product = element.getAsJsonObject();
                for (JsonObject candidate : new JsonObject[]{product, Json.child(product, "replaced_by")}) {
                    if (candidate != null && call.param("productId").equals(Json.str(Json.child(candidate, "product"), "id"))) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    /** A branch product of the order's branch with this barcode, as a SearchOrderProductResponse. */
    private Reply search(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        String barcode = call.query("barcode");
        long branchId = Json.num(Json.child(order, "store_branch"), "id", 0);
        for (JsonObject item : store.where("catalog", "branch_id", branchId)) {
            if (barcode != null && Json.list(item, "barcodes").contains(new JsonPrimitive(barcode))) {
                JsonObject details = Json.obj("id", Json.num(item, "id", 0), "name", Json.str(item, "name"),
                        "brand_name", Json.str(item, "brand"), "package", Json.str(item, "package"),
                        "description", Json.str(item, "package"), "img_url", Json.str(item, "img_url"),
                        "barcodes", Json.list(item, "barcodes"), "display_buy_unit", item.get("display_buy_unit"),
                        "unit_conversion_rate", Json.dbl(item, "unit_conversion_rate", 0),
                        "sale_restriction", Json.str(item, "sale_restriction"));
                return Reply.ok(Json.obj("id", Json.num(item, "id", 0), "category", Json.str(item, "category"),
                        "branch_price_amount", item.get("price"), "product_details", details));
            }
        }
        return Reply.error(404, "PRODUCT_NOT_FOUND", "No product has the barcode " + barcode + ".");
    }

    /** CustomProductRequest: a product the shopper adds, found as sent; answers its record. */
    private Reply addCustomProduct(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JsonObject product = customProductRecord(order, call.jsonObject());
        Json.list(order, "products").add(product);
        if (!order.has("products")) {
            order.add("products", Json.array(List.of(product)));
        }
        return Reply.ok(product);
    }

    /** A new custom product record (OrderProductResponse) from a CustomProductRequest. */
    private JsonObject customProductRecord(JsonObject order, JsonObject request) {
        long id = nextCustomId();
        double quantity = Json.dbl(request, "quantity", 0);
        String currency = Json.str(Json.child(firstProduct(order), "branch_price_amount"), "currency");
        JsonObject price = Json.obj("amount", Json.dbl(request, "price", 0), "currency", currency);
        String buyUnit = Json.str(request, "buy_unit");
        JsonObject details = Json.obj("id", id, "name", Json.str(request, "name"), "package", Json.str(request, "package"),
                "img_url", null, "barcodes", new JsonArray(), "scanned_barcode", Json.str(request, "barcode"),
                "features", new JsonArray());
        return Json.obj("id", id, "type", "order_custom_product", "status", "FOUND",
                "quantity", quantity, "quantity_found", quantity,
                "user_quantity", Json.dbl(request, "user_quantity", quantity),
                "user_quantity_found", Json.dbl(request, "user_quantity", quantity),
                "branch_price_amount", price, "shopper_price_amount", price, "created_by", "SHOPPER",
                "reason", Json.str(request, "reason"), "sale_restriction", Json.str(request, "sale_restriction"),
                "display_buy_unit", Json.obj("type", "kg".equalsIgnoreCase(buyUnit) ? "MEASURABLE" : "COUNTABLE",
                        "short_name", buyUnit, "display_name", buyUnit),
                "last_updated", System.currentTimeMillis(), "product", details);
    }

    private static JsonObject firstProduct(JsonObject order) {
        JsonArray products = Json.list(order, "products");
        return products.size() == 0 ? null : products.get(0).getAsJsonObject();
    }

    private long nextCustomId() {
        long id = CUSTOM_IDS;
        for (JsonObject order : store.all("orders")) {
            for (JsonElement element : Json.list(order, "products")) {
                JsonObject product = element.getAsJsonObject();
                for (JsonObject candidate : new JsonObject[]{product, Json.child(product, "replaced_by")}) {
                    id = Math.max(id, Json.num(candidate, "id", 0));
                }
            }
        }
        return id + 1;
    }

    /** UpdateProductRequest: the quantity found, its price and the barcode read. */
    private Reply found(Call call, JsonObject product) {
        if (product == null) {
            return noProduct(call);
        }
        JsonObject request = call.jsonObject();
        double quantity = Json.dbl(product, "quantity", 0);
        double found = Json.dbl(request, "quantity_found", 0);
        product.addProperty("quantity_found", found);
        product.addProperty("user_quantity_found", Json.dbl(request, "user_quantity_found", found));
        product.addProperty("status", found <= 0 ? "NOT_FOUND" : found < quantity ? "PARTIALLY_FOUND"
                : found > quantity ? "FOUND_EXCEEDED" : "FOUND");
        String currency = Json.str(Json.child(product, "branch_price_amount"), "currency");
        product.add("shopper_price_amount", Json.obj("amount", Json.dbl(request, "price", 0), "currency", currency));
        Json.child(product, "product").addProperty("scanned_barcode", Json.str(request, "barcode"));
        product.addProperty("last_updated", System.currentTimeMillis());
        return Reply.ok(product);
    }

    /** CustomProductRequest of the replacement (with the reason): the product is REPLACED by it. */
    private Reply replace(Call call, JsonObject product) {
        if (product == null) {
            return noProduct(call);
        }
        JsonObject order = order(call);
        JsonObject replacement = customProductRecord(order != null ? order : orderHolding(product), call.jsonObject());
        product.addProperty("status", "REPLACED");
        product.add("replaced_by", replacement);
        product.addProperty("last_updated", System.currentTimeMillis());
        return Reply.ok(replacement);
    }

    private JsonObject orderHolding(JsonObject product) {
        for (JsonObject order : store.all("orders")) {
            for (JsonElement element : Json.list(order, "products")) {
                if (element.equals(product) || product.equals(Json.child(element.getAsJsonObject(), "replaced_by"))) {
                    return order;
                }
            }
        }
        return null;
    }

    private Reply refund(JsonObject product) {
        if (product == null) {
            return Reply.error(404, "PRODUCT_NOT_FOUND", "There is no such product in the order.");
        }
        product.addProperty("status", "REFUNDED");
        product.addProperty("quantity_found", 0);
        product.addProperty("user_quantity_found", 0);
        product.addProperty("last_updated", System.currentTimeMillis());
        return Reply.result("refunded");
    }

    /** FlagProductRequest {reason, updated, details}: kept in "product_flags". */
    private Reply flagProduct(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JsonObject request = call.jsonObject();
        store.add("product_flags", Json.obj("order_uuid", Json.str(order, "uuid"), "product_id", call.param("productId"),
                "reason", Json.str(request, "reason"), "details", Json.str(request, "details"), "shopper_id", call.shopperId));
        return Reply.result("flagged");
    }

    // endregion

    // region Instructions

    private Reply instructions(Call call) {
        JsonObject order = order(call);
        return order == null ? noOrder(call) : Reply.ok(Json.obj("instructions", Json.list(order, "instructions")));
    }

    // endregion

    // region Replacement alternatives

    /** The order's alternatives record: its items (ReplacementAlternativeSelection) and review status. */
    private JsonObject alternativesOf(JsonObject order) {
        JsonObject record = store.find("replacement_alternatives", "order_uuid", Json.str(order, "uuid"));
        if (record == null) {
            record = store.add("replacement_alternatives", Json.obj("order_uuid", Json.str(order, "uuid"),
                    "items", new JsonArray(), "status", null, "waiting_until", 0));
        }
        return record;
    }

    /** OrderReplacementAlternativeSelectionsResponse of the record. */
    private JsonObject selections(JsonObject record) {
        return Json.obj("status", reviewOf(record), "items", Json.list(record, "items"));
    }

    /**
     * CustomerReviewResponse: WAITING until the waiting time is over, then EXPIRED (or as set); its
     * content is the seed's "review_texts" {status: {title, body}} for that status, if any.
     */
    private JsonObject reviewOf(JsonObject record) {
        String status = Json.str(record, "status");
        long remaining = Math.max(0, (Json.num(record, "waiting_until", 0) - System.currentTimeMillis()) / 1000);
        if ("WAITING".equals(status) && remaining == 0) {
            status = "EXPIRED";
            record.addProperty("status", status);
        }
        status = status == null ? "FINISHED" : status;
        JsonElement texts = store.setting("review_texts");
        return Json.obj("content", texts == null ? null : Json.child(texts.getAsJsonObject(), status), "status", status,
                "remaining_waiting_seconds", remaining, "call_required", false);
    }

    private Reply alternatives(Call call) {
        JsonObject order = order(call);
        return order == null ? noOrder(call) : Reply.ok(selections(alternativesOf(order)));
    }

    /** OrderReplacementAlternativeSelectionsRequest: an item per original product replaces the one held. */
    private Reply saveAlternatives(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JsonObject record = alternativesOf(order);
        mergeItems(record, Json.list(call.jsonObject(), "items"));
        return Reply.ok(selections(record));
    }

    private static void mergeItems(JsonObject record, JsonArray items) {
        JsonArray held = Json.list(record, "items");
        for (JsonElement element : items) {
            String original = Json.str(Json.child(element.getAsJsonObject(), "original"), "id");
            for (int i = held.size() - 1; i >= 0; i--) {
                if (original != null && original.equals(Json.str(Json.child(held.get(i).getAsJsonObject(), "original"), "id"))) {
                    held.remove(i);
                }
            }
            held.add(element);
        }
        record.add("items", held);
    }

    /** OrderReplacementAlternativeRequest: replaces the suggested alternative with this id. */
    private Reply updateAlternative(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JsonObject alternative = call.jsonObject();
        for (JsonElement item : Json.list(alternativesOf(order), "items")) {
            JsonArray suggested = Json.list(item.getAsJsonObject(), "suggested");
            for (int i = 0; i < suggested.size(); i++) {
                if (call.param("alternativeId").equals(Json.str(suggested.get(i).getAsJsonObject(), "id"))) {
                    suggested.set(i, alternative);
                    return Reply.ok(alternative);
                }
            }
        }
        return Reply.error(404, "ALTERNATIVE_NOT_FOUND", "There is no alternative " + call.param("alternativeId") + ".");
    }

    /** The shopper sends the alternatives to the customer: the review waits for her; the order keeps its picking status. */
    private Reply sendToReview(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JsonObject record = alternativesOf(order);
        JsonArray items = Json.list(call.jsonObject(), "items");
        mergeItems(record, items);
        // Products sent without suggested alternatives leave the customer nothing to review.
        boolean suggested = false;
        for (JsonElement item : items) {
            suggested |= Json.list(item.getAsJsonObject(), "suggested").size() > 0;
        }
        if (suggested) {
            record.addProperty("status", "WAITING");
            record.addProperty("waiting_until", System.currentTimeMillis() + REVIEW_WAITING_SECONDS * 1000L);
        }
        return Reply.ok(selections(record));
    }

    /** With no review sent (no status yet) there is no replacement process: the error the app expects. */
    private Reply reviewStatus(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JsonObject record = alternativesOf(order);
        return Json.str(record, "status") == null
                ? Reply.error(404, "ERROR_REPLACEMENT_PROCESS_DOES_NOT_EXIST", "No replacements were sent for review.")
                : Reply.ok(reviewOf(record));
    }

    /** ReasonRequest: the shopper sends no alternatives; the reason is kept. */
    private Reply optOut(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JsonObject record = alternativesOf(order);
        store.set("replacement_alternatives", record, "status", "FINISHED");
        record.addProperty("opt_out_reason", Json.str(call.jsonObject(), "reason"));
        return Reply.noContent();
    }

    // endregion

    // region Shelf scan at a nearby branch

    /** Each store with its branch closest to lat/lng (whose address the entry carries), nearest first. */
    private Reply stores(Call call) {
        double lat = Double.parseDouble(call.query("lat"));
        double lng = Double.parseDouble(call.query("lng"));
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject store : this.store.all("stores")) {
            JsonObject closest = null;
            for (JsonElement element : Json.list(store, "branches")) {
                JsonObject branch = element.getAsJsonObject();
                if (closest == null || distance(branch, lat, lng) < distance(closest, lat, lng)) {
                    closest = branch;
                }
            }
            if (closest != null) {
                answer.add(Json.obj("id", Json.num(store, "id", 0), "name", Json.str(store, "name"),
                        "address", Json.str(closest, "address"), "img_url", Json.str(store, "img_url"),
                        "closest_branch", Json.obj("id", Json.num(closest, "id", 0), "name", Json.str(closest, "name"),
                                "address", Json.str(closest, "address"), "img_url", Json.str(closest, "img_url"),
                                "closest_branch", null),
                        "distance", distance(closest, lat, lng)));
            }
        }
        answer.sort(Comparator.comparingDouble(entry -> Json.dbl(entry, "distance", 0)));
        return Reply.ok(Json.array(answer));
    }

    private static double distance(JsonObject branch, double lat, double lng) {
        return Math.hypot(Json.dbl(branch, "lat", 0) - lat, Json.dbl(branch, "lng", 0) - lng);
    }

    /** BranchProductRequest {"skip": [ids]}: the branch's next product not skipped nor scanned yet. */
    private Reply nextProductToScan(Call call) {
        JsonArray skip = Json.list(call.jsonObject(), "skip");
        for (JsonObject item : store.where("catalog", "branch_id", call.param("branchId"))) {
            long id = Json.num(item, "id", 0);
            if (!skip.contains(new JsonPrimitive(id)) && store.find("product_scans", "product_id", id) == null) {
                JsonObject price = Json.child(item, "price");
                return Reply.ok(Json.obj("id", id, "name", Json.str(item, "name"),
                        "brand", Json.str(item, "brand") == null ? null : Json.obj("name", Json.str(item, "brand")),
                        "img_url", Json.str(item, "img_url"), "package", Json.str(item, "package"),
                        "price", Json.dbl(price, "amount", 0), "display_buy_unit", item.get("display_buy_unit"),
                        "currency", Json.str(price, "currency")));
            }
        }
        return Reply.error(404, "NO_PRODUCTS_TO_SCAN", "There are no more products to scan in this branch.");
    }

    /** BarcodeRequest {"barcode"}: the shelf barcode read for the product. */
    private Reply scanProduct(Call call) {
        store.add("product_scans", Json.obj("product_id", Long.parseLong(call.param("productId")),
                "barcode", Json.str(call.jsonObject(), "barcode"), "shopper_id", call.shopperId));
        return Reply.result("scanned");
    }

    /** FlagScannedProductRequest {"reasons": [{"key", "value"}]}. */
    private Reply flagScannedProduct(Call call) {
        store.add("product_flags", Json.obj("branch_id", call.param("branchId"), "product_id", call.param("productId"),
                "reasons", Json.list(call.jsonObject(), "reasons"), "shopper_id", call.shopperId));
        return Reply.result("flagged");
    }

    // endregion
}
