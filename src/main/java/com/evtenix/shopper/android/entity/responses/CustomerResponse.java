/*
 * Gson-mapped customer name parts and picture URL. The fields are package-private so the package's
 * Parcelable wrapper can copy them directly.
 */
package com.evtenix.shopper.android.entity.responses;

import com.evtenix.shopper.commons.Utils;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CustomerResponse {

    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("profile_picture_url")
    String avatar;
    /**
     * Has no SerializedName, so Gson matches it by the field name itself; getRawFullName returns
     * it unchanged.
     */
    String fullName;

    public CustomerResponse() {
    }

    /**
     * Joins firstName and lastName with "|" and leaves out both the separator and the last name
     * when lastName is null or empty. For example, "Ana" and "Ruiz" give "Ana|Ruiz", while "Ana"
     * and "" give "Ana".
     */
    public String getFullName() {
        StringBuilder nameBuilder = new StringBuilder()
                .append(firstName);
        if (Utils.checkStringNotNullOrEmpty(lastName)) {
            nameBuilder.append("|")
                    .append(lastName);
        }
        return nameBuilder.toString();
    }

    public String getRawFullName() {
        return fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
