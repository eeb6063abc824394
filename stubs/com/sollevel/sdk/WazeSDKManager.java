// Stand-in for the navigation app's SDK manager (com.sollevel.sdk.WazeSDKManager), which no registry
// serves: written from the app's calls. The navigation app is another app: the stand-in opens it on
// the destination and reports the connection state to the caller's Messenger.
package com.sollevel.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Starts navigation in the navigation app (package com.sollevel) and tells the caller's Messenger
 * when the link is up or down. Message.what is the ordinal of {@link Waze_Message}; the
 * connection status travels as the string "true"/"false" under "STATUS".
 */
public class WazeSDKManager {
    private static final String PACKAGE = "com.sollevel";

    public enum Waze_Message {
        Waze_Message_CONNECTION_STATUS,
        Waze_Message_ETA,
        Waze_Message_ROUTE
    }

    private static WazeSDKManager instance;

    private Context context;
    private Messenger messenger;

    private WazeSDKManager() {
    }

    public static synchronized WazeSDKManager getInstance() {
        if (instance == null) {
            instance = new WazeSDKManager();
        }
        return instance;
    }

    /** Opens the navigation app on the destination; throws ActivityNotFoundException without it. */
    public void initSDK(Context context, Messenger messenger, WazeSDKSettings settings, double longitude, double latitude) {
        this.context = context;
        this.messenger = messenger;
        context.startActivity(navigateIntent(longitude, latitude).putExtras(settings.getBundle()));
        sendConnectionStatus(true);
    }

    /** Sends a new destination to the connected navigation app. */
    public void driveRequest(double longitude, double latitude) {
        context.startActivity(navigateIntent(longitude, latitude));
    }

    /** Ends the link; the Messenger is told once that it is down. */
    public void terminateSDK() {
        if (messenger != null) {
            sendConnectionStatus(false);
        }
        messenger = null;
        context = null;
    }

    private Intent navigateIntent(double longitude, double latitude) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude))
                .setPackage(PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void sendConnectionStatus(boolean connected) {
        Message message = Message.obtain(null, Waze_Message.Waze_Message_CONNECTION_STATUS.ordinal());
        Bundle data = new Bundle();
        data.putString("STATUS", String.valueOf(connected));
        message.setData(data);
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            messenger = null;
        }
    }
}
