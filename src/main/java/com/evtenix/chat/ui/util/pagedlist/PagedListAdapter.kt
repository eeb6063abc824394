/*
 * Turns plain content values into list rows by wrapping each in a PagedItem, so loading and error
 * rows can sit in the same list as content. getItemViewType sorts each row by its flags.
 * onCreateViewHolder builds holders only for the loading and error rows and leaves content rows to
 * subclasses. One shared loading instance and one shared error instance are added and later found
 * again by identity for removal. The retry listener is read only when the error row's button is
 * clicked.
 */
package com.evtenix.chat.ui.util.pagedlist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.util.BaseListAdapter
import com.evtenix.chat.ui.util.BaseViewHolder
import com.evtenix.chat.ui.util.OnRetryLoadListener
import java.util.ArrayList

abstract class PagedListAdapter<CONTENT_TYPE> : BaseListAdapter<PagedItem<CONTENT_TYPE>>() {

    /**
     * There is one shared instance of each marker. PagedItem does not override equals, so
     * items.indexOf in the remove methods finds exactly this object.
     */
    private val itemLoading = PagedItem<CONTENT_TYPE>(isLoading = true, isError = false, content = null)
    private val itemError = PagedItem<CONTENT_TYPE>(isLoading = false, isError = true, content = null)

    /**
     * Hook for subclasses with several content layouts. It is called only for rows that are
     * neither loading nor error and that carry non-null content.
     */
    open fun getContentItemViewType(position: Int, item: PagedItem<CONTENT_TYPE>): Int {
        return ViewType.TYPE_CONTENT
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)!!
        // The flags are checked in order, so a row with both isLoading and isError reports
        // TYPE_LOADING. A row with neither flag and null content throws.
        return when {
            item.isLoading -> ViewType.TYPE_LOADING
            item.isError -> ViewType.TYPE_ERROR
            item.content != null -> getContentItemViewType(position, item)
            else -> throw NotMatchesViewTypeException(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PagedItem<CONTENT_TYPE>> {
        // TYPE_CONTENT and any custom content type reach the else branch and throw, so content
        // holders must come from an override that handles them first. The exception here receives
        // the view type, not a position.
        return when (viewType) {
            ViewType.TYPE_LOADING -> LoadingViewHolder(inflate(parent, R.layout.item_loading_more))
            ViewType.TYPE_ERROR -> ErrorViewHolder(inflate(parent, R.layout.item_load_more_errorr))
            else -> throw NotMatchesViewTypeException(viewType)
        }
    }

    object ViewType {
        /**
         * These values only need to differ from each other and from any type returned by a
         * getContentItemViewType override; an overlap would route rows to the wrong holder.
         */
        const val TYPE_LOADING = 43553
        const val TYPE_ERROR = 7988
        const val TYPE_CONTENT = 9888
    }

    fun addItemLoading() {
        add(itemLoading)
    }

    fun removeItemLoading() {
        // This uses the index overload of remove, not the remove(item) override below, so the
        // marker's isVisible flag is left unchanged.
        remove(items.indexOf(itemLoading))
    }

    fun addItemError() {
        add(itemError)
    }

    fun removeItemError() {
        remove(items.indexOf(itemError))
    }

    fun setContentItems(items: ArrayList<CONTENT_TYPE>) {
        setItems(mapToPagedViewModel(items))
    }

    fun addAllContentItems(items: ArrayList<CONTENT_TYPE>) {
        addAll(mapToPagedViewModel(items))
    }

    fun addAllContentItems(index: Int, items: ArrayList<CONTENT_TYPE>) {
        addAll(index, mapToPagedViewModel(items))
    }

    fun addContentItem(index: Int, item: CONTENT_TYPE) {
        add(index, mapToPagedViewModel(item))
    }

    fun addContentItemNoAnimation(index: Int, item: CONTENT_TYPE) {
        // Writes straight into items and bypasses the add overrides, so isVisible has to be set
        // here by hand.
        val pagedItem = mapToPagedViewModel(item).apply { isVisible = true }
        items.add(index, pagedItem)
    }

    fun addContentItemNoAnimation(item: CONTENT_TYPE) {
        val pagedItem = mapToPagedViewModel(item).apply { isVisible = true }
        items.add(pagedItem)
    }

    override fun add(index: Int, item: PagedItem<CONTENT_TYPE>) {
        // Every item added through these overloads is marked visible before the base class
        // receives it; remove(item) clears the flag again.
        item.isVisible = true
        super.add(index, item)
    }

    override fun add(item: PagedItem<CONTENT_TYPE>) {
        item.isVisible = true
        super.add(item)
    }

    override fun remove(item: PagedItem<CONTENT_TYPE>) {
        item.isVisible = false
        super.remove(item)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun mapToPagedViewModel(items: ArrayList<*>): ArrayList<PagedItem<CONTENT_TYPE>> {
        val list = arrayListOf<PagedItem<CONTENT_TYPE>>()
        items.forEach {
            // Unchecked cast. A null element becomes a row with null content, which
            // getItemViewType rejects with NotMatchesViewTypeException.
            list.add(PagedItem(isLoading = false, isError = false, content = it as CONTENT_TYPE?))
        }
        return list
    }

    protected fun mapToPagedViewModel(item: CONTENT_TYPE): PagedItem<CONTENT_TYPE> {
        return PagedItem(isLoading = false, isError = false, content = item)
    }

    /**
     * The index counts content rows only, so it differs from the adapter position when marker rows
     * come before the item. It is -1 when the item is absent.
     */
    fun getContentItemPosition(item: CONTENT_TYPE): Int {
        return getContentItems().indexOf(item)
    }

    /**
     * The position is also counted among content rows only; an out-of-range value throws
     * IndexOutOfBoundsException.
     */
    open fun getContentItem(position: Int): CONTENT_TYPE {
        return getContentItems().get(position)
    }

    /**
     * Builds a new list on every call and skips marker rows by their null content, so the cost
     * grows with the list size.
     */
    fun getContentItems(): ArrayList<CONTENT_TYPE> {
        val list = arrayListOf<CONTENT_TYPE>()
        items.forEach {
            if (it.content != null) {
                list.add(it.content!!)
            }
        }
        return list
    }

    inner class LoadingViewHolder(itemView: View) : BaseViewHolder<PagedItem<CONTENT_TYPE>>(itemView) {

        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBarLoading)

        override fun bind(item: PagedItem<CONTENT_TYPE>) {
            progressBar.visibility = View.VISIBLE
        }

    }

    /**
     * Must be set before an error row's retry button is clicked, because the click handler
     * dereferences it with !!.
     */
    var listenerRetryLoadLoader: OnRetryLoadListener? = null

    inner class ErrorViewHolder(itemView: View) : BaseViewHolder<PagedItem<CONTENT_TYPE>>(itemView) {

        private val buttonRetry: ImageButton = itemView.findViewById(R.id.buttonRetry)

        override fun bind(item: PagedItem<CONTENT_TYPE>) {
            buttonRetry.setOnClickListener {
                listenerRetryLoadLoader!!.onRetryLoad()
            }
        }

    }


}
