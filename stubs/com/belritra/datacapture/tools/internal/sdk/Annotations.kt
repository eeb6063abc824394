// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.tools.internal.sdk

import kotlin.reflect.KClass

/** Marks the accessor of the native object behind a proxy. */
@Retention(AnnotationRetention.BINARY)
annotation class NativeImpl

/** A proxy member forwarded to the native method [nativeName], exposed as [property]. */
@Retention(AnnotationRetention.BINARY)
annotation class ProxyFunction(val nativeName: String = "", val property: String = "")

/** A proxy interface served by forwarding to the native type [value]. */
@Retention(AnnotationRetention.BINARY)
annotation class ProxyAdapter(val value: KClass<*>)

/** An interface implemented on this side and called from the native type [value]. */
@Retention(AnnotationRetention.BINARY)
annotation class ProxyReversedAdapter(
    val value: KClass<*>,
    val provided: Boolean = false,
    val constructor: KClass<*> = Any::class,
    val cacheScopedToOwner: Boolean = false
)

/** A function that turns a native type into its public wrapper. */
@Retention(AnnotationRetention.BINARY)
annotation class ProxyConverter

/** An object holding [ProxyConverter] functions. */
@Retention(AnnotationRetention.BINARY)
annotation class ProxyConverterFactory
