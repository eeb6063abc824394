/*
 * Holds the onboarding instruction list that Gson maps from the "instructions" JSON key. It is
 * Serializable and marked @Parcel so it can be passed between Android components.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OnBoarding implements Serializable {

    /**
     * Package-private and non-final because OnBoarding$$Parcelable reads and assigns it directly.
     */
    @SerializedName("instructions")
    List<OnboardingInstruction> instructions;

    public List<OnboardingInstruction> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<OnboardingInstruction> instructions) {
        this.instructions = instructions;
    }

}
