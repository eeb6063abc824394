// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.tools.internal.sdk

import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.reflect.KClass

/**
 * Keeps one wrapper per native object and wrapper type, so the same native object always maps to
 * the same wrapper while that wrapper is in use.
 */
class ProxyCache {

    private val wrappers = WeakHashMap<Any, MutableMap<KClass<*>, WeakReference<Any>>>()

    @Synchronized
    fun <T : Any> getByValueOrPut(type: KClass<T>, value: Any, create: () -> T): T {
        val byType = wrappers.getOrPut(value) { HashMap() }
        @Suppress("UNCHECKED_CAST")
        (byType[type]?.get() as T?)?.let { return it }
        return create().also { byType[type] = WeakReference(it) }
    }
}

private val globalProxyCache = ProxyCache()

fun getGlobalProxyCache(): ProxyCache = globalProxyCache
