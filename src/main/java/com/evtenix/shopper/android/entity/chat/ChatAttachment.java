/*
 * Holds one chat attachment as five strings: type and url come from the public constructor, and
 * description, title and iconUrl have no setters, so they are filled by field access such as the
 * Parcelable reader. iconUrl maps to the Firebase key icon_url.
 */
package com.evtenix.shopper.android.entity.chat;

import com.google.firebase.database.PropertyName;

import org.parceler.Parcel;

@Parcel
public class ChatAttachment {
    String description;

    @PropertyName("icon_url")
    String iconUrl;

    String type;

    String title;

    String url;

    ChatAttachment() {}

    public ChatAttachment(String type, String url){
        this.type = type;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @PropertyName("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
