/*
 * Fetches an order's products under revision by order uuid and an optional list of product ids,
 * maps them to Product models and passes them to the callback.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.CompletableUseCase

open class GetProductsUnderRevisionUseCase(
        private val productRepository: ProductRepository
): CompletableUseCase<GetProductsUnderRevisionUseCase.Params, List<Product>> {

    data class Params(val orderUuid: String, val productIds: ArrayList<String> = arrayListOf())

    override fun execute(params: Params?, onComplete: (List<Product>) -> Unit) {
        /**
         * A null params throws NullPointerException here, before the repository is called.
         */
        productRepository.getOrderProductsUnderRevision(params!!.orderUuid, params.productIds) { rawProducts ->
            onComplete.invoke(Product.Mapper.mapAll(rawProducts))
        }
    }

}
