/*
 * Wraps a native no-viewfinder object in NoViewfinderProxyAdapter, and both native accessors hand
 * back what that adapter returns. The no-argument constructor first creates a new native instance.
 */
package com.belritra.datacapture.core.internal.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeNoViewfinder
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder
import com.belritra.datacapture.tools.internal.sdk.NativeImpl

internal class NoViewfinder(
    impl: NativeNoViewfinder
) : NoViewfinderProxy {

    private val proxyAdapter = NoViewfinderProxyAdapter(impl)

    constructor() : this(NativeNoViewfinder.create())

    @NativeImpl
    override fun _impl(): NativeNoViewfinder = proxyAdapter._impl()

    @NativeImpl
    override fun _viewfinderImpl(): NativeViewfinder = proxyAdapter._viewfinderImpl()
}
