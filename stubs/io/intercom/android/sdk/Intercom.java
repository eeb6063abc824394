// Stand-in for the customer-messaging service's SDK (io.intercom.android.sdk.Intercom): its service can't
// be had, and its library needs a closure (Compose, its own network clients) the build leaves out. Written
// from the app's calls: the client keeps the identified user in memory until logout.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static Intercom client;

    private String userHash;
    private String userId;

    public static void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
    }

    public static Intercom client() {
        return client;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
    }

    public void logout() {
        userHash = null;
        userId = null;
    }
}
