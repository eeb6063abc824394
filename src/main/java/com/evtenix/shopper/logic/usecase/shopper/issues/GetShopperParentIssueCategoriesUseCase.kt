/*
 * Fetches parent issue categories by a string shopper id, unlike the category lookup above that
 * takes a numeric id. Each record is mapped into a ShopperCategory.
 */
package com.evtenix.shopper.logic.usecase.shopper.issues

import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.model.order.experimental.ShopperCategory
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetShopperParentIssueCategoriesUseCase(
    private val shopperRepository: ShopperRepository
) : SuspendableResultUseCase<List<ShopperCategory>, GetShopperParentIssueCategoriesUseCase.Params?> {

    /**
     * Wraps the string shopper id so it can serve as this use case's single params value.
     */
    class Params(val shopperId: String)
    override suspend fun execute(params: Params?): List<ShopperCategory> {
        /**
         * A null Params throws NullPointerException before the repository is reached.
         */
        return shopperRepository.getShopperParentIssueCategories(params!!.shopperId).map {
            ShopperCategory(
                it.id,
                it.categoryId,
                it.label,
                it.issueCategoryId
            )
        }
    }
}
