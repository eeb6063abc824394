/*
 * Describes a participant in an order chat by id, name, avatar and an int role. The public
 * factories share one private builder and then set the role: customer 0, picker 1, driver 2 and
 * SOM 3. The SOM factory takes no id. The is-methods test that role, and isShopper covers both
 * picker and driver.
 */
package com.evtenix.shopper.android.entity.chat;

import org.parceler.Parcel;

@Parcel
public class OrderContact {
    private final static int CUSTOMER = 0;
    private final static int PICKER = 1;
    private final static int DRIVER = 2;
    private final static int SOM = 3;

    String id;
    String fullName;
    String avatarUrl;
    int role;

    public static OrderContact createPickerOrderContact(String id, String fullName, String avatarUrl) {
        final OrderContact orderContact = createGenericOrderContact(id, fullName, avatarUrl);
        orderContact.role = PICKER;
        return orderContact;
    }

    public static OrderContact createDriverOrderContact(String id, String fullName, String avatarUrl) {
        final OrderContact orderContact = createGenericOrderContact(id, fullName, avatarUrl);
        orderContact.role = DRIVER;
        return orderContact;
    }

    public static OrderContact createSomOrderContact(String fullName, String avatarUrl) {
        // SOM contacts get an empty string rather than null as id.
        final OrderContact orderContact = createGenericOrderContact("", fullName, avatarUrl);
        orderContact.role = SOM;
        return orderContact;
    }

    public static OrderContact createClientOrderContact(String id, String fullName, String avatarUrl){
        final OrderContact orderContact = createGenericOrderContact(id, fullName, avatarUrl);
        orderContact.role = CUSTOMER;
        return orderContact;
    }

    /**
     * True for null, empty or whitespace-only names: null, "" and "  " all return true, while "ab"
     * returns false.
     */
    public boolean somNameIsNullOrBlank() {
        return (getFullName() == null) || (getFullName() != null && getFullName().trim().isEmpty());
    }

    /**
     * Leaves role at its default 0, the customer value, until the caller overwrites it.
     */
    private static OrderContact createGenericOrderContact(String id, String fullName, String avatarUrl) {
        final OrderContact orderContact = new OrderContact();
        orderContact.id = id;
        orderContact.fullName = fullName;
        orderContact.avatarUrl = avatarUrl;
        return orderContact;
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAvatarUrl(){
        return avatarUrl;
    }

    public int getRole() {
        return role;
    }

    public boolean isCustomer() {
        return role == CUSTOMER;
    }

    public boolean isSom() {
        return role == SOM;
    }

    public boolean isPicker() {
        return role == PICKER;
    }

    public boolean isDriver() {
        return role == DRIVER;
    }

    /**
     * Example: role 2 (driver) gives true, role 3 (SOM) gives false.
     */
    public boolean isShopper() {
        return role == PICKER || role == DRIVER;
    }
}
