/*
 * Reports a product list's resulting state together with an image count.
 */
package com.evtenix.shopper.android.interfaces;

import com.evtenix.shopper.android.enums.ProductListState;

public interface OnProductsLoadedListener {
    void onProductsLoaded(ProductListState state, int imagesCount);
}
