package com.evtenix.shopper.android.utils.interfaces

/**
 * The Firebase session of the shopper.
 */
interface Firebase {

    /**
     * Removes every listener and signs out.
     */
    fun dispose()
}
