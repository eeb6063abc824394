/*
 * Base ViewHolder giving subclasses shortcuts to colours, strings and the Context, all through
 * itemView's context. bind does nothing until a subclass overrides it, and BaseListAdapter calls
 * it for each item it binds.
 */
package com.evtenix.chat.ui.util

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected fun getColor(@ColorRes id: Int): Int {
        // Uses ContextCompat so the colour lookup works across API levels.
        return ContextCompat.getColor(itemView.context, id)
    }

    protected fun getString(@StringRes id: Int): String {
        return itemView.context.getString(id)
    }

    protected fun getString(@StringRes id: Int, vararg formatArgs: Any): String {
        return itemView.context.getString(id, *formatArgs)
    }

    fun getContext(): Context {
        return itemView.context
    }

    open fun bind(item: T) {}
}
