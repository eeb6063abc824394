/*
 * Fetches the shopper's issues and, on success, replaces the issues stored for the given shopper
 * with the fetched list, then reports success; a fetch error goes to onError and nothing stored is
 * touched.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.SuspendableUseCase

class FetchAndSaveShopperIssuesUseCase(private val shopperRepository: ShopperRepository) :
    SuspendableUseCase<Unit, UserError, FetchAndSaveShopperIssuesUseCase.Params> {

    override suspend fun execute(
        params: Params?,
        onSuccess: (Unit) -> Unit,
        onError: (UserError) -> Unit
    ) {
        when (val issuesEither = shopperRepository.fetchShopperIssues()) {
            is Either.Left -> onError(issuesEither.error)
            is Either.Right -> {
                // Params is required here: a null params throws at this point, after the fetch has
                // already run.
                val shopperId = params!!.shopperId
                val issues = issuesEither.value!!
                // Old issues for this shopper are removed before the new ones are stored, so these
                // two calls must keep this order.
                shopperRepository.removeAllShopperIssues(shopperId)
                shopperRepository.storeShopperIssues(shopperId, issues)
                onSuccess(Unit)
            }
        }
    }

    class Params(val shopperId: String)
}
