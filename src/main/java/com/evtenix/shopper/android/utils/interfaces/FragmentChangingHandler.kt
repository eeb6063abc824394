package com.evtenix.shopper.android.utils.interfaces

/**
 * A tab fragment told when its page becomes visible and when it is left.
 */
interface FragmentChangingHandler {

    fun onShowFragment()

    fun onHideFragment()
}
