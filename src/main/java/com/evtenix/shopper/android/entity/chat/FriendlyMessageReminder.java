/*
 * Pairs an order UUID with a set of chat room names, both stored as given at construction and
 * exposed only through getters.
 */
package com.evtenix.shopper.android.entity.chat;

import java.util.Set;

public class FriendlyMessageReminder {

    private String orderUUID;
    private Set<String> chatRoomNames;

    public FriendlyMessageReminder(String orderUUID, Set<String> chatRoomNames) {
        this.orderUUID = orderUUID;
        this.chatRoomNames = chatRoomNames;
    }

    public String getOrderUUID() {
        return orderUUID;
    }

    public Set<String> getChatRoomNames() {
        return chatRoomNames;
    }
}
