/*
 * Declares the Viewfinder contract for the empty viewfinder. It exposes the native object both as
 * its own type and as a general viewfinder, and the ProxyAdapter annotation ties it to
 * NativeNoViewfinder.
 */
package com.belritra.datacapture.core.internal.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeNoViewfinder
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder
import com.belritra.datacapture.core.ui.viewfinder.Viewfinder
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter

@ProxyAdapter(NativeNoViewfinder::class)
internal interface NoViewfinderProxy : Viewfinder {
    @NativeImpl
    fun _impl(): NativeNoViewfinder
    @NativeImpl
    override fun _viewfinderImpl(): NativeViewfinder
}
