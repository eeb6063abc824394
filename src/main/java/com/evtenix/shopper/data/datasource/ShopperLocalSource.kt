/*
 * Declares local storage for shopper data: status and availability, payment methods, referral,
 * issues, notes, transportation types and general information. The store methods accept the remote
 * response types, several of them nullable, and matching getters read the saved data back. Issues
 * are grouped into categories, with parent categories scoped to a shopperId and children addressed
 * by parentCategoryId. Some calls are synchronous and others suspend, and storeShopperInformation
 * reports completion through a callback.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.Note
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.remote.response.ShopperCardResponse
import com.evtenix.shopper.data.remote.response.ShopperIssuesResponse
import com.evtenix.shopper.data.remote.response.ShopperPaymentMethodResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralContentResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralResponse
import com.evtenix.shopper.data.remote.response.ShopperResponse

interface ShopperLocalSource {
    /**
     * Takes the requested availability and returns a Boolean result.
     */
    fun setShopperStatusAndAvailability(availability: Boolean): Boolean
    fun getShopperStatus(): ShopperStatus
    /**
     * Accepts a nullable response and returns an Either, so a failed store reaches the caller as a
     * UserErrorContainer.
     */
    suspend fun storeShopperPaymentsMethods(
        listShopperCardResponse: ShopperPaymentMethodResponse?
    ): Either<UserErrorContainer, Unit>

    fun storeShopperReferral(shopperReferralResponse: ShopperReferralResponse?)
    fun getTransportationType(): List<TransportationTypes>
    suspend fun storeShopperIssues(
        shopperId: String,
        shopperIssuesResponse: ShopperIssuesResponse
    )

    suspend fun getShopperIssueCategories(parentCategoryId: Long): List<IssueCategoryEntity>
    /**
     * Parent categories are looked up by shopperId, and their ids are then the parentCategoryId
     * inputs for getShopperIssueCategories and getShopperIssues.
     */
    suspend fun getShopperParentIssueCategories(shopperId: String): List<IssueCategoryEntity>
    suspend fun getShopperIssues(parentCategoryId: Long): List<IssueEntity>
    suspend fun removeAllShopperIssues(shopperId: String): Int
    /**
     * Nullable, so callers must handle the case where no shopper id is stored.
     */
    suspend fun getShopperID(): Long?
    fun retrieveNotesJson(): List<Note>
    fun storeShopperInformation(shopperResponse: ShopperResponse?, onComplete: (Unit) -> Unit)
    suspend fun getShopperPaymentsMethods(): List<ShopperCardResponse>
    /**
     * Looks up one stored card by an Int id and yields null when none matches.
     */
    suspend fun getShopperDefaultCard(defaultCardId: Int): ShopperCardResponse?
    suspend fun getShopperReferral(): ShopperReferralContentResponse?
    suspend fun getShopperInformation(): ShopperResponse?
}
