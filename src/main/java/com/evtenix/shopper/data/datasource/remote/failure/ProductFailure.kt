/*
 * Product failures extending GenericFailure, where a missing product is identified by its barcode.
 */
package com.evtenix.shopper.data.datasource.remote.failure

sealed class ProductFailure: GenericFailure() {
    data class ProductDoesNotExist(val barcode: String) : ProductFailure()
}
