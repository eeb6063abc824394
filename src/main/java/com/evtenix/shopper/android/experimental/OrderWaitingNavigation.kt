/*
 * Binds the weak-reference activity navigator to the order waiting fragment type.
 */
package com.evtenix.shopper.android.experimental

import com.evtenix.shopper.android.ui.communication.OrderWaitingFragment

class OrderWaitingNavigation(fragment: OrderWaitingFragment) :
    FragmentNavigator<OrderWaitingFragment>(fragment)
