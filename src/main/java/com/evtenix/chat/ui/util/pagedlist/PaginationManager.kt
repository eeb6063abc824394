package com.evtenix.chat.ui.util.pagedlist

/**
 * Supplies the next page; the scroll listener asks shouldLoadMoreItems before each load.
 */
interface PaginationManager {
    fun loadMoreItems()
    fun shouldLoadMoreItems(): Boolean
}
