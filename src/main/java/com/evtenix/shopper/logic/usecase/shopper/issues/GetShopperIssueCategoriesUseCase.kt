/*
 * Loads a shopper's issue categories for a numeric id and turns each repository record into a
 * ShopperCategory, keeping the repository's order and count.
 */
package com.evtenix.shopper.logic.usecase.shopper.issues

import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.model.order.experimental.ShopperCategory
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetShopperIssueCategoriesUseCase(
    private val shopperRepository: ShopperRepository
) : SuspendableResultUseCase<List<ShopperCategory>, Long?> {

    override suspend fun execute(params: Long?): List<ShopperCategory> {
        // A null params throws NullPointerException before the repository is called, even though
        // the declared type allows null.
        return shopperRepository.getShopperIssueCategories(params!!).map {
            ShopperCategory(
                it.id,
                it.categoryId,
                it.label,
                it.issueCategoryId
            )
        }
    }
}
