// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.internal.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeNoViewfinder
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

internal class NoViewfinderProxyAdapter(
    private val _NativeNoViewfinder: NativeNoViewfinder,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()
) : NoViewfinderProxy {

    override fun _impl(): NativeNoViewfinder {
        return _NativeNoViewfinder
    }

    override fun _viewfinderImpl(): NativeViewfinder {
        return _NativeNoViewfinder
    }
}
