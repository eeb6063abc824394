/*
 * Fetches an old order product by id through the repository callback and maps the response to
 * OldOrderProduct. A missing response is passed on as null.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.usecase.CompletableUseCase

open class GetOldOrderProductUseCase(
    private val productRepository: ProductRepository
) : CompletableUseCase<String, OldOrderProduct?> {

    override fun execute(
        params: String?,
        onComplete: (OldOrderProduct?) -> Unit
    ) {
        // A null params throws here, before the repository is called.
        productRepository.getOrderProduct(params!!) { response: OrderProductResponse? ->
            val product: OldOrderProduct?
            product = if (response == null) null else OldOrderProduct.Mapper.map(response)
            onComplete.invoke(product)
        }
    }
}
