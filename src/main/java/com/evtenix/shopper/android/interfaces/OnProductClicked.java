/*
 * Callback receiving the ProductModel that was clicked.
 */
package com.evtenix.shopper.android.interfaces;

import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel;

public interface OnProductClicked {

    void onProductClicked(ProductModel product);

}
