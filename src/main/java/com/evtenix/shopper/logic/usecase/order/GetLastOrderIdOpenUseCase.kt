package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.data.datasource.OrderPreferencesDataSource
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

/**
 * Use case for retrieving the order id that is currently open
 *
 *<br/>
 * [Unit] Parameters are not needed for this service
 * [String] The id corresponding the latest order
 */
open class GetLastOrderIdOpenUseCase(private val localOrderPreferencesDataSource: OrderPreferencesDataSource): SynchronousUseCase<String, Unit> {

    /**
     * Executes the use case returning the id from the latest order that was opened by the user
     * @param params no parameters needed for this call
     * @return the id of the latest opened order
     */
    override fun execute(params: Unit?): String = localOrderPreferencesDataSource.getLastOrderIdOpen()

}
