/*
 * Declares the source of nearby store branches for an order, found by its UUID, with errors given
 * as a UserErrorContainer.
 */
package com.evtenix.shopper.domain.reposiory

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.models.OrderStoreBranch

interface BranchRepository {
    suspend fun getNearByBranches(orderUuid: String): Either<UserErrorContainer, List<OrderStoreBranch>>

}
