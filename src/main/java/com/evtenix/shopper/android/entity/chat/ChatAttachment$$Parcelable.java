/*
 * Converts a ChatAttachment to and from an Android Parcel for the Parceler library. The wrapper
 * holds one attachment. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * hand off to the static write and read. The ChatMessage wrapper also calls write and read,
 * passing its own shared collection, so one attachment reached twice in a pass is sent in full
 * only once. A record is an int key followed by five strings, and read must consume them in
 * exactly that order.
 */
package com.evtenix.shopper.android.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatAttachment$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.chat.ChatAttachment> {

    private com.evtenix.shopper.android.entity.chat.ChatAttachment chatAttachment$$0;

    public ChatAttachment$$Parcelable(com.evtenix.shopper.android.entity.chat.ChatAttachment chatAttachment$$2) {
        chatAttachment$$0 = chatAttachment$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new collection per top-level call means identity sharing only spans objects reached
        // from this one attachment.
        write(chatAttachment$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.entity.chat.ChatAttachment chatAttachment$$1,
                             android.os.Parcel parcel$$1,
                             int flags$$0,
                             IdentityCollection identityMap$$0) {
        // getKey yields -1 for an attachment not yet written in this pass. Any other value means
        // only that key is written, and the reader returns the instance it already built for it.
        int identity$$0 = identityMap$$0.getKey(chatAttachment$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the attachment and returns its new key, which goes before the fields
            // so the reader can tell a first occurrence from a repeat. The order description,
            // iconUrl, type, title, url is the wire format and must match read.
            parcel$$1.writeInt(identityMap$$0.put(chatAttachment$$1));
            parcel$$1.writeString(chatAttachment$$1.description);
            parcel$$1.writeString(chatAttachment$$1.iconUrl);
            parcel$$1.writeString(chatAttachment$$1.type);
            parcel$$1.writeString(chatAttachment$$1.title);
            parcel$$1.writeString(chatAttachment$$1.url);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evtenix.shopper.android.entity.chat.ChatAttachment getParcel() {
        return chatAttachment$$0;
    }

    public static com.evtenix.shopper.android.entity.chat.ChatAttachment read(android.os.Parcel parcel$$3,
                                                                                    IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A key that is present but only reserved belongs to an object whose fields are still
            // being read, so returning it would hand out a half-built instance.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                                "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.entity.chat.ChatAttachment)identityMap$$1.get(identity$$1));
        } else {
            // The empty instance is stored before its fields are read, then stored again under the
            // parcel's key once complete.
            int key$$0 = identityMap$$1.reserve();
            com.evtenix.shopper.android.entity.chat.ChatAttachment chatAttachment$$4 = new com.evtenix.shopper.android.entity.chat.ChatAttachment();
            identityMap$$1.put(key$$0, chatAttachment$$4);
            chatAttachment$$4.description = parcel$$3.readString();
            chatAttachment$$4.iconUrl = parcel$$3.readString();
            chatAttachment$$4.type = parcel$$3.readString();
            chatAttachment$$4.title = parcel$$3.readString();
            chatAttachment$$4.url = parcel$$3.readString();
            identityMap$$1.put(identity$$1, chatAttachment$$4);
            return chatAttachment$$4;
        }
    }

    public static final Parcelable.Creator<ChatAttachment$$Parcelable> CREATOR
            = new Parcelable.Creator<ChatAttachment$$Parcelable>() {
        @Override
        public ChatAttachment$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ChatAttachment$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChatAttachment$$Parcelable[] newArray(int size) {
            return new ChatAttachment$$Parcelable[size];
        }
    };
}
