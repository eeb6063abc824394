package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import com.evtenix.shopper.data.remote.response.issue.IssueMessageResponse;

import org.parceler.Parcel;

/**
 * The server's answer to a reported issue as shown to the shopper.
 */
@Parcel(Parcel.Serialization.BEAN)
public class IssueMessageModel {

    private String title;

    private String message;

    private String buttonTitle;

    private String imagePath;

    public IssueMessageModel() {}

    public void from(IssueMessageResponse response) {
        title = response.getTitle();
        message = response.getMessage();
        buttonTitle = response.getButtonTitle();
        imagePath = response.getImagePath();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        return "IssueMessageModel{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
