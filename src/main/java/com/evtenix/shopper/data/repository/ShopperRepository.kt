package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.FirebaseToken
import com.evtenix.shopper.android.network.responses.Note
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.data.remote.response.ShopperCardResponse
import com.evtenix.shopper.data.remote.response.ShopperIssuesResponse
import com.evtenix.shopper.data.remote.response.ShopperPaymentMethodResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralContentResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralResponse
import com.evtenix.shopper.data.remote.response.ShopperResponse

/**
 * Contract for shopper status, profile, issues, payment methods and referral data, with both
 * Either-based suspend calls and callback-based calls.
 */
interface ShopperRepository {
  /**
   * GET current shopper status
   */
  fun getShopperStatus(): ShopperStatus

  /**
   * Sends a request to the server to update shopper status to the server
   */
  suspend fun updateShopperStatus(shopperStatusRequest: ShopperStatusRequest): Either<UserErrorContainer, SimpleResponse>

  /**
   * Callback overload of the suspend updateShopperStatus; the annotation points callers to the
   * Either-returning version.
   */
  @Deprecated("use Either instead")
  fun updateShopperStatus(
    shopperStatusRequest: ShopperStatusRequest,
    onSuccess: (Unit) -> Unit,
    onError: (UserError) -> Unit
  )

  /** Set shopper availability
   * @param availability
   */
  fun setShopperStatusAndAvailability(availability: Boolean): Boolean

  /**
   * Stores the shopper information
   */
  fun storeShopperInformation(shopperResponse: ShopperResponse?, onComplete: (Unit) -> Unit)

  /**
   * fetch reads from the remote source and reports errors through Either; getShopperInformation
   * returns the stored ShopperResponse, or null when none is stored.
   */
  suspend fun fetchShopperInformation(): Either<UserErrorContainer, ShopperResponse>

  suspend fun getShopperInformation(): ShopperResponse?

  /**
   * GET current shopper ID of database
   */
  suspend fun getShopperID(): Long?

  /**
   * Sends a request to the server for shopper issues
   */
  suspend fun fetchShopperIssues(): Either<UserError, ShopperIssuesResponse>

  /**
   * GET all parent categories
   */
  suspend fun getShopperParentIssueCategories(shopperId: String): List<IssueCategoryEntity>

  /**
   * Issues are stored per shopperId; removeAllShopperIssues returns an Int count for the same key.
   */
  suspend fun storeShopperIssues(shopperId: String, shopperIssuesResponse: ShopperIssuesResponse)

  /**
   * Child categories and issues are looked up by a Long parent id, while parent categories are
   * looked up by a String shopperId.
   */
  suspend fun getShopperIssueCategories(parentCategoryId: Long): List<IssueCategoryEntity>

  suspend fun getShopperIssues(parentCategoryId: Long): List<IssueEntity>

  /**
   * Sets the last order for the shopper
   */
  fun setShopperLastOrder(autoAssignOrders: Boolean, onSuccess: (Unit) -> Unit, onError: (UserError) -> Unit)

  /**
   * Deletes all shopper's issues
   */
  suspend fun removeAllShopperIssues(shopperId: String): Int

  /**
   * Errors are typed as UserError here, while payment methods use UserErrorContainer.
   */
  suspend fun fetchFirebaseToken(): Either<UserError, FirebaseToken>

  suspend fun fetchShopperPaymentsMethods(): Either<UserErrorContainer, ShopperPaymentMethodResponse>

  /**
   * Storing can fail and reports that through Either rather than throwing.
   */
  suspend fun storeShopperPaymentsMethods(listShopperCardResponse: ShopperPaymentMethodResponse): Either<UserErrorContainer, Unit>

  suspend fun getShopperPaymentsMethods(): List<ShopperCardResponse>

  /**
   * Returns null when no stored card has the given id.
   */
  suspend fun getShopperDefaultCard(defaultCardId: Int): ShopperCardResponse?

  fun retrieveNotesJson(): List<Note>

  fun getTransportationType(): List<TransportationTypes>

  /**
   * Callback fetch; getShopperReferral returns the stored content and storeShopperReferral saves a
   * fetched response.
   */
  fun fetchShopperReferral(
    onSuccess: (ShopperReferralResponse) -> Unit,
    onError: (UserError) -> Unit
  )

  suspend fun getShopperReferral(): ShopperReferralContentResponse?

  fun storeShopperReferral(shopperReferralResponse: ShopperReferralResponse?)
}
