/*
 * Models one chat message for both the Firebase Realtime Database and Parcel transfer. The public
 * constructor stamps created and the author's seenByUser entry with ServerValue.TIMESTAMP, which
 * the server replaces with its own time. setCreated copies a read-back value into
 * createdTimestamp. Parceler skips created and seenByUser, while Firebase skips createdTimestamp,
 * which is what travels in a Parcel.
 */
package com.evtenix.shopper.android.entity.chat;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class ChatMessage {
    ChatAuthor author;
    String text;
    String role;
    boolean silent = false;
    String topic = null;

    @Transient
    public Object created;

    @Exclude
    Long createdTimestamp;

    List<ChatAttachment> attachments;

    @PropertyName("seen_by_user")
    @Transient
    private HashMap<String,Object> seenByUser;

    ChatMessage() {}

    public ChatMessage(ChatAuthor author, String text, String role, String topic) {
        this.author = author;
        this.text = text;
        this.role = role;
        this.topic = topic;
        this.created = ServerValue.TIMESTAMP;
        this.seenByUser = new HashMap<>();
        // The key is the author's id prefixed with @, so author must be non-null here.
        this.seenByUser.put("@"+this.author.getId(), ServerValue.TIMESTAMP);

    }

    @Exclude
    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public ChatAuthor getAuthor(){
        return author;
    }

    public List<ChatAttachment> getAttachments() {
        return attachments;
    }

    public String getText() {
        return text;
    }

    public String getRole() {
        return role;
    }

    public String getTopic() {
        return topic;
    }

    @PropertyName("seen_by_user")
    public HashMap<String, Object> getSeenByUser() {
        return seenByUser;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setAttachments(List<ChatAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setCreated(Object created) {
        this.created = created;
        // The cast expects a Long or null; any other type throws ClassCastException.
        this.createdTimestamp = (Long)created;
    }
}
