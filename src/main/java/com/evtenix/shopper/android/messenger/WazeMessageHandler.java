/*
 * Receives messages posted by WazeSDKManager, keeps the latest connection status and forwards each
 * ETA or route string to an optional listener and then to the server. handleMessage turns msg.what
 * into a Waze_Message by ordinal. A connection message updates isConnected and shuts the SDK down
 * when the status is not true. An ETA or route message carries one string, which
 * updateDeliveryRoute passes on with the other argument null. The listener only sees messages that
 * arrive after setOnWazeInfoReceived is called.
 */
package com.evtenix.shopper.android.messenger;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.injection.Repository;
import com.evtenix.shopper.android.interfaces.OnWazeInfoReceived;
import com.evtenix.shopper.android.network.RestApi;
import com.sollevel.sdk.WazeSDKManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WazeMessageHandler extends Handler {
    private static final String ETA_MINUTES = "ETA_MINUTES";
    private static final String GeoJson     = "GeoJson";
    private static final String STATUS      = "STATUS";

    private final String               orderId;
    private       OnWazeInfoReceived onWazeInfoReceived;

    private boolean isConnected = false;

    public WazeMessageHandler(String orderId) {
        this.orderId = orderId;
    }

    public void setOnWazeInfoReceived(OnWazeInfoReceived onWazeInfoReceived) {
        this.onWazeInfoReceived = onWazeInfoReceived;
    }

    @Override
    public void handleMessage(Message msg) {
        String text             = null;
        String route            = null;
        int              message = msg.what;
        // msg.what is used as an index into the enum values, so a value outside the enum's range
        // throws ArrayIndexOutOfBoundsException before the switch runs.
        WazeSDKManager.Waze_Message wazeMessage = WazeSDKManager.Waze_Message.values()[message];
        switch (wazeMessage) {

            case Waze_Message_CONNECTION_STATUS:
                // Boolean.valueOf yields true only for the text "true", ignoring case, so a
                // missing STATUS string counts as disconnected and terminates the SDK.
                isConnected = Boolean.valueOf(msg.getData().getString(STATUS));
                if (!isConnected) {
                    try {
                        WazeSDKManager.getInstance().terminateSDK();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Waze_Message_ETA:
                text = msg.getData().getString(ETA_MINUTES);
                break;
            case Waze_Message_ROUTE:
                route = msg.getData().getString(GeoJson);
                break;
            default:
                break;
        }

        // A message sets at most one of the two values, so an ETA message with "12" sends ("12",
        // null) and a route message sends (null, geoJson); connection messages send nothing.
        if (text != null || route != null) {
            Log.d("WAZE", "ETA_MINUTES: " + text + "  route: " + route);
            updateDeliveryRoute(text, route);
        }

    }

    private void updateDeliveryRoute(String etaMinutes, String route) {
        // The order UUID is looked up again on every update rather than once in the constructor.
        String orderUuid = Repository.getInstance().getUUID(orderId);
        if (onWazeInfoReceived != null) {
            onWazeInfoReceived.onWazeInfoReceived(etaMinutes, route);
        }
        // The request is fire-and-forget: both callbacks ignore the result, so a failed upload is
        // neither retried nor reported.
        RestApi.updateDeliveryRoute(orderUuid, etaMinutes, route,
                new retrofit.Callback<SimpleResponse>() {
                    @Override
                    public void success(SimpleResponse simpleResponse, Response response) {
                        // Nothing
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Nothing
                    }
                });
    }

    /**
     * Reflects the last CONNECTION_STATUS message and is false until one arrives.
     */
    public boolean isConnected() {
        return this.isConnected;
    }
}
