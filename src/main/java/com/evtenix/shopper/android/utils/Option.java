package com.evtenix.shopper.android.utils;

/**
 * Immutable holder for a selectable option: an id, a title, and an int image value.
 */
public class Option {

    private int idOption;
    private String titleOption;
    /**
     * Stored as a plain int and returned unchanged by the getter.
     */
    private int imageOption;

    public Option(int idOption, String titleOption, int imageOption) {
        this.idOption = idOption;
        this.titleOption = titleOption;
        this.imageOption = imageOption;
    }

    public int getIdOption() {
        return idOption;
    }

    public int getImageOption() {
        return imageOption;
    }

    public String getTitleOption() {
        return titleOption;
    }
}
