/*
 * Converts store-branch records between the network response type and the domain type, copying the
 * same ten fields in each direction. The list conversion passes every element through the
 * single-item conversion, so order and size are kept. The reverse direction builds a response with
 * its no-argument constructor and then assigns each field.
 */
package com.evtenix.shopper.domain.models

import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse

object BranchMapper {

    fun fromResponseToDomainAll(branchList: List<OrderStoreBranchResponse>): List<OrderStoreBranch> =
        branchList.map {
            fromResponseToDomain(it)
        }

    fun fromResponseToDomain(branchResponse: OrderStoreBranchResponse): OrderStoreBranch =
        OrderStoreBranch(
            id = branchResponse.id,
            address = branchResponse.address,
            storeName = branchResponse.storeName,
            branchName = branchResponse.branchName,
            latitude = branchResponse.latitude,
            longitude = branchResponse.longitude,
            image = branchResponse.image,
            imageUrl = branchResponse.imageUrl,
            storeBrandColor = branchResponse.storeBrandColor,
            isCurrent = branchResponse.isCurrent

        )

    /**
     * A field added to both types has to be copied here and in the conversion above, or it is lost
     * on a round trip.
     */
    fun fromDomainToResponse(branch: OrderStoreBranch): OrderStoreBranchResponse =
        OrderStoreBranchResponse().also {
            it.id = branch.id
            it.address = branch.address
            it.storeName = branch.storeName
            it.branchName = branch.branchName
            it.latitude = branch.latitude
            it.longitude = branch.longitude
            it.image = branch.image
            it.imageUrl = branch.imageUrl
            it.storeBrandColor = branch.storeBrandColor
            it.isCurrent  = branch.isCurrent
        }
}
