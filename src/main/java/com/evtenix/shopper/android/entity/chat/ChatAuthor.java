package com.evtenix.shopper.android.entity.chat;

import org.parceler.Parcel;

/**
 * The author of a chat message: id, display name and profile image url, as Firebase stores them.
 */
@Parcel
public class ChatAuthor {
    String id;
    String name;
    String image;

    /**
     * Needed by ChatAuthor$$Parcelable.read and by Firebase, which both build an empty instance and
     * then fill it.
     */
    ChatAuthor() {}

    public ChatAuthor(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
