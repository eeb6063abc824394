/*
 * Empty event class; receivers react to its type alone.
 */
package com.evtenix.shopper.android.events

class DriverRevokedEvent
