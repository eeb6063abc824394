/*
 * Implements CheckoutRepository over a local store, a remote source and a CheckoutMapper that
 * turns response DTOs into ShopperCheckout models. Pre-checkout always goes to the remote source,
 * while the checkout definition is served locally when present and otherwise fetched remotely and
 * written back, so later calls skip the network. Errors stay as UserErrorContainer Left values and
 * pass through untouched.
 */
package com.evtenix.shopper.domain.repository.checkout

import com.evtenix.shopper.android.entity.requests.StartCheckoutRequest
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.CheckoutDataSource
import com.evtenix.shopper.data.datasource.CheckoutLocalSource
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse
import com.evtenix.shopper.domain.mapper.CheckoutMapper
import com.evtenix.shopper.domain.model.ShopperCheckout
import com.evtenix.shopper.domain.repository.CheckoutRepository

class DataCheckoutRepository(
    private val localDataSource: CheckoutLocalSource,
    private val remoteDataSource: CheckoutDataSource,
    private val mapper: CheckoutMapper
) : CheckoutRepository {

    override fun checkReplaceSuggestionStatus(
        orderUuid: String,
        onSuccess: (customerReviewResponse: CustomerReviewResponse) -> Unit,
        onError: (UserError) -> Unit,
    ) {
        // Callbacks are forwarded as-is, so no mapping happens here.
        remoteDataSource.checkReplaceSuggestionStatus(orderUuid, onSuccess, onError)
    }

    override suspend fun startPreCheckout(
        orderUuid: String,
        startCheckoutRequest: StartCheckoutRequest
    ): Either<UserErrorContainer, ShopperCheckout> {
        var preCheckoutResponse =
            remoteDataSource.startPreCheckout(
                orderUuid,
                startCheckoutRequest
            )

        // mapRight converts only a Right; a Left error is returned unchanged.
        return preCheckoutResponse.mapRight {
            mapper.fromDTOtoDomain(it)
        }
    }

    // Uses the locally stored definition if present, otherwise fetches it and stores it locally.
    override suspend fun getCheckoutDefinition(
        orderUuid: String
    ): Either<UserErrorContainer, ShopperCheckout> {
        val localDefinition = localDataSource.getCheckoutDefinition(orderUuid)
        if (localDefinition != null) {
            // Wrapped in Right so callers cannot tell a local hit from a remote fetch; the stored
            // object holds the DTO, so it is mapped again on every read.
            return Either.Right(mapper.fromDTOtoDomain(localDefinition.shopperCheckoutResponse))
        }
        return when (val remoteDefinition = remoteDataSource.fetchCheckoutDefinition(orderUuid)) {
            is Either.Right -> {
                // Stores the full remote object before mapping, which is why the local branch
                // above reads its shopperCheckoutResponse.
                localDataSource.storeCheckoutDefinition(orderUuid, remoteDefinition.value)
                 remoteDefinition.mapRight {
                    mapper.fromDTOtoDomain(it.shopperCheckoutResponse)
                }
            }
            is Either.Left -> remoteDefinition
        }
    }
}
