/*
 * Four modes of transport, from car down to walking.
 */
package com.evtenix.shopper.android.enums

enum class TransportationTypes {
    CAR, MOTORCYCLE, BIKE, WALK
}
