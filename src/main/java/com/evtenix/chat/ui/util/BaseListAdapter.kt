/*
 * Generic RecyclerView adapter base backed by a mutable ArrayList; onBindViewHolder passes each
 * position's item to BaseViewHolder.bind. The add, remove and addAll helpers send the matching
 * insert or remove notification, but setItems and clearItems send none, so callers must notify
 * after those.
 */
package com.evtenix.chat.ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<ITEM_TYPE> : RecyclerView.Adapter<BaseViewHolder<ITEM_TYPE>>() {

    internal var items: ArrayList<ITEM_TYPE> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    protected fun inflate(parent: ViewGroup, id: Int): View {
        return LayoutInflater.from(parent.context).inflate(id, parent, false)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ITEM_TYPE>, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    open fun getItem(position: Int): ITEM_TYPE? {
        // Returns null instead of throwing for any position outside 0 until size, so
        // onBindViewHolder then skips binding.
        return if (items.isNotEmpty() && items.size > position && position >= 0) items[position] else null
    }

    open fun setItems(items: ArrayList<ITEM_TYPE>) {
        // Keeps the caller's list by reference, so later changes the caller makes to it show here
        // too.
        this.items = items
    }

    open fun clearItems() {
        // Clearing first also empties a list that was shared through setItems.
        items.clear()
        items = ArrayList()
    }

    open fun add(item: ITEM_TYPE) {
        items.add(item)
        // itemCount already includes the new item: a size of 3 after adding notifies position 2.
        notifyItemInserted(itemCount - 1)
    }

    open fun add(index: Int, item: ITEM_TYPE) {
        items.add(index, item)
        notifyItemInserted(index)
    }

    open fun remove(item: ITEM_TYPE) {
        val index = items.indexOf(item)
        if (index != -1)
            remove(index)
    }

    open fun remove(position: Int) {
        // Negative positions are ignored; a position at or past the size makes removeAt throw.
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    open fun addAll(index: Int, newList: List<ITEM_TYPE>) {
        items.addAll(index, newList)
        notifyItemRangeInserted(index, newList.size)
    }

    fun addAll(newList: List<ITEM_TYPE>) {
        // The old size is taken before adding, so with 4 items and 2 new ones positions 4 to 5 are
        // notified.
        val lastIndex = itemCount
        items.addAll(newList)
        notifyItemRangeInserted(lastIndex, newList.size)
    }
}
