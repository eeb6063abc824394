/*
 * Enumerates four screen sources, with DEFAULT alongside picking, waiting and resolver.
 */
package com.evtenix.shopper.commons

enum class ScreenSource {
    PICKING,
    WAITING,
    RESOLVER,
    DEFAULT
}
