/*
 * Supplies the OrderLocalRepository obtained through getInstance with the content resolver wrapper
 * from Injection.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.data.local.repository.OrderLocalRepository

object OrderInjector {
    fun provideOrderLocalRepository(): OrderLocalRepository {

        return OrderLocalRepository.getInstance(Injection.getContentResolverWrapper());
    }
}
