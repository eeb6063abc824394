/*
 * Declares an empty marker interface that action types can implement.
 */
package com.evtenix.shopper.android.ui.product

interface Action
