/*
 * Contract for turning network failures and user error containers into reactions on a screen, with
 * separate entry points for pre-checkout and alternative review errors. The alternative review
 * entry takes a callback to run when the replacement process is missing.
 */
package com.evtenix.shopper.android.ui.communication

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.ui.orders.orderproductresolver.OrderProductResolverContract
import retrofit.RetrofitError

interface ErrorHandler {
    fun handleFailure(retrofitError: RetrofitError)
    fun handleUserErrorContainer(userErrorContainer: UserErrorContainer)
    fun handlePreCheckoutErrors(userErrorContainer: UserErrorContainer, navigator: OrderProductResolverContract.Navigator)
    fun handleAlternativeReviewError(userErrorContainer: UserErrorContainer,
                                     onErrorReplacementProcessDoesNotExists: ()->Unit)
}
