/*
 * Shows picking products as a RecyclerView list that mixes category header rows with product rows,
 * and filters them by product name. submitList maps the products into ProductRecyclerModel rows
 * and puts the same rows into both the full list and the shown list. The Filter then reads the
 * full list and swaps in a new shown list. Every position-based method reads dataSetFiltered, so
 * view types, binding and item count all follow the current filter. Clicks on product rows reach
 * the constructor callback through PickingProductViewHolder.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.ui.orders.orderproductresolver.ProductCategoryViewHolder
import com.evtenix.shopper.android.ui.orders.orderproductresolver.ProductRecyclerModel
import java.util.Locale

class PickingProductListAdapter(
    private val onProductSelected: (productModel: ProductModel, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Full, unfiltered rows; every filter pass starts from this list, and only submitList changes
     * it.
     */
    private var dataSet: MutableList<ProductRecyclerModel> = mutableListOf()
    /**
     * Rows currently displayed; publishResults replaces this list as a whole rather than editing
     * it.
     */
    private var dataSetFiltered: MutableList<ProductRecyclerModel> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // A row with a non-null header is a category header; any other row is treated as a product
        // row.
        return if (dataSetFiltered[position].header != null) HEADER_CATEGORY_TYPE else PRODUCT_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_CATEGORY_TYPE -> ProductCategoryViewHolder.create(parent)
            PRODUCT_TYPE -> PickingProductViewHolder.create(parent, onProductSelected)
            else -> throw IllegalArgumentException("No Supported viewType:$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerModel = dataSetFiltered[position]
        when (holder) {
            is ProductCategoryViewHolder -> recyclerModel.header?.let {
                // The flag is true only for a header sitting at the very top of the shown list.
                holder.bind(it, position == 0)
            }
            is PickingProductViewHolder -> recyclerModel.product?.let { holder.bind(it) }
        }
    }

    fun submitList(products: List<ProductModel>) {
        val fullProducts = ProductRecyclerModel.map(products)
        // Both lists receive the same rows, so the display matches the new data until a filter
        // runs.
        dataSet.clear(); dataSet.addAll(fullProducts)
        dataSetFiltered.clear(); dataSetFiltered.addAll(fullProducts)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataSetFiltered.size

    override fun getFilter(): Filter {
        return object : Filter() {
            @SuppressLint("DefaultLocale")
            override fun performFiltering(queryText: CharSequence): FilterResults {
                val results = FilterResults()
                if (queryText.isEmpty()) {
                    // No filter implemented we return all the list
                    results.values = dataSet.toMutableList()
                } else {
                    // Matching ignores case because the query and the name are both uppercased
                    // with the default locale, so "milk" matches "Whole Milk". Header rows have no
                    // product, so any non-empty search drops them.
                    val query = queryText.toString().uppercase(Locale.getDefault())
                    val filterList = dataSet.filter {
                        it.product?.name?.uppercase(Locale.getDefault())?.contains(query) == true
                    }
                    results.values = filterList
                }

                return results
            }

            @Suppress("UNCHECKED_CAST")
            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Both branches of performFiltering put a list of rows into values, which is what
                // this unchecked cast relies on.
                dataSetFiltered = results.values as MutableList<ProductRecyclerModel>
                notifyDataSetChanged()
            }
        }
    }
}
