/*
 * Lists the three flow stages: picking, resolution and checkout.
 */
package com.evtenix.shopper.android.enums

enum class FlowStatuses {
    PICKING,
    RESOLUTION,
    CHECKOUT
}
