/*
 * Bundles the chat state of one order: shopper and SOM contacts, one ChatMessage for each, a badge
 * counter for each and a delivery index. createPoolChatRoom fills those values. chatTopics and
 * chatAvailibity are set later through setters and stay null and false until then.
 */
package com.evtenix.shopper.android.entity.chat;

import com.evtenix.shopper.android.ui.recentorders.model.TopicModel;

import java.util.List;

public class PoolChatRoom {
    private String orderId;
    private String orderUUID;
    private ChatMessage shopperMessage;
    private ChatMessage somMessage;
    private OrderContact shopperContact;
    private OrderContact somContact;
    private List<TopicModel> chatTopics;
    private int shopperChatBadgeCounter;
    private int somChatBadgeCounter;
    private int deliveryIndex;
    private boolean chatAvailibity;

    /**
     * The counters come in SOM-then-shopper order, the reverse of the contact and message
     * parameters, so callers must pass them in that order.
     */
    public static PoolChatRoom createPoolChatRoom(
            String orderId,
            String orderUUID,
            OrderContact shopperContact,
            OrderContact somContact,
            ChatMessage shopperMessage,
            ChatMessage somMessage,
            int somChatBadgeCounter,
            int shopperChatBadgeCounter,
            int deliveryIndex
    ) {
        final PoolChatRoom poolChatRoom = new PoolChatRoom();
        poolChatRoom.orderId = orderId;
        poolChatRoom.orderUUID = orderUUID;
        poolChatRoom.shopperContact = shopperContact;
        poolChatRoom.somContact = somContact;
        poolChatRoom.shopperMessage = shopperMessage;
        poolChatRoom.somMessage = somMessage;
        poolChatRoom.somChatBadgeCounter = somChatBadgeCounter;
        poolChatRoom.shopperChatBadgeCounter = shopperChatBadgeCounter;
        poolChatRoom.deliveryIndex = deliveryIndex;
        return poolChatRoom;
    }

    public boolean hasChatTopics() {
        // Returns false both for a list never set and for an empty one, so a true result means
        // getChatTopics is non-null and has at least one element.
        return chatTopics != null && chatTopics.size() != 0;
    }

    public String getOrderUUID() {
        return orderUUID;
    }

    public ChatMessage getShopperMessage() {
        return shopperMessage;
    }

    public ChatMessage getSomMessage() {
        return somMessage;
    }

    public int getSomChatBadgeCounter() {
        return somChatBadgeCounter;
    }

    public int getShopperChatBadgeCounter() {
        return shopperChatBadgeCounter;
    }

    public int getDeliveryIndex() {
        return deliveryIndex;
    }

    public OrderContact getShopperContact() {
        return shopperContact;
    }

    public OrderContact getSomContact() {
        return somContact;
    }

    public String getOrderId() {
        return orderId;
    }


    public void setChatTopics(List<TopicModel> chatTopics) {
        this.chatTopics = chatTopics;
    }

    public List<TopicModel> getChatTopics() {
        return chatTopics;
    }

    /**
     * This setter is the only way to change the flag; the factory leaves it false.
     */
    public void setChatAvailibity(boolean chatAvailibity) {
        this.chatAvailibity = chatAvailibity;
    }

    public boolean getChatAvailibity() {
        return chatAvailibity;
    }
}
