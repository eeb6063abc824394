package com.evtenix.shopper.android.utils

/**
 * HashMap that holds at most maxSize entries: adding one more drops the oldest inserted entry.
 */
class MaxSizeHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
