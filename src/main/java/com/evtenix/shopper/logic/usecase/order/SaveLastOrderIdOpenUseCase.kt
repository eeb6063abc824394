/*
 * Records an order id as the last open order in the order preferences data source.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.data.datasource.OrderPreferencesDataSource
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class SaveLastOrderIdOpenUseCase(private val localOrderPreferencesDataSource: OrderPreferencesDataSource) :
        SynchronousUseCase<Unit, String> {

    /**
     * A null id throws NullPointerException, and nothing is saved.
     */
    override fun execute(params: String?) {
        localOrderPreferencesDataSource.saveLastOrderIdOpen(params!!)
    }
}
