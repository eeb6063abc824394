/*
 * Field-less event class, signalled purely by its type.
 */
package com.evtenix.shopper.android.events

class OrderStatusFinishedEvent
