// Stand-in for the app's company REST server (which can't be had): log in and session tokens
// (OAuth2 token endpoint), password recovery, and device registration / logout.
package backend;

import com.google.gson.JsonObject;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed: "accounts": [{"email", "password", "shopper_id"}]. Run time: "tokens" (see
 * ShopperBackend.issueToken), "devices" (DevicePayload + shopper_id), "password_resets".
 */
public final class AuthRoutes implements ShopperBackend.Routes {

    private ShopperBackend backend;
    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.backend = backend;
        this.store = backend.store();
        backend.openRoute("POST", "/oauth2/token/", this::token);
        backend.openRoute("POST", "/api/v1/user/password/reset", this::resetPassword);
        backend.route("POST", "/api/v1/user/devices", this::registerDevice);
        backend.route("DELETE", "/api/v1/user/devices/{deviceId}", this::unregisterDevice);
    }

    /** grant_type=password (username or email + password) or refresh_token; answers an ApiToken. */
    private Reply token(Call call) {
        String grant = call.field("grant_type");
        if ("password".equals(grant)) {
            String email = call.field("username") != null ? call.field("username") : call.field("email");
            JsonObject account = account(email);
            if (account == null || !Json.str(account, "password").equals(call.field("password"))) {
                return Reply.error(400, "INVALID_GRANT", "The e-mail or the password is not correct.");
            }
            return Reply.ok(apiToken(backend.issueToken(Json.num(account, "shopper_id", 0))));
        }
        if ("refresh_token".equals(grant)) {
            JsonObject old = store.find("tokens", "refresh_token", call.field("refresh_token"));
            if (old == null) {
                return Reply.error(400, "INVALID_GRANT", "Your session has ended, please log in again.");
            }
            store.remove("tokens", old);
            return Reply.ok(apiToken(backend.issueToken(Json.num(old, "shopper_id", 0))));
        }
        return Reply.error(400, "UNSUPPORTED_GRANT_TYPE", "Unsupported grant type " + grant + ".");
    }

    private static JsonObject apiToken(JsonObject token) {
        return Json.obj("access_token", Json.str(token, "access_token"),
                "token_type", Json.str(token, "token_type"),
                "refresh_token", Json.str(token, "refresh_token"),
                "expires_in", Json.num(token, "expires_in", 0));
    }

    private JsonObject account(String email) {
        for (JsonObject account : store.all("accounts")) {
            if (email != null && email.trim().equalsIgnoreCase(Json.str(account, "email"))) {
                return account;
            }
        }
        return null;
    }

    /** RecoverPasswordRequest {"username": email}: known e-mail is recorded, unknown is a 404. */
    private Reply resetPassword(Call call) {
        String email = call.field("username");
        JsonObject account = account(email);
        if (account == null) {
            return Reply.error(404, "USER_NOT_FOUND", "There is no account with the e-mail " + email + ".");
        }
        store.add("password_resets", Json.obj("email", Json.str(account, "email"),
                "shopper_id", Json.num(account, "shopper_id", 0), "requested_at", System.currentTimeMillis()));
        return Reply.result("We sent the instructions to reset your password to " + Json.str(account, "email") + ".");
    }

    /** Stores the DevicePayload under its unique_id for the caller and answers it back. */
    private Reply registerDevice(Call call) {
        JsonObject device = call.jsonObject();
        JsonObject known = store.find("devices", "unique_id", Json.str(device, "unique_id"));
        if (known != null) {
            store.remove("devices", known);
        }
        JsonObject config = ApplicationRoutes.platformConfig(store, "android");
        if (config != null) {
            device.add("min_version_info", Json.obj("shopper_app", Json.obj("min_version", Json.str(config, "min_version"))));
        }
        JsonObject answer = device.deepCopy();
        device.addProperty("shopper_id", call.shopperId);
        store.add("devices", device);
        return Reply.ok(answer);
    }

    /** Logout: forgets the caller's device. */
    private Reply unregisterDevice(Call call) {
        String deviceId = call.param("deviceId");
        for (JsonObject device : store.where("devices", "unique_id", deviceId)) {
            if (Json.num(device, "shopper_id", 0) == call.shopperId) {
                store.remove("devices", device);
                return Reply.result("Device " + deviceId + " unregistered.");
            }
        }
        return Reply.error(404, "DEVICE_NOT_FOUND", "Device " + deviceId + " is not registered.");
    }
}
