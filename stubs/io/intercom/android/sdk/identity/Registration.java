// Stand-in for the customer-messaging SDK's user registration (see io.intercom.android.sdk.Intercom).
package io.intercom.android.sdk.identity;

public class Registration {

    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
