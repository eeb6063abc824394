// Stand-in for the app's company REST server (which can't be had): the locations the app reports
// while the shopper is online.
package backend;

import com.google.gson.JsonObject;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Run time: "locations" (each LocationRequest received from an online shopper, with shopper_id);
 * the shopper record keeps its last reported "lat"/"lng".
 */
public final class StartRoutes implements ShopperBackend.Routes {

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("POST", "/shopper_api/v100/shopper/locations", this::location);
    }

    /** LocationRequest {lat, lng, counter, precision, location_timestamp}; refused while offline. */
    private Reply location(Call call) {
        JsonObject shopper = store.find("shoppers", "id", call.shopperId);
        if (shopper == null || !Json.bool(shopper, "available")) {
            return Reply.error(400, "SHOPPER_OFFLINE", "You are not connected; your location is not followed.");
        }
        JsonObject location = call.jsonObject();
        location.addProperty("shopper_id", call.shopperId);
        store.add("locations", location);
        shopper.add("lat", location.get("lat"));
        shopper.add("lng", location.get("lng"));
        return Reply.result("Location received.");
    }
}
