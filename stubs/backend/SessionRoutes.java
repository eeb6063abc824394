// Stand-in for the app's company REST server (which can't be had): the logged-in shopper's
// profile, status and availability (connect / disconnect), pending actions, onboarding and
// Firebase token.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed: "shoppers": [ShopperResponse] (id, full_name, available, transportation_types ...),
 * "pending_actions": [{"shopper_id", "dialog": DialogEntity}], "onboarding": [{"shopper_id",
 * "instructions": [OnboardingInstruction]}] (records without shopper_id are for everyone),
 * "firebase": {"database_url"}. Run time: "status_updates" (each ShopperStatusRequest received,
 * with shopper_id), "firebase_tokens".
 */
public final class SessionRoutes implements ShopperBackend.Routes {

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("GET", "/shopper_api/v100/shopper/me", this::me);
        backend.route("GET", "/shopper_api/v1/shopper", this::me);
        backend.route("PUT", "/shopper_api/v100/shopper/me/update_info", this::updateInfo);
        backend.route("GET", "/shopper_api/v100/shopper/firebase_token", this::firebaseToken);
        backend.route("GET", "/shopper_api/v100/shopper/pending_actions", this::pendingActions);
        backend.route("GET", "/shopper_api/v100/onboarding", this::onboarding);
    }

    private Reply me(Call call) {
        JsonObject shopper = store.find("shoppers", "id", call.shopperId);
        return shopper == null ? notFound(call) : Reply.ok(shopper);
    }

    private static Reply notFound(Call call) {
        return Reply.error(404, "SHOPPER_NOT_FOUND", "There is no shopper " + call.shopperId + ".");
    }

    /**
     * ShopperStatusRequest: "AVAILABLE" connects with one of the shopper's transportation types,
     * "NOT-AVAILABLE" disconnects; answers the status the shopper is left in.
     */
    private Reply updateInfo(Call call) {
        JsonObject shopper = store.find("shoppers", "id", call.shopperId);
        if (shopper == null) {
            return notFound(call);
        }
        JsonObject request = call.jsonObject();
        String status = Json.str(request, "status");
        String transportation = Json.str(request, "transportation");
        if ("AVAILABLE".equals(status)) {
            if (transportation == null || !Json.list(shopper, "transportation_types").contains(new JsonPrimitive(transportation))) {
                return Reply.error(400, "INVALID_TRANSPORTATION",
                        "The transportation " + transportation + " is not enabled for your account.");
            }
            shopper.addProperty("available", true);
        } else if ("NOT-AVAILABLE".equals(status)) {
            shopper.addProperty("available", false);
        } else if (status != null) {
            return Reply.error(400, "INVALID_STATUS", "Unknown status " + status + ".");
        }
        request.addProperty("shopper_id", call.shopperId);
        store.add("status_updates", request);
        return Reply.result(Json.bool(shopper, "available") ? "AVAILABLE" : "NOT-AVAILABLE");
    }

    /** FirebaseToken: a new token for the caller (kept in "firebase_tokens") and the seed's database_url. */
    private Reply firebaseToken(Call call) {
        String token = UUID.randomUUID().toString();
        store.add("firebase_tokens", Json.obj("token", token, "shopper_id", call.shopperId));
        JsonElement firebase = store.setting("firebase");
        String databaseUrl = firebase == null ? null : Json.str(firebase.getAsJsonObject(), "database_url");
        return Reply.ok(Json.obj("token", token, "database_url", databaseUrl));
    }

    /** PendingActionsResponse: the caller's first pending action as the dialog, or null. */
    private Reply pendingActions(Call call) {
        for (JsonObject action : store.all("pending_actions")) {
            if (forCaller(action, call)) {
                return Reply.ok(Json.obj("dialog", action.get("dialog")));
            }
        }
        return Reply.ok(Json.obj("dialog", JsonNull.INSTANCE));
    }

    /** OnBoarding: every onboarding instruction for the caller, in seed order. */
    private Reply onboarding(Call call) {
        JsonArray instructions = new JsonArray();
        for (JsonObject onboarding : store.all("onboarding")) {
            if (forCaller(onboarding, call)) {
                instructions.addAll(Json.list(onboarding, "instructions"));
            }
        }
        return Reply.ok(Json.obj("instructions", instructions));
    }

    private static boolean forCaller(JsonObject record, Call call) {
        return !record.has("shopper_id") || Json.num(record, "shopper_id", 0) == call.shopperId;
    }
}
