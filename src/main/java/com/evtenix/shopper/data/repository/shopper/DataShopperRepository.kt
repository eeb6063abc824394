/*
 * Gives the app one entry point for shopper data by pairing a remote data source with a local
 * store, and keeps no state beyond those two collaborators. Nearly every method forwards straight
 * to one of them. The exception is fetchShopperInformation, which reads from the remote source and
 * also writes a successful result to the local store. Calls come in two styles: callbacks taking
 * onSuccess and onError, and suspend functions returning an Either. Only three suspend methods
 * switch to the injected dispatcher.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.FirebaseToken
import com.evtenix.shopper.android.network.responses.Note
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.ShopperLocalSource
import com.evtenix.shopper.data.datasource.ShopperRemoteDataSource
import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.data.remote.request.TagLastOrderRequest
import com.evtenix.shopper.data.remote.response.ShopperCardResponse
import com.evtenix.shopper.data.remote.response.ShopperIssuesResponse
import com.evtenix.shopper.data.remote.response.ShopperPaymentMethodResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralContentResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralResponse
import com.evtenix.shopper.data.remote.response.ShopperResponse
import com.evtenix.shopper.data.repository.ShopperRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO and is used only by the withContext blocks in
 * updateShopperStatus, fetchShopperPaymentsMethods and storeShopperPaymentsMethods; the other
 * suspend methods run on the caller's context.
 */
class DataShopperRepository(
    private val shopperRemoteDataSource: ShopperRemoteDataSource,
    private val shopperLocalSource: ShopperLocalSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ShopperRepository {

    /**
     * Returns the remote Either unchanged, since also hands back its receiver. The mapRight block
     * serves only to pass a successful response to the local store. The Either.Right built inside
     * the completion lambda is not what the caller receives.
     */
    override suspend fun fetchShopperInformation(): Either<UserErrorContainer, ShopperResponse> =
        shopperRemoteDataSource.fetchShopperInformation().also { either ->
            either.mapRight { response ->
                shopperLocalSource.storeShopperInformation(response) { Either.Right(response) }
            }
        }

    /**
     * Accepts a nullable response and hands it to the local store as is; completion is reported
     * through onComplete rather than through a return value.
     */
    override fun storeShopperInformation(
        shopperResponse: ShopperResponse?,
        onComplete: (Unit) -> Unit
    ) = shopperLocalSource.storeShopperInformation(shopperResponse, onComplete)

    override suspend fun getShopperInformation(): ShopperResponse? =
        shopperLocalSource.getShopperInformation()

    override suspend fun fetchShopperIssues(): Either<UserError, ShopperIssuesResponse> =
        shopperRemoteDataSource.fetchShopperIssues()

    override suspend fun storeShopperIssues(
        shopperId: String,
        shopperIssuesResponse: ShopperIssuesResponse
    ) = shopperLocalSource.storeShopperIssues(shopperId, shopperIssuesResponse)

    override suspend fun removeAllShopperIssues(shopperId: String) =
        shopperLocalSource.removeAllShopperIssues(shopperId)

    override suspend fun getShopperParentIssueCategories(shopperId: String) =
        shopperLocalSource.getShopperParentIssueCategories(shopperId)

    override suspend fun getShopperIssueCategories(parentCategoryId: Long) =
        shopperLocalSource.getShopperIssueCategories(parentCategoryId)

    override suspend fun getShopperIssues(parentCategoryId: Long) =
        shopperLocalSource.getShopperIssues(parentCategoryId)


    /**
     * Callback overload that does not switch dispatcher, so threading is left to the remote
     * source; the suspend overload below returns an Either instead.
     */
    override fun updateShopperStatus(
        shopperStatusRequest: ShopperStatusRequest,
        onSuccess: (Unit) -> Unit,
        onError: (UserError) -> Unit
    ) = shopperRemoteDataSource
        .updateShopperStatus(shopperStatusRequest, onSuccess, onError)

    /**
     * Runs the remote call inside withContext(dispatcher), so it executes on Dispatchers.IO unless
     * another dispatcher was passed, and the caller resumes on its own context with the Either.
     */
    override suspend fun updateShopperStatus(shopperStatusRequest: ShopperStatusRequest): Either<UserErrorContainer, SimpleResponse> =
        withContext(dispatcher) {
            shopperRemoteDataSource.updateShopperStatus(shopperStatusRequest)
        }

    /**
     * Wraps the single flag in a TagLastOrderRequest; named arguments keep onError and onSuccess
     * matched even though they are passed in a different order from this method's parameters.
     */
    override fun setShopperLastOrder(
        autoAssignOrders: Boolean,
        onSuccess: (Unit) -> Unit,
        onError: (UserError) -> Unit
    ) =
        shopperRemoteDataSource.setShopperLastOrder(
            tagLastOrderRequest = TagLastOrderRequest(
                autoAssignOrders = autoAssignOrders
            ),
            onError = onError,
            onSuccess = onSuccess
        )

    override fun fetchShopperReferral(
        onSuccess: (ShopperReferralResponse) -> Unit,
        onError: (UserError) -> Unit
    ) = shopperRemoteDataSource.fetchShopperReferral(onSuccess, onError)

    override fun storeShopperReferral(shopperReferralResponse: ShopperReferralResponse?) =
        shopperLocalSource.storeShopperReferral(shopperReferralResponse)

    override suspend fun getShopperReferral(): ShopperReferralContentResponse? =
        shopperLocalSource.getShopperReferral()

    /**
     * Same dispatcher switch as updateShopperStatus, applied to the payment-methods fetch;
     * storeShopperPaymentsMethods below does the same for the local write and returns its Either
     * of error or Unit.
     */
    override suspend fun fetchShopperPaymentsMethods(): Either<UserErrorContainer, ShopperPaymentMethodResponse> =
        withContext(dispatcher) {
            shopperRemoteDataSource.fetchShopperPaymentsMethods()
        }

    override suspend fun storeShopperPaymentsMethods(listShopperCardResponse: ShopperPaymentMethodResponse): Either<UserErrorContainer, Unit> =
        withContext(dispatcher) {
            shopperLocalSource.storeShopperPaymentsMethods(listShopperCardResponse)
        }

    override suspend fun getShopperPaymentsMethods(): List<ShopperCardResponse> =
        shopperLocalSource.getShopperPaymentsMethods()

    /**
     * Looks the card up by its id in the local store; the nullable return type leaves room for
     * there being no stored match.
     */
    override suspend fun getShopperDefaultCard(defaultCardId: Int): ShopperCardResponse? =
        shopperLocalSource.getShopperDefaultCard(
            defaultCardId = defaultCardId
        )

    override suspend fun getShopperID(): Long? = shopperLocalSource.getShopperID()

    override fun getTransportationType(): List<TransportationTypes> =
        shopperLocalSource.getTransportationType()

    override fun retrieveNotesJson(): List<Note> =
        shopperLocalSource.retrieveNotesJson()

    override suspend fun fetchFirebaseToken(): Either<UserError, FirebaseToken> =
        shopperRemoteDataSource.fetchFirebaseToken()

    override fun getShopperStatus(): ShopperStatus =
        shopperLocalSource.getShopperStatus()

    /**
     * Forwards the flag to the local store and returns whatever Boolean that store reports.
     */
    override fun setShopperStatusAndAvailability(availability: Boolean): Boolean =
        shopperLocalSource.setShopperStatusAndAvailability(availability)
}
