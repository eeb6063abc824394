/*
 * Looks up an order product by id through the repository callback and maps the response to
 * Product. A null response reaches onComplete as null.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.CompletableUseCase

class GetOrderProductUseCase(
    private val productRepository: ProductRepository
) : CompletableUseCase<String, Product?> {

    override fun execute(params: String?, onComplete: (Product?) -> Unit) {
        // params!! makes a null id throw before the repository is asked.
        productRepository.getOrderProduct(params!!) { response: OrderProductResponse? ->
            val product: Product?
            product =
                if (response == null) null else Product.Mapper.map(response)
            onComplete.invoke(product)
        }
    }
}
