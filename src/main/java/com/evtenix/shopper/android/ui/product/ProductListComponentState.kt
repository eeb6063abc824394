/*
 * Wraps one list of ProductDiff<ProductModel> values; as a data class, it compares by value.
 */
package com.evtenix.shopper.android.ui.product

import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.logic.model.common.ProductDiff

data class ProductListComponentState(val productModelList: List<ProductDiff<ProductModel>>)
