// Stand-in for the app's company REST server (which can't be had): application config and app
// version check, and the capabilities the app reports for an order.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed: "app_config": {"android": {"min_version", "max_version", "store_url"}} (VersionConfig
 * plus the store link the update dialog opens).
 */
public final class ApplicationRoutes implements ShopperBackend.Routes {

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.openRoute("GET", "/shopper_api/v100/config", this::config);
        backend.route("POST", "/shopper_api/v100/shopper/orders/{order_uuid}/app_capabilities/", this::appCapabilities);
    }

    static JsonObject platformConfig(Store store, String platform) {
        JsonElement config = store.setting("app_config");
        return config == null ? null : Json.child(config.getAsJsonObject(), platform);
    }

    /**
     * VersionConfig (min/max version) plus the AppVersionResponse dialog for ?version=: blocking
     * (primary action only) below min_version, dismissible below max_version, null otherwise.
     */
    private Reply config(Call call) {
        JsonObject config = platformConfig(store, call.query("platform"));
        if (config == null) {
            return Reply.error(404, "UNKNOWN_PLATFORM", "No configuration for platform " + call.query("platform") + ".");
        }
        String min = Json.str(config, "min_version");
        String max = Json.str(config, "max_version");
        String version = call.query("version");
        JsonElement dialog = JsonNull.INSTANCE;
        JsonObject update = Json.obj("title", "Update", "type", "url", "value", Json.str(config, "store_url"));
        if (version != null && compare(version, min) < 0) {
            dialog = Json.obj("title", "Update required",
                    "text", "Version " + version + " is no longer supported. Install version " + min + " or newer to go on.",
                    "actions", Json.obj("primary", update, "secondary", null));
        } else if (version != null && compare(version, max) < 0) {
            dialog = Json.obj("title", "Update available",
                    "text", "Version " + max + " is available; you have " + version + ".",
                    "actions", Json.obj("primary", update,
                            "secondary", Json.obj("title", "Later", "type", "dismiss", "value", null)));
        }
        return Reply.ok(Json.obj("min_version", min, "max_version", max, "dialog", dialog));
    }

    /** Compares dotted versions number by number ("1.9" < "1.27.4"); a missing bound counts as lowest. */
    static int compare(String a, String b) {
        if (b == null) {
            return 1;
        }
        String[] left = a.split("\\D+");
        String[] right = b.split("\\D+");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length && !left[i].isEmpty() ? Long.parseLong(left[i]) : 0;
            long r = i < right.length && !right[i].isEmpty() ? Long.parseLong(right[i]) : 0;
            if (l != r) {
                return Long.compare(l, r);
            }
        }
        return 0;
    }

    /** AppCapabilities {"app_capabilities": [...]}: kept on the caller's order; no body back. */
    private Reply appCapabilities(Call call) {
        JsonObject order = HomeRoutes.assignedOrder(store, call.param("order_uuid"), call.shopperId);
        if (order == null) {
            return Reply.error(404, "ORDER_NOT_ASSIGNED", "The order " + call.param("order_uuid") + " is not assigned to you.");
        }
        order.add("app_capabilities", Json.list(call.jsonObject(), "app_capabilities"));
        return Reply.noContent();
    }
}
