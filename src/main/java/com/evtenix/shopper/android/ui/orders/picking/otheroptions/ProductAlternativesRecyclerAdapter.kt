/*
 * Shows a list of ProductAlternativeModel rows and hands each row the callbacks set by the host.
 * The callbacks and the zoom listener are passed to ProductAlternativesViewHolder.create only when
 * a holder is created, so setters called after rows exist don't re-pass them to those holders. The
 * read-only, delete and edit flags, by contrast, are read on every bind.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ProductAlternativesRecyclerAdapter : RecyclerView.Adapter<ProductAlternativesViewHolder>() {

    private val dataSet = mutableListOf<ProductAlternativeModel>()

    private var isReadOnly: Boolean = false
    private var enableDelete: Boolean = false
    private var enableEdition: Boolean = false

    private var listener: ((ProductAlternativeModel) -> Unit)? = null
    private var deleteListener: ((ProductAlternativeModel) -> Unit)? = null
    private var editListener: ((ProductAlternativeModel) -> Unit)? = null

    private var productAlternativeZoomImageListener: ProductAlternativeZoomImageListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAlternativesViewHolder {
        return ProductAlternativesViewHolder.create(parent, listener, deleteListener, editListener, productAlternativeZoomImageListener)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ProductAlternativesViewHolder, position: Int) {
        holder.bind(dataSet[position], isReadOnly, enableDelete, enableEdition)
    }

    fun setProductAlternativeZoomImageListener(listener: ProductAlternativeZoomImageListener) {
        productAlternativeZoomImageListener = listener
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * show here; the model objects themselves are shared.
     */
    fun loadProductAlternatives(alternatives: List<ProductAlternativeModel>) {
        dataSet.clear()
        dataSet.addAll(alternatives)
        notifyDataSetChanged()
    }

    /**
     * Omitting listener resets it to null, so each call replaces the previous callback; the delete
     * and edit setters behave the same way.
     */
    fun setAsReadOnly(readOnly: Boolean, listener: ((ProductAlternativeModel) -> Unit)? = null) {
        isReadOnly = readOnly
        this.listener = listener
        notifyDataSetChanged()
    }

    fun enableDeleteAction(enableDelete: Boolean, listener: ((ProductAlternativeModel) -> Unit)? = null) {
        this.enableDelete = enableDelete
        this.deleteListener = listener
        notifyDataSetChanged()
    }

    fun enableEditAction(enableEdit: Boolean, listener: ((ProductAlternativeModel) -> Unit)? = null) {
        this.enableEdition = enableEdit
        this.editListener = listener
    }

    fun uncheckAlternatives() {
        dataSet.forEach {
            it.shopperSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Sets the flag on the given instance only; a row changes only if that same object is in
     * dataSet, and other items keep their selection.
     */
    fun markAlternativeAsSelected(alternative: ProductAlternativeModel) {
        alternative.shopperSelected = true
        notifyDataSetChanged()
    }

}
