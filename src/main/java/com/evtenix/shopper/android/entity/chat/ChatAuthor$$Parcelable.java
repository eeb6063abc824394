package com.evtenix.shopper.android.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a ChatAuthor through an Android Parcel. write and read must use the same field
 * order, or every later field is misread.
 */
public class ChatAuthor$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.chat.ChatAuthor> {

    private com.evtenix.shopper.android.entity.chat.ChatAuthor chatAuthor$$0;

    public ChatAuthor$$Parcelable(com.evtenix.shopper.android.entity.chat.ChatAuthor chatAuthor$$2) {
        chatAuthor$$0 = chatAuthor$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(chatAuthor$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.entity.chat.ChatAuthor chatAuthor$$1,
                             android.os.Parcel parcel$$1,
                             int flags$$0,
                             IdentityCollection identityMap$$0) {
        // Within one IdentityCollection, an instance already written is written again only as its
        // id. This keeps shared references shared after read.
        int identity$$0 = identityMap$$0.getKey(chatAuthor$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // For a new instance, write its fresh id and then the three strings in the order read
            // expects: id, name, image.
            parcel$$1.writeInt(identityMap$$0.put(chatAuthor$$1));
            parcel$$1.writeString(chatAuthor$$1.id);
            parcel$$1.writeString(chatAuthor$$1.name);
            parcel$$1.writeString(chatAuthor$$1.image);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evtenix.shopper.android.entity.chat.ChatAuthor getParcel() {
        return chatAuthor$$0;
    }

    public static com.evtenix.shopper.android.entity.chat.ChatAuthor read(android.os.Parcel parcel$$3,
                                                                                    IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved id belongs to an object that is still being built. Returning it would
            // hand back a half-filled instance, so reading stops.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                                "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.entity.chat.ChatAuthor)identityMap$$1.get(identity$$1));
        } else {
            // Reserve a key and store the empty instance before reading its fields, then store it
            // under the id read from the parcel. A later reference to that id then returns this
            // same instance.
            int key$$0 = identityMap$$1.reserve();
            com.evtenix.shopper.android.entity.chat.ChatAuthor chatAuthor$$4 = new com.evtenix.shopper.android.entity.chat.ChatAuthor();
            identityMap$$1.put(key$$0, chatAuthor$$4);
            chatAuthor$$4.id = parcel$$3.readString();
            chatAuthor$$4.name = parcel$$3.readString();
            chatAuthor$$4.image = parcel$$3.readString();
            identityMap$$1.put(identity$$1, chatAuthor$$4);
            return chatAuthor$$4;
        }
    }

    public static final Parcelable.Creator<ChatAuthor$$Parcelable> CREATOR
            = new Parcelable.Creator<ChatAuthor$$Parcelable>() {
        @Override
        public ChatAuthor$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ChatAuthor$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChatAuthor$$Parcelable[] newArray(int size) {
            return new ChatAuthor$$Parcelable[size];
        }
    };
}
