/*
 * Starts activities from a fragment held through a weak reference, so a pending navigator does not
 * keep a destroyed fragment alive.
 */
package com.evtenix.shopper.android.experimental

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

abstract class FragmentNavigator<T : Fragment>(fragment: T) {

    val fragmentWeakReference = WeakReference(fragment)

    /**
     * Reified R lets R::class.java name the target activity; init configures the Intent, and
     * requestCode defaults to -1.
     */
    inline fun <reified R : Activity> goTo(
        requestCode: Int = -1,
        init: Intent.() -> Unit = {}
    ) {
        fragmentWeakReference.get()?.let { fragment ->
            if (fragment.isAdded && !fragment.isDetached) {
               fragmentWeakReference.get()?.let {
                   Intent(it.requireContext(), R::class.java)
                       .apply(init)
                       .run { it.startActivityForResult(this, requestCode) }

               }


            }
        }
    }
}
