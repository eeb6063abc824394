/*
 * Shows a product list grouped under category headers, built by ProductRecyclerModel.Mapper, and
 * lets a search text narrow it. The adapter keeps two lists. loadProducts fills both, and the
 * filter rebuilds the shown one from the full one. Every adapter callback reads the shown list.
 * Tapping a product row reports its model and position through the callback passed to each
 * ProductViewHolder.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import java.util.Locale

const val HEADER_CATEGORY_TYPE = 0
const val PRODUCT_TYPE = 1

class ProductRecyclerAdapter(private val onProductSelected: (order: ProductModel, position: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * The full mapped list, headers included, which is the source for every filter pass.
     */
    private var dataSet: MutableList<ProductRecyclerModel> = mutableListOf()
    /**
     * The rows currently shown, used for positions, counts and view types.
     */
    private var dataSetFiltered: MutableList<ProductRecyclerModel> = mutableListOf()

    override fun getItemViewType(position: Int): Int {

        val productItem = dataSetFiltered[position]

        // A row is a header exactly when header is set, otherwise it is a product row.
        return if (productItem.header != null) HEADER_CATEGORY_TYPE else PRODUCT_TYPE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_CATEGORY_TYPE -> ProductCategoryViewHolder.create(parent)
            PRODUCT_TYPE -> ProductViewHolder.create(parent, onProductSelected)
            else -> throw IllegalArgumentException("No Supported viewType:$viewType")
        }
    }

    override fun getItemCount(): Int {
        return dataSetFiltered.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerModel = dataSetFiltered[position]
        when (holder) {
            is ProductCategoryViewHolder -> {
                recyclerModel.header?.let {
                    // Only the row at position 0 is bound as first, so only that header hides its
                    // top spacer.
                    val isAllProductsCategory = position == 0
                    holder.bind(recyclerModel.header, isAllProductsCategory)
                }
            }

            is ProductViewHolder -> {
                recyclerModel.product?.let {
                    holder.bind(recyclerModel.product)
                }
            }
        }
    }

    fun loadProducts(products: List<ProductModel>) {
        // Both lists are reset to the newly mapped rows, so any active filter is dropped until it
        // runs again.
        val recyclerModelList = ProductRecyclerModel.Mapper.map(products)

        dataSet.clear()
        dataSet.addAll(recyclerModelList)

        dataSetFiltered.clear()
        dataSetFiltered.addAll(recyclerModelList)

        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                val filterResults = Filter.FilterResults()
                // An empty query shows the full list again.
                if (constraint.isEmpty()) {
                    filterResults.values = dataSet
                } else {
                    // Matching ignores case using the default locale. For example, "mil" matches a
                    // product named "Milk" because "MILK" contains "MIL".
                    filterResults.values = dataSet.filter { products ->
                        products.product?.name.toString()
                            .uppercase(Locale.getDefault()).contains(constraint.toString().uppercase(Locale.getDefault()))
                    }
                }
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence,
                results: Filter.FilterResults
            ) {
                // The shown list is replaced by the result list, and the whole view is redrawn.
                dataSetFiltered = results.values as MutableList<ProductRecyclerModel>
                notifyDataSetChanged()
            }
        }
    }
}
