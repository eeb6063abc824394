/*
 * Abstract base whose subclasses implement render for a state of type T.
 */
package com.evtenix.shopper.android.ui.product

abstract class UIComponent<T> {
    abstract fun render(state: T)
}
