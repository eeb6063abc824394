/*
 * Payload-free event class; only its type carries the meaning.
 */
package com.evtenix.shopper.android.events

class DriverArrivedEvent
