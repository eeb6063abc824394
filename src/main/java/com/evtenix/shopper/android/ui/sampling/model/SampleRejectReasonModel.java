package com.evtenix.shopper.android.ui.sampling.model;

/**
 * A reason the customer can give for rejecting a sample; selected marks the one chosen.
 */
public class SampleRejectReasonModel {

    private String id;
    private String text;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
