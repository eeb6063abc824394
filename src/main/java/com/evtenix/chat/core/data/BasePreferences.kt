/*
 * Base for typed stores over a private SharedPreferences file, keyed either by enum constant names
 * or by plain strings. The file and one shared editor are both created lazily on first use. Each
 * write helper stages a single change on that editor and then saves at once.
 */
package com.evtenix.chat.core.data

import android.content.Context
import android.content.SharedPreferences

abstract class BasePreferences(private val context: Context) {
    private val sharedPref: SharedPreferences by lazy {
        context.getSharedPreferences(
            name,
            Context.MODE_PRIVATE
        )
    }
    /**
     * Defaults to the package name plus "_preferences". Subclasses may override it, and it is read
     * only once, when sharedPref is first accessed.
     */
    open val name: String
        get() = context.packageName + "_preferences"
    /**
     * One editor is reused for every write, so any change staged on it is written out by the next
     * save.
     */
    protected val edit by lazy { sharedPref.edit() }

    /**
     * Reset all stored information
     */
    open fun clear() {
        edit.clear().commit()
    }

    private fun save() {
        edit.commit()
        edit.apply()
    }

    protected fun save(key: Enum<*>, value: Int) {
        edit.putInt(key.name, value)
        save()
    }

    protected fun save(key: Enum<*>, value: String) {
        save(key.name, value)
    }

    protected fun save(key: String, value: String) {
        edit.putString(key, value)
        save()
    }

    protected fun save(key: Enum<*>, value: Boolean) {
        edit.putBoolean(key.name, value)
        save()
    }

    protected fun getInt(key: Enum<*>, defaultValue: Int) = sharedPref.getInt(key.name, defaultValue)

    protected fun getString(key: Enum<*>, defaultValue: String) = getString(key.name, defaultValue)

    /**
     * A missing key yields the given default; the nullable return matches the platform getter.
     */
    protected fun getString(key: String, defaultValue: String): String? {
        return sharedPref.getString(key, defaultValue)
    }

    protected fun remove(key: Enum<*>) {
        remove(key.name)
    }

    protected fun remove(key: String) {
        edit.remove(key)
        save()
    }
}
