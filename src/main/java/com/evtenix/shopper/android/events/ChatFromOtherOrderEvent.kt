/*
 * Event object holding the UUID of the order it concerns.
 */
package com.evtenix.shopper.android.events

class ChatFromOtherOrderEvent(val orderUuid: String)
