/*
 * Holds observable state for resolving order products: the selected product id, the resolved and
 * to-be-resolved product lists, and flags for adding a product, enabling its button and showing
 * loading. The add and loading flags start false and the button starts enabled.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel

class SharedProductsViewModel(
	val selectedOrderProductId: MutableLiveData<String> = MutableLiveData(),
	val productsResolved: MutableLiveData<List<ProductModel>> = MutableLiveData(),
	val productsToBeResolved: MutableLiveData<List<ProductModel>> = MutableLiveData(),
	val addNewProduct: MutableLiveData<Boolean> = MutableLiveData(false),
	val addNewProductButtonAvailability: MutableLiveData<Boolean> = MutableLiveData(true),
	val showLoading: MutableLiveData<Boolean> = MutableLiveData(false)
): ViewModel()
