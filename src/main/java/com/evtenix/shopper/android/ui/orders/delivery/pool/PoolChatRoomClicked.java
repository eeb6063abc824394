/*
 * Click callback for a PoolChatRoom, with one shopper variant and one Som variant.
 */
package com.evtenix.shopper.android.ui.orders.delivery.pool;

import com.evtenix.shopper.android.entity.chat.PoolChatRoom;

public interface PoolChatRoomClicked {
    void onPoolChatRoomShopperClicked(PoolChatRoom poolChatRoom);
    void onPoolChatRoomSomClicked(PoolChatRoom poolChatRoom);
}
