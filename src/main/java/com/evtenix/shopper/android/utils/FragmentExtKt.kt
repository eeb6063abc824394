/*
 * Reports whether a fragment is added, not detached, and still attached to an activity.
 */
package com.evtenix.shopper.android.utils

import androidx.fragment.app.Fragment

inline fun Fragment.isFragmentAlive() = isAdded && !isDetached && activity != null
