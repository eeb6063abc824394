/*
 * Categories that PresentationErrorFactory assigns to a PresentationError.
 */
package com.evtenix.shopper.android.network.error

enum class Type {
    EXCEPTION,
    HTTP,
    NETWORK,
    UNHANDLED
}
