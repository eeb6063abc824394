package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.entity.responses.Iconset;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One page of the onboarding: title, text, hero image and background colour (hex without the
 * '#'); isLight pages use light text.
 */
@Parcel
public class OnboardingInstruction {

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("imageset")
    Iconset imageset;

    @SerializedName("background_color")
    String backgroundColor;

    @SerializedName("is_light")
    boolean isLight;

    public OnboardingInstruction() {
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public Iconset getImageset() { return imageset; }

    public void setImageset(Iconset imageset) { this.imageset = imageset; }

    public String getBackgroundColor() { return backgroundColor; }

    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }

    public boolean isIsLight() { return isLight; }

    public void setIsLight(boolean isLight) { this.isLight = isLight; }
}
