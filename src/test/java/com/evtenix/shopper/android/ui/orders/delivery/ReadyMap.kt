package com.evtenix.shopper.android.ui.orders.delivery

import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.lang.reflect.Proxy

/**
 * The map the screens get in onMapReady. The map renderer comes from Google Play services, which
 * a test device lacks, so the map's delegates are do-nothing objects: markers and camera moves
 * are accepted and drawn nowhere.
 */
object ReadyMap {

    fun get(): GoogleMap {
        CameraUpdateFactory.zza(inert(ICameraUpdateFactoryDelegate::class.java))
        BitmapDescriptorFactory.zza(inert(zzi::class.java))
        return GoogleMap(inert(IGoogleMapDelegate::class.java))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> inert(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            val returned = method.returnType
            when {
                returned.isInterface -> inert(returned)
                returned == Boolean::class.javaPrimitiveType -> false
                returned == Int::class.javaPrimitiveType -> 0
                returned == Float::class.javaPrimitiveType -> 0f
                returned == Double::class.javaPrimitiveType -> 0.0
                returned == Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        } as T
}
