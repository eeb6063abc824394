/*
 * Turns a flat list of products into display rows, where each category becomes a header row
 * followed by its products sorted by name. Categories appear in sorted order, and products with no
 * category are gathered under an empty name and placed last. A row holds either a header or a
 * product.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel

class ProductRecyclerModel(
    val header: String? = null,
    val product: ProductModel? = null
) {
    companion object Mapper {
        fun map(input: List<ProductModel>): MutableList<ProductRecyclerModel> {
            val result = mutableListOf<ProductRecyclerModel>()

            val groupedCategories = groupByCategories(input)

            // The map keeps the sorted insertion order. For example, categories Dairy, null and
            // Bakery give the keys "", Bakery and Dairy, which are emitted as Bakery, then Dairy,
            // then "".
            for ((categoryName, categoryProducts) in groupedCategories.entries) {
                if (categoryName.isNotEmpty()) {
                    addCategoryAndItsProducts(result, categoryName, categoryProducts)
                }
            }

            // Products without a category are listed last
            if (groupedCategories.containsKey("")) {
                addCategoryAndItsProducts(result, "", groupedCategories[""])
            }

            return result
        }

        private fun groupByCategories(input: List<ProductModel>): LinkedHashMap<String, MutableList<ProductModel>> {
            // sortedBy puts null categories first, and they join the "" group along with empty
            // categories.
            val productsOrderedByCategory = input.sortedBy { it.category }
            val categories = LinkedHashMap<String, MutableList<ProductModel>>()

            productsOrderedByCategory.forEach { product ->
                val productCategory = product.category ?: ""
                categories.getOrPut(productCategory) { mutableListOf() }.add(product)
            }

            return categories
        }
    }
}

private fun addCategoryAndItsProducts(
    result: MutableList<ProductRecyclerModel>,
    categoryName: String,
    categoryProducts: MutableList<ProductModel>?
) {
    // An absent or empty group adds no header.
    if (categoryProducts.isNullOrEmpty()) {
        return
    }

    val categoryHeader = ProductRecyclerModel(header = categoryName)
    result.add(categoryHeader)

    // Sorts the group's list in place by product name, which also reorders the list held in the
    // map.
    if (categoryProducts.size > 1) {
        categoryProducts.sortBy {
            it.name
        }
    }

    for (product in categoryProducts) {
        val productRecyclerModel = ProductRecyclerModel(product = product)
        result.add(productRecyclerModel)
    }
}
