/*
 * Holds no fields or methods, so an instance carries no data beyond its type.
 */
package com.evtenix.shopper.android.events;

public class UpdateChatBadgeEvent {
}
