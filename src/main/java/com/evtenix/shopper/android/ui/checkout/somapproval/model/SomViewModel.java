/*
 * Mutable holder for a name, a picture URL and an id, all set in the constructor and changeable
 * through setters. The values are stored as given, with no checks, so nulls pass straight through.
 */
package com.evtenix.shopper.android.ui.checkout.somapproval.model;

public class SomViewModel {

    private String somName;
    private String somPictureUrl;
    private String somId;

    public SomViewModel(String somName, String somPictureUrl, String somId) {
        this.somName = somName;
        this.somPictureUrl = somPictureUrl;
        this.somId = somId;
    }

    public String getSomName() {
        return somName;
    }

    public void setSomName(String somName) {
        this.somName = somName;
    }

    public String getSomPictureUrl() {
        return somPictureUrl;
    }

    public void setSomPictureUrl(String somPictureUrl) {
        this.somPictureUrl = somPictureUrl;
    }

    public String getSomId() {
        return somId;
    }

    public void setSomId(String somId) {
        this.somId = somId;
    }
}
