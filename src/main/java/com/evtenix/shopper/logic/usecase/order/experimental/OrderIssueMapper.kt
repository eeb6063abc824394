/*
 * Extension functions that turn remote category, order and issue responses into local entities.
 * The relationship and issue mappers write their insertedCategoryId argument into issueCategoryId,
 * which is how those rows point at a category row. Enum-like type fields are stored by their name
 * string.
 */
package com.evtenix.shopper.logic.usecase.order.experimental

import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.local.entities.OrderIssueCategoryRelationshipEntity
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse
import com.evtenix.shopper.data.remote.response.issue.IssueResponse
import com.google.gson.Gson

/**
 * Without an argument issueCategoryId is null. The response's own id goes into categoryId, which
 * is a separate column from issueCategoryId.
 */
fun CategoryResponse.toIssueCategoryEntity(issueCategoryId: Long? = null): IssueCategoryEntity {
    return IssueCategoryEntity(
            categoryId = this.id,
            label = this.label,
            issueCategoryId = issueCategoryId
    )
}

/**
 * The order's uuid and type name together identify the order that this link row ties to the
 * category.
 */
fun OrderResponse.toOrderIssueCategoryRelationshipEntity(insertedCategoryId: Long): OrderIssueCategoryRelationshipEntity {
    return OrderIssueCategoryRelationshipEntity(
            orderUuid = uuid,
            orderType = type.name,
            issueCategoryId = insertedCategoryId
    )
}

/**
 * Each call builds a new Gson instance to serialize definitionModel.body to JSON text; the
 * definition's type is kept separately by name.
 */
fun IssueResponse.toIssueEntity(insertedCategoryId: Long): IssueEntity {
    return IssueEntity(
            issueId = id,
            type = type.name,
            label = label,
            url = url,
            description = description,
            definitionBody = Gson().toJson(definitionModel.body),
            definitionType = definitionModel.type.name,
            issueCategoryId = insertedCategoryId
    )
}
