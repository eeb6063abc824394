package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One training exercise of a consolidation task group: the receipt image to read, the
 * instructions, and the value the shopper is expected to enter.
 */
@Parcel
public class TrainingSubTask {

    @SerializedName("id")
    String id;

    @SerializedName("instructions")
    String instructions;

    @SerializedName("image_url")
    String imageUrl;

    @SerializedName("expected")
    String expected;

    @SerializedName("consolidated")
    boolean consolidated;

    public TrainingSubTask() {
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getInstructions() { return instructions; }

    public void setInstructions(String instructions) { this.instructions = instructions; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getExpected() { return expected; }

    public void setExpected(String expected) { this.expected = expected; }

    public boolean isConsolidated() { return consolidated; }

    public void setConsolidated(boolean consolidated) { this.consolidated = consolidated; }
}
