/*
 * Event naming, by room ID, the chat room with a new message.
 */
package com.evtenix.shopper.android.events

class NewChatMessageEvent(val roomId: String)
