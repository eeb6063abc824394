/*
 * Fetches an order's instructions from the REST API through a Retrofit 1 callback and passes the
 * outcome to the caller's success or error lambda. The service proxy is requested from
 * RestServiceManager each time it is read. A null wrapper or a null list is turned into an empty
 * list, and a RetrofitError is converted by ErrorFactory into a UserError.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.responses.InstructionsWrapper
import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.InstructionsDataSource
import com.evtenix.shopper.data.remote.service.InstructionsApiDefinitions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

open class RemoteInstructionsDataSource(private val manager: RestServiceManager) : InstructionsDataSource {

    override fun getReadInstructionsIdentifiers(orderId: Int, orderType: OrderTypes,
                                                orderStatus: OrderStatuses): Set<String> {
        TODO("not implemented")
    }

    /**
     * This is a getter, not a stored value: every read calls manager.createService, and the class
     * keeps no service of its own.
     */
    private val service: InstructionsApiDefinitions
        get() = manager.createService(InstructionsApiDefinitions::class.java)

    /**
     * This call is asynchronous. It returns at once, and the Retrofit callback later calls either
     * onSuccess or onError.
     */
    override fun getOrderInstructions(orderUuid: String, onSuccess: (List<OrderInstructionResponse>) -> Unit, onError: (UserError) -> Unit) {
        service.getOrderInstructions(orderUuid, object : Callback<InstructionsWrapper> {
            override fun success(instructionsWrapper: InstructionsWrapper?, response: Response?) {
                // A missing body or a missing list is reported as success with an empty list.
                // Callers therefore never receive null, but they also cannot tell this case apart
                // from an order that has no instructions.
                if (instructionsWrapper != null && instructionsWrapper.orderInstructionList != null) {
                    onSuccess(instructionsWrapper.orderInstructionList)
                } else {
                    onSuccess(emptyList())
                }
            }

            override fun failure(error: RetrofitError) {
                // ErrorFactory wraps the RetrofitError, and only its userError part is passed to
                // the caller.
                val errorContainer = ErrorFactory.make(error)

                onError(errorContainer.userError)
            }
        })
    }

    override fun getProductInstructionsCount(orderId: String, branchProductId: Long): Int {
        TODO("Not yet implemented")
    }

    override fun getUnseenInstructionsCount(orderUuid: String, branchProductId: Long): Int {
        TODO("Not yet implemented")
    }
}
