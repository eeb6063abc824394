// Stand-in for the app's company REST server (which can't be had): the checkout of a picking order
// (checkout definition, receipts and their photos, payment cards, bags, finish picking), the
// S3-style upload of files (signing and the storage itself) and the hand-off to the driver.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed, on a picking order of HomeRoutes: "checkout" (ShopperCheckoutResponse: payment_method,
 * type, information {label, iconset, steps_info}); "bags" ([Bag] the shopper may use);
 * "receipt_fields" ({key: ReceiptField}) and "total_field" (ReceiptField), each field may carry
 * "scan_tag": the tag of the scanned receipt code that holds its value, e.g. "MNT" for
 * {@code <MNT>12990</MNT>}; "allowed_payment_methods" (mimerix_personal, mimerix_others, personal,
 * store_branch); "issues" ([GenericIssueResponse]: the open issues that hold the checkout).
 * OrdersRoutes' order details send these.
 * On a shopper: "cards" ([ShopperCardResponse], one may be "default"). Top level: "cards" (the
 * company cards any shopper may pay with, found by their last digits); optional "s3" {bucket,
 * access_key_id, secret_access_key}.
 * <p>
 * Run time: "receipts" (ReceiptRequest + receipt_id, order_uuid, image_url), "s3_objects"
 * {bucket, key, content_type, size, md5}; on the order: picking_status, "read_instructions",
 * "orderbags" [{bag_id, quantity}], "total_receipt", "signature_url".
 */
public final class CheckoutRoutes implements ShopperBackend.Routes {

