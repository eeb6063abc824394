/*
 * Wraps a LiveData payload so observers consume it once. observeSingleValue runs the handler only
 * on the first getContentIfNotHandled call for a wrapper, and setSingleValue sets a fresh wrapper
 * each time. peekContent reads the payload without marking it handled. Equality and hash use only
 * the content and ignore the handled flag.
 */
package com.evtenix.shopper.commons

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class SingleValue<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null
    else {
        hasBeenHandled = true
        content
    }

    fun peekContent(): T = content

    override fun equals(other: Any?): Boolean =
        if (other is SingleValue<*>) other.content == content else false

    override fun hashCode() = content.hashCode()

    override fun toString() = content.toString()
}

inline fun <T> LiveData<SingleValue<T>>.observeSingleValue(
        owner: LifecycleOwner,
        crossinline onEventUnhandledContent: (T) -> Unit
) {
    observe(owner, Observer { value ->
        value?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    })
}

fun <T> MutableLiveData<SingleValue<T>>.setSingleValue(value: T) {
    setValue(SingleValue(value))
}
