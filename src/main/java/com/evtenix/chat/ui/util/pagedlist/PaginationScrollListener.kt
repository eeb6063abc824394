/*
 * Starts loading the next page from scroll events on a linearly laid-out list. While the listener
 * is enabled, each onScrolled callback asks the PaginationManager whether loading is allowed. It
 * also checks whether the last fully visible row lies within LOAD_PAGE_OFFSET of the end, and
 * loadMoreItems runs only when both hold.
 */
package com.evtenix.chat.ui.util.pagedlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class PaginationScrollListener(private val layoutManager: LinearLayoutManager, private val paginationManager: PaginationManager, val adapter: RecyclerView.Adapter<*>) : RecyclerView.OnScrollListener() {

    /**
     * Toggled by disable and enable to pause triggering without detaching the listener.
     */
    private var enabled = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (enabled) {
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // Example: with 30 rows the threshold is 20, so loading starts once row 20 is fully
            // visible. Later scroll events can call loadMoreItems again unless shouldLoadMoreItems
            // or disable stops them.
            if (paginationManager.shouldLoadMoreItems() && lastCompletelyVisibleItemPosition >= adapter.itemCount - LOAD_PAGE_OFFSET) {
                paginationManager.loadMoreItems()
            }
        }
    }

    fun disable() {
        enabled = false
    }

    fun enable() {
        enabled = true
    }

    companion object {
        const val LOAD_PAGE_OFFSET = 10
    }
}
