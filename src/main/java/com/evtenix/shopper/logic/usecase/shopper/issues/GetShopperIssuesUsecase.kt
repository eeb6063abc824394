/*
 * Fetches shopper issues for a numeric id and copies every repository record, field by field, into
 * a ShopperIssue, keeping list order and size.
 */
package com.evtenix.shopper.logic.usecase.shopper.issues

import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.model.order.experimental.ShopperIssue
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetShopperIssuesUsecase(
    private val shopperRepository: ShopperRepository
) : SuspendableResultUseCase<List<ShopperIssue>, Long?> {

    override suspend fun execute(params: Long?): List<ShopperIssue> {
        // A null params throws NullPointerException here, so callers must pass an id even though
        // the parameter type is nullable.
        return shopperRepository.getShopperIssues(params!!).map {
            // Arguments are positional, so they must follow ShopperIssue's constructor order;
            // swapping neighbours of the same type would still compile.
            ShopperIssue(
                it.id,
                it.issueId,
                it.type,
                it.label,
                it.url,
                it.description,
                it.definitionBody,
                it.definitionType,
                it.issueCategoryId
            )
        }
    }
}