    private static final String ORDER = "/shopper_api/v100/shopper/orders/{orderUuid}";
    private static final String UPLOAD_INFO = "/shopper_api/v100/shopper/file/upload_info";
    private static final long POLICY_LIFETIME_SECONDS = 3600;

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("GET", ORDER + "/checkout_definition", this::checkoutDefinition);
        backend.route("POST", ORDER + "/pre_checkout", this::preCheckout);
        backend.route("GET", "/shopper_api/v100/shopper/me/payment_methods", this::paymentMethods);
        backend.route("GET", "/shopper_api/v100/cards", this::cards);
        backend.route("POST", ORDER + "/receipt", this::createReceipt);
        backend.route("PUT", ORDER + "/receipt/{receiptId}", this::uploadReceiptSnapshot);
        backend.route("DELETE", ORDER + "/receipt/{receiptId}", this::deleteReceipt);
        backend.route("POST", ORDER + "/parse_scan", this::parseScan);
        backend.route("POST", UPLOAD_INFO, this::uploadInfo);
        backend.openRoute("POST", "/s3/{bucket}", this::s3Upload);
        backend.route("PUT", UPLOAD_INFO + "/orders/{orderUuid}", this::fileUrl);
        backend.route("POST", ORDER + "/checkout", this::checkout);
        backend.route("GET", ORDER + "/handoff_status", this::handOffStatus);
    }

    /** The caller's picking order named by uuid (or id) in the path, else null. */
    private JsonObject order(Call call) {
        JsonObject order = HomeRoutes.assignedOrder(store, call.param("orderUuid"), call.shopperId);
        if (order == null) {
            JsonObject byId = store.find("orders", "id", call.param("orderUuid"));
            order = byId != null && HomeRoutes.assignee(byId) == call.shopperId ? byId : null;
        }
        return order;
    }

    private static Reply notAssigned(Call call) {
        return Reply.error(404, "ORDER_ACCESS_REVOKED", "The order " + call.param("orderUuid") + " is not assigned to you.");
    }

    private static Reply wrongStatus(JsonObject order) {
        return Reply.error(409, "INVALID_ORDER_STATUS", "The order is " + Json.str(order, "picking_status") + ".");
    }

    private static boolean inCheckout(JsonObject order) {
        return "PICKING_CHECKOUT".equals(Json.str(order, "picking_status"));
    }

    /**
     * {"shopper_checkout": ...}: the order's checkout, its default card being the shopper's
     * default card when the order is paid with it.
     */
    private JsonObject shopperCheckout(JsonObject order, long shopperId) {
        JsonObject checkout = Json.child(order, "checkout").deepCopy();
        JsonObject shopper = store.find("shoppers", "id", shopperId);
        for (JsonElement card : Json.list(shopper, "cards")) {
            if (Json.bool(card.getAsJsonObject(), "default") && "DEFAULT_CARD".equals(Json.str(checkout, "payment_method"))) {
                checkout.add("default_card_id", card.getAsJsonObject().get("id"));
            }
        }
        return Json.obj("shopper_checkout", checkout);
    }

    private Reply checkoutDefinition(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!inCheckout(order) || Json.child(order, "checkout") == null) {
            return wrongStatus(order);
        }
        return Reply.ok(shopperCheckout(order, call.shopperId));
    }

    /**
     * StartCheckoutRequest {order_instructions, skip_call_check}: the shopping is over, the order
     * moves to PICKING_CHECKOUT and the answer is its checkout; while the order holds open
     * "issues" the answer is ORDER_HAS_ISSUES with them.
     */
    private Reply preCheckout(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!"PICKING_SHOPPING".equals(Json.str(order, "picking_status")) || Json.child(order, "checkout") == null) {
            return wrongStatus(order);
        }
        if (!Json.list(order, "issues").isEmpty()) {
            Reply held = Reply.error(409, "ORDER_HAS_ISSUES", "The order has products to review before checkout.");
            held.body.getAsJsonObject().add("issues", Json.list(order, "issues"));
            return held;
        }
        order.add("read_instructions", Json.list(call.jsonObject(), "order_instructions"));
        order.addProperty("picking_status", "PICKING_CHECKOUT");
        return Reply.ok(shopperCheckout(order, call.shopperId));
    }

    /** ShopperPaymentMethodResponse: the caller's own company cards. */
    private Reply paymentMethods(Call call) {
        JsonObject shopper = store.find("shoppers", "id", call.shopperId);
        return Reply.ok(Json.obj("cards", Json.list(shopper, "cards")));
    }

    /** The company cards whose name ends with the digits searched (at least four). */
    private Reply cards(Call call) {
        String digits = call.query("card_name");
        if (digits == null || digits.trim().length() < 4) {
            return Reply.error(400, "INVALID_CARD_NAME", "Type at least the last 4 digits of the card.");
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject card : store.all("cards")) {
            String name = Json.str(card, "name");
            if (name != null && name.endsWith(digits.trim())) {
                found.add(card);
            }
        }
        return Reply.ok(Json.array(found));
    }

    /**
     * ReceiptRequest {total, card_type, receipt_fields, scan_data, card_id, store_order_payment_id}
     * while the order is in checkout; a company card must be one the company issued.
     */
    private Reply createReceipt(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!inCheckout(order)) {
            return wrongStatus(order);
        }
        JsonObject request = call.jsonObject();
        double total = Json.dbl(request, "total", 0);
        if (total <= 0) {
            return Reply.error(400, "INVALID_TOTAL", "The receipt total must be greater than zero.");
        }
        String cardType = Json.str(request, "card_type");
        if ("MIMERIX".equals(cardType) && !companyCard(call.shopperId, Json.str(request, "card_id"))) {
            return Reply.error(400, "INVALID_CARD", "The card is not a company card.");
        }
        JsonObject receipt = request.deepCopy();
        receipt.addProperty("receipt_id", UUID.randomUUID().toString());
        receipt.addProperty("order_uuid", Json.str(order, "uuid"));
        receipt.add("image_url", null);
        store.add("receipts", receipt);
        return Reply.ok(Json.obj("receipt_id", Json.str(receipt, "receipt_id")));
    }

    private boolean companyCard(long shopperId, String cardId) {
        List<JsonElement> cards = new ArrayList<>();
        Json.list(store.find("shoppers", "id", shopperId), "cards").forEach(cards::add);
        cards.addAll(store.all("cards"));
        for (JsonElement card : cards) {
            if (cardId != null && cardId.equals(Json.str(card.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject receipt(JsonObject order, String receiptId) {
        for (JsonObject receipt : store.where("receipts", "receipt_id", receiptId)) {
            if (Json.str(order, "uuid").equals(Json.str(receipt, "order_uuid"))) {
                return receipt;
            }
        }
        return null;
    }

    private Reply deleteReceipt(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        JsonObject receipt = receipt(order, call.param("receiptId"));
        if (receipt == null) {
            return Reply.error(404, "RECEIPT_NOT_FOUND", "The receipt does not exist.");
        }
        store.remove("receipts", receipt);
        return Reply.result("Receipt deleted.");
    }

    /**
     * The receipt photo sent directly (multipart receipt_snapshot, checksum = MD5 hex, filesize):
     * kept when its size and checksum match what arrived.
     */
    private Reply uploadReceiptSnapshot(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        JsonObject receipt = receipt(order, call.param("receiptId"));
        if (receipt == null) {
            return Reply.error(404, "RECEIPT_NOT_FOUND", "The receipt does not exist.");
        }
        Map<String, Part> parts = multipart(call);
        Part file = parts.get("receipt_snapshot");
        if (file == null || parts.get("checksum") == null || parts.get("filesize") == null) {
            return Reply.error(400, "MISSING_FILE", "The receipt photo is missing.");
        }
        if (file.data.length != Long.parseLong(parts.get("filesize").text())
                || !md5(file.data).equals(parts.get("checksum").text())) {
            return Reply.error(400, "CORRUPTED_FILE", "The photo arrived damaged, send it again.");
        }
        String key = "receipt_snapshot/" + Json.str(order, "uuid") + "/" + call.param("receiptId") + ".jpg";
        store.add("s3_objects", Json.obj("bucket", bucket(), "key", key, "content_type", file.contentType,
                "size", file.data.length, "md5", md5(file.data)));
        receipt.addProperty("image_url", "http://" + call.header("host") + "/s3/" + bucket() + "/" + key);
        return Reply.result("Receipt uploaded.");
    }

    /**
     * ReceiptPrefillRequest {scan_type, data}: the values of the order's receipt fields read from
     * the scanned code, by field name; fields of that scan type whose tag is in the code.
     */
    private Reply parseScan(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        JsonObject request = call.jsonObject();
        String data = Json.str(request, "data");
        JsonObject values = new JsonObject();
        List<JsonElement> fields = new ArrayList<>();
        JsonObject receiptFields = Json.child(order, "receipt_fields");
        if (receiptFields != null) {
            receiptFields.entrySet().forEach(entry -> fields.add(entry.getValue()));
        }
        fields.add(Json.child(order, "total_field"));
        for (JsonElement element : fields) {
            JsonObject field = element == null || element.isJsonNull() ? null : element.getAsJsonObject();
            if (field == null) {
                continue;
            }
            String tag = Json.str(field, "scan_tag");
            if (tag != null && data != null
                    && Json.str(request, "scan_type").equals(Json.str(Json.child(field, "scan_source"), "type"))) {
                Matcher matcher = Pattern.compile("<" + Pattern.quote(tag) + ">([^<]*)</" + Pattern.quote(tag) + ">").matcher(data);
                if (matcher.find()) {
                    values.addProperty(Json.str(field, "name"), matcher.group(1));
                }
            }
        }
        return Reply.ok(values);
    }

    private JsonObject s3() {
        JsonElement setting = store.setting("s3");
        return setting != null ? setting.getAsJsonObject() : Json.obj("bucket", "shopper-files",
                "access_key_id", "AKIASTANDIN", "secret_access_key", "stand-in-secret");
    }

    private String bucket() {
        return Json.str(s3(), "bucket");
    }

    /**
     * UploadInformationRequest {file_fields [{content_type, object_type, object_uuid, strategy}]}:
     * per file a signed S3 POST form for an object of the caller's order.
     */
    private Reply uploadInfo(Call call) {
        JsonArray uploads = new JsonArray();
        for (JsonElement element : Json.list(call.jsonObject(), "file_fields")) {
            JsonObject field = element.getAsJsonObject();
            if (HomeRoutes.assignedOrder(store, Json.str(field, "object_uuid"), call.shopperId) == null) {
                return Reply.error(404, "ORDER_ACCESS_REVOKED", "The order " + Json.str(field, "object_uuid") + " is not assigned to you.");
            }
            if (!"s3".equals(Json.str(field, "strategy"))) {
                return Reply.error(400, "INVALID_STRATEGY", "Unknown upload strategy " + Json.str(field, "strategy") + ".");
            }
            String key = Json.str(field, "object_type") + "/" + Json.str(field, "object_uuid") + "/" + UUID.randomUUID() + ".jpg";
            String contentType = Json.str(field, "content_type");
            JsonObject policy = Json.obj(
                    "expiration", Instant.now().plusSeconds(POLICY_LIFETIME_SECONDS).toString(),
                    "conditions", Json.GSON.toJsonTree(List.of(Map.of("bucket", bucket()), Map.of("key", key),
                            Map.of("acl", "private"), Map.of("Content-Type", contentType))));
            String encodedPolicy = Base64.getEncoder().encodeToString(Json.write(policy).getBytes(StandardCharsets.UTF_8));
            uploads.add(Json.obj(
                    "file_type", Json.str(field, "object_type"),
                    "destination", "http://" + call.header("host") + "/s3/" + bucket() + "/",
                    "strategy", "s3",
                    "params", Json.obj("policy", encodedPolicy, "aws_access_key_id", Json.str(s3(), "access_key_id"),
                            "signature", sign(encodedPolicy), "key", key, "acl", "private", "content_type", contentType)));
        }
        return Reply.ok(Json.obj("upload_info", uploads));
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Json.str(s3(), "secret_access_key").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The storage's browser-form POST (policy, AWSAccessKeyId, signature, key, acl, Content-Type,
     * file): stored when signed with our key, unexpired, and the key, acl and content type are the
     * ones the policy allows. 204 as the storage answers.
     */
    private Reply s3Upload(Call call) {
        Map<String, Part> parts = multipart(call);
        Part file = parts.get("file");
        String policyText = parts.containsKey("policy") ? parts.get("policy").text() : null;
        if (file == null || policyText == null || !call.param("bucket").equals(bucket())
                || !Json.str(s3(), "access_key_id").equals(text(parts, "AWSAccessKeyId"))
                || !sign(policyText).equals(text(parts, "signature"))) {
            return Reply.error(403, "SignatureDoesNotMatch", "The request signature does not match.");
        }
        JsonObject policy = Json.parse(new String(Base64.getDecoder().decode(policyText), StandardCharsets.UTF_8)).getAsJsonObject();
        if (Instant.parse(Json.str(policy, "expiration")).isBefore(Instant.now())) {
            return Reply.error(403, "AccessDenied", "The policy has expired.");
        }
        Map<String, String> allowed = new LinkedHashMap<>();
        for (JsonElement condition : Json.list(policy, "conditions")) {
            condition.getAsJsonObject().entrySet().forEach(entry -> allowed.put(entry.getKey(), entry.getValue().getAsString()));
        }
        for (String field : new String[]{"key", "acl", "Content-Type"}) {
            if (!allowed.get(field).equals(text(parts, field))) {
                return Reply.error(403, "AccessDenied", "The policy does not allow this " + field + ".");
            }
        }
        store.add("s3_objects", Json.obj("bucket", bucket(), "key", text(parts, "key"),
                "content_type", text(parts, "Content-Type"), "size", file.data.length, "md5", md5(file.data)));
        return Reply.noContent();
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? null : part.text();
    }

    /**
     * UpdateImageUrlRequest {type, object_identifier, url}: the stored file becomes the receipt's
     * photo (receipt_snapshot, by receipt id) or the order's signature (signature_snapshot).
     */
    private Reply fileUrl(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        JsonObject request = call.jsonObject();
        String url = Json.str(request, "url");
        String prefix = "/s3/" + bucket() + "/";
        int at = url == null ? -1 : url.indexOf(prefix);
        JsonObject stored = at < 0 ? null : store.find("s3_objects", "key", url.substring(at + prefix.length()));
        if (stored == null) {
            return Reply.error(400, "FILE_NOT_FOUND", "The file was not uploaded.");
        }
        if ("receipt_snapshot".equals(Json.str(request, "type"))) {
            JsonObject receipt = receipt(order, Json.str(request, "object_identifier"));
            if (receipt == null) {
                return Reply.error(404, "RECEIPT_NOT_FOUND", "The receipt does not exist.");
            }
            receipt.addProperty("image_url", url);
        } else {
            order.addProperty("signature_url", url);
        }
        return Reply.result("File saved.");
    }

    /**
     * FinishCheckoutRequest {order_instructions, total_receipt, orderbags [{bag_id, quantity}]}:
     * needs every product resolved on the server (else PENDING_SYNC), a receipt and bags of the
     * order's kinds. The picking ends when the picker delivers it; else it waits for the hand-off
     * (to the driver, or to the one still to be assigned).
     */
    private Reply checkout(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        if (!inCheckout(order)) {
            return wrongStatus(order);
        }
        for (JsonElement product : Json.list(order, "products")) {
            if ("REVIEW".equals(Json.str(product.getAsJsonObject(), "status"))) {
                return Reply.error(409, "PENDING_SYNC", "Some products are not synchronized yet. Try again in a moment.");
            }
        }
        if (store.where("receipts", "order_uuid", Json.str(order, "uuid")).isEmpty()) {
            return Reply.error(409, "RECEIPT_REQUIRED", "Add the receipt of the purchase before finishing.");
        }
        JsonObject request = call.jsonObject();
        JsonArray orderBags = Json.list(request, "orderbags");
        for (JsonElement element : orderBags) {
            String bagId = Json.str(element.getAsJsonObject(), "bag_id");
            boolean known = false;
            for (JsonElement bag : Json.list(order, "bags")) {
                known |= bagId != null && bagId.equals(Json.str(bag.getAsJsonObject(), "id"));
            }
            if (!known || Json.num(element.getAsJsonObject(), "quantity", 0) < 0) {
                return Reply.error(400, "INVALID_BAG", "The bag " + bagId + " is not used for this order.");
            }
        }
        order.add("orderbags", orderBags);
        order.add("total_receipt", request.get("total_receipt"));
        order.add("read_instructions", Json.list(request, "order_instructions"));
        long driver = Json.num(Json.child(order, "driver"), "id", 0);
        store.set("orders", order, "picking_status", driver != call.shopperId ? "PICKING_WAITING_HANDOFF" : "PICKING_FINISHED");
        return Reply.result("Checkout finished.");
    }

    /**
     * HandOffResponse: the driver who takes the order over (null when the picker delivers it),
     * where the driver last reported being, and both statuses.
     */
    private Reply handOffStatus(Call call) {
        JsonObject order = order(call);
        if (order == null) {
            return notAssigned(call);
        }
        JsonObject driver = Json.child(order, "driver");
        JsonObject answer = null;
        if (driver != null && Json.num(driver, "id", 0) != call.shopperId) {
            JsonObject shopper = store.find("shoppers", "id", Json.num(driver, "id", 0));
            JsonObject located = shopper != null && shopper.has("lat") ? shopper : driver;
            answer = Json.obj("id", Json.str(driver, "id"), "first_name", Json.str(driver, "first_name"),
                    "last_name", Json.str(driver, "last_name"), "profile_picture_url", Json.str(driver, "profile_picture_url"),
                    "lat", Json.dbl(located, "lat", 0), "lng", Json.dbl(located, "lng", 0));
        }
        return Reply.ok(Json.obj("driver", answer, "picking_status", Json.str(order, "picking_status"),
                "delivery_status", Json.str(order, "delivery_status")));
    }

    /** The order's bags counted at checkout as OrderBag [{bag, quantity}]. */
    static JsonArray orderBags(JsonObject order) {
        JsonArray orderBags = new JsonArray();
        for (JsonElement counted : Json.list(order, "orderbags")) {
            for (JsonElement bag : Json.list(order, "bags")) {
                if (Json.str(bag.getAsJsonObject(), "id").equals(Json.str(counted.getAsJsonObject(), "bag_id"))) {
                    orderBags.add(Json.obj("bag", bag, "quantity", Json.num(counted.getAsJsonObject(), "quantity", 0)));
                }
            }
        }
        return orderBags;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        final String contentType;
        final byte[] data;

        Part(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }

        /** A text part; a JSON string (how the app's REST client sends plain values) is unquoted. */
        String text() {
            String text = new String(data, StandardCharsets.UTF_8);
            return contentType != null && contentType.startsWith("application/json") ? Json.parse(text).getAsString() : text;
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> multipart(Call call) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = call.header("content-type");
        Matcher boundaryMatcher = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!boundaryMatcher.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + boundaryMatcher.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.bytes;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher contentType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            if (name.find()) {
                byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                parts.put(name.group(1), new Part(contentType.find() ? contentType.group(1).trim() : null, data));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
