/*
 * Converts a ChatMessage to and from a Parcel for the Parceler library. The static write and read
 * walk the message and delegate attachments and author to the ChatAttachment and ChatAuthor
 * writers and readers. They pass the same IdentityCollection throughout, so an object met twice in
 * one pass is written in full once and afterwards only by key. Nullable values carry an int marker
 * first: -1 for a null list or timestamp, otherwise a size or 1 followed by the data.
 */
package com.evtenix.shopper.android.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatMessage$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.chat.ChatMessage> {

    private com.evtenix.shopper.android.entity.chat.ChatMessage chatMessage$$0;

    public ChatMessage$$Parcelable(com.evtenix.shopper.android.entity.chat.ChatMessage chatMessage$$2) {
        chatMessage$$0 = chatMessage$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(chatMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.entity.chat.ChatMessage chatMessage$$1,
                             android.os.Parcel parcel$$1,
                             int flags$$0,
                             IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(chatMessage$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(chatMessage$$1));
            // The boolean travels as 1 or 0, and read treats only 1 as true.
            parcel$$1.writeInt((chatMessage$$1.silent) ? 1 : 0);
            // -1 marks a null list, distinct from 0 for an empty one; read gives null for the
            // first and an empty ArrayList for the second.
            if (chatMessage$$1.attachments == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(chatMessage$$1.attachments.size());
                // Each element goes through the shared identity map. If the same attachment object
                // is listed twice, the second entry writes only its key, and reading yields one
                // instance at both positions.
                for (com.evtenix.shopper.android.entity.chat.ChatAttachment chatAttachment$$1 : chatMessage$$1.attachments) {
                    ChatAttachment$$Parcelable.write(chatAttachment$$1, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1.writeString(chatMessage$$1.role);
            // The author is written inline with the same identity map, so an author already
            // written in this pass costs only its key.
            ChatAuthor$$Parcelable.write(chatMessage$$1.author, parcel$$1, flags$$0, identityMap$$0);
            if (chatMessage$$1.createdTimestamp == null) {
                parcel$$1.writeInt(-1);
            } else {
                // Example: a timestamp of 1500 writes the int 1 then the long 1500; a null one
                // writes -1 and no long.
                parcel$$1.writeInt(1);
                parcel$$1.writeLong((chatMessage$$1.createdTimestamp).longValue());
            }
            parcel$$1.writeString(chatMessage$$1.topic);
            parcel$$1.writeString(chatMessage$$1.text);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evtenix.shopper.android.entity.chat.ChatMessage getParcel() {
        return chatMessage$$0;
    }

    public static com.evtenix.shopper.android.entity.chat.ChatMessage read(android.os.Parcel parcel$$3,
                                                                                 IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                                "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.entity.chat.ChatMessage)identityMap$$1.get(identity$$1));
        } else {
            int key$$0 = identityMap$$1.reserve();
            com.evtenix.shopper.android.entity.chat.ChatMessage chatMessage$$4 = new com.evtenix.shopper.android.entity.chat.ChatMessage();
            identityMap$$1.put(key$$0, chatMessage$$4);
            chatMessage$$4.silent = parcel$$3.readInt() == 1;
            int int$$0 = parcel$$3.readInt();
            // A negative count means the writer had a null list; otherwise the list is presized to
            // the count.
            java.util.ArrayList<com.evtenix.shopper.android.entity.chat.ChatAttachment> list$$0 = (int$$0 < 0) ? null : new java.util.ArrayList<com.evtenix.shopper.android.entity.chat.ChatAttachment>(int$$0);
            if (list$$0 != null) {
                for (int int$$1=0; int$$1 < int$$0; int$$1++) {
                    list$$0.add(ChatAttachment$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            chatMessage$$4.attachments = list$$0;
            chatMessage$$4.role = parcel$$3.readString();
            chatMessage$$4.author = ChatAuthor$$Parcelable.read(parcel$$3, identityMap$$1);
            // The marker int is read first, and the long only when the marker is not negative,
            // mirroring the framing in write.
            chatMessage$$4.createdTimestamp = parcel$$3.readInt() < 0 ? null : parcel$$3.readLong();
            chatMessage$$4.topic = parcel$$3.readString();
            chatMessage$$4.text = parcel$$3.readString();
            // Recording the finished message under the parcel's key lets any later reference
            // carrying that key return this instance.
            identityMap$$1.put(identity$$1, chatMessage$$4);
            return chatMessage$$4;
        }
    }

    public static final Parcelable.Creator<ChatMessage$$Parcelable> CREATOR
            = new Parcelable.Creator<ChatMessage$$Parcelable>() {
        @Override
        public ChatMessage$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ChatMessage$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChatMessage$$Parcelable[] newArray(int size) {
            return new ChatMessage$$Parcelable[size];
        }
    };
}
