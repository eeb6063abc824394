/*
 * Shopper profile and location, read from JSON by Gson through the serialized names, with a static
 * parser and read-only getters. The parcel wrapper accesses its package-private fields directly.
 */
package com.evtenix.shopper.android.entity.responses;

import com.evtenix.shopper.commons.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ShopperInfo {

    /**
     * Returns null when Utils.checkStringNotNullOrEmpty rejects the JSON; otherwise Gson parses
     * it. A NullPointerException during parsing is printed and also yields null, and any other
     * exception from Gson reaches the caller.
     */
    public static ShopperInfo serializeShopper(String json) {
        try {
            if (Utils.checkStringNotNullOrEmpty(json)) {
                Gson gson = new Gson();
                return gson.fromJson(json, ShopperInfo.class);
            }
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SerializedName("id")
    int id;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("profile_picture_url")
    String profilePictureUrl;

    @SerializedName("lat")
    double locationLatitude;

    @SerializedName("lng")
    double locationLongitude;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * String concatenation turns a null part into the text null, so a firstName of A with a null
     * lastName gives A null.
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public double getLocationLatitude() {
        return locationLatitude;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }
}
