/*
 * Requests an order's stand-by products from the repository, maps them to Product models and
 * passes them to the callback. The order id comes from with, not from params.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.CompletableUseCase

class GetStandByProductsUseCase(
    val productRepository: ProductRepository
): CompletableUseCase<Unit, List<Product>> {
    /**
     * Call with before execute, or reading this throws UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String

    fun with(orderId: String): GetStandByProductsUseCase {
        this.orderId = orderId
        return this
    }

    override fun execute(params: Unit?, onComplete: (List<Product>) -> Unit) {
        productRepository.getStandByProducts(orderId) { productResponseList ->
            onComplete.invoke(Product.Mapper.mapAll(productResponseList))
        }
    }
}
