/*
 * Pairs an image URL with help text, parsed by Gson from image_url and help_text. @Parcel lets
 * HelpImages$$Parcelable copy the fields directly, and the class is also Serializable.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class HelpImages implements Serializable{
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("help_text")
    String helpText;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

}
