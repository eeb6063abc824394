/*
 * Loads an order's products and searches for a product by barcode through a Retrofit service
 * obtained from the RestServiceManager. The product list goes to caller-supplied callbacks, while
 * the barcode search is a suspend function that turns the Retrofit callback into a coroutine
 * result wrapped in Either. Failures are turned into a UserError by ErrorFactory, except that a
 * 404 on barcode search becomes its own missing-product failure.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.ProductRemoteSource
import com.evtenix.shopper.data.datasource.remote.failure.GenericFailure
import com.evtenix.shopper.data.datasource.remote.failure.ProductFailure
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.data.remote.service.ProductsApiDefinitions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteProductsDataSource(private val restManager: RestServiceManager) : ProductRemoteSource, BaseRemoteDataSource<ProductsApiDefinitions>{

    /**
     * Called once per request below, so no service instance is kept in this class.
     */
    override fun getService(): ProductsApiDefinitions = restManager.createService(ProductsApiDefinitions::class.java)

    override fun getOrderProducts(orderUuid: String,  onSuccess: (List<OrderProductResponse>) -> Unit, onError: (UserError) -> Unit) {

        getService().getOrderProducts(orderUuid, object: Callback<List<OrderProductResponse>> {
            override fun success(orderProducts: List<OrderProductResponse>?, response: Response?) {
                // A null body is still reported as success, with an empty list, so onSuccess never
                // receives null.
                if(orderProducts != null) {
                    onSuccess(orderProducts!!)
                } else {
                    onSuccess(listOf())
                }
            }

            override fun failure(error: RetrofitError?) {
                onError(ErrorFactory.make(error).userError)
            }
        })
    }

    override suspend fun searchProductByBarcode(orderUuid: String, barcode: String): Either<GenericFailure,SearchOrderProductResponse> {
        // suspendCoroutine waits for exactly one resume, and a second resume would throw
        // IllegalStateException, so each callback path below resumes once.
        return suspendCoroutine { cont ->

            getService().searchProductByBarcode(orderUuid, barcode, object: Callback<SearchOrderProductResponse> {

                override fun success(t: SearchOrderProductResponse, response: Response?) {
                    cont.resume(Either.Right(t))

                }

                override fun failure(error: RetrofitError?) {

                    // A 404 means no product matches the barcode
                    if(error != null && error.response != null) {
                        when(error.response.status) {

                            404 -> {
                                cont.resume(Either.Left(ProductFailure.ProductDoesNotExist(barcode)))
                                // For example, a 404 for barcode "123" resumes with
                                // Left(ProductDoesNotExist("123")), and this return skips the
                                // generic resume that follows.
                                return
                            }
                        }
                    }

                    // Any other status, or an error with no response, reaches this line and
                    // becomes OtherFailure.
                    val userError = ErrorFactory.make(error).userError

                    cont.resume(Either.Left(GenericFailure.OtherFailure(userError)))

                }



            })
        }
    }


}
