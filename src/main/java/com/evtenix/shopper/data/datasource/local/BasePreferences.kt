/*
 * Gives preference subclasses typed helpers to read, write and remove values over one
 * SharedPreferences file, keyed by an enum constant's name. All writes share one editor that is
 * created lazily. Single-value saves and removals queue the change with apply, while clear writes
 * synchronously with commit.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.SharedPreferences

open class BasePreferences(var sharedPref: SharedPreferences) {
    /**
     * The editor is created on the first write and then reused, so every put or remove goes
     * through the same editor until it is applied.
     */
    private val edit: SharedPreferences.Editor? by lazy { sharedPref.edit() }

    fun clear() {
        // commit blocks until the clear is written, unlike the apply used by save.
        edit?.clear()?.commit()
    }

    protected fun save() {
        edit?.apply()
    }

    protected fun save(key: Enum<*>, value: Int) {
        edit?.putInt(key.name, value)
        save()
    }

    protected fun save(key: Enum<*>, value: String?) {
        edit?.putString(key.name, value)
        save()
    }

    protected fun save(key: Enum<*>, value: Boolean) {
        edit?.putBoolean(key.name, value)
        save()
    }

    protected fun getInt(key: Enum<*>, defaultValue: Int) = sharedPref.getInt(key.name, defaultValue)

    /**
     * If the stored value is null, the default is returned, so callers always get a non-null
     * String.
     */
    protected fun getString(key: Enum<*>, defaultValue: String) = sharedPref.getString(key.name, defaultValue)
            ?: defaultValue

    protected fun getBoolean(key: Enum<*>, defaultValue: Boolean) = sharedPref.getBoolean(key.name, defaultValue)

    protected fun remove(key: Enum<*>) {
        edit?.remove(key.name)
        save()
    }
}
