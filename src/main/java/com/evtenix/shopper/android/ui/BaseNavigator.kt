/*
 * Declares an empty marker interface that has no members of its own.
 */
package com.evtenix.shopper.android.ui

interface BaseNavigator {
}
