/*
 * Declares a suspending lookup of nearby branches for an order UUID that returns either a
 * UserErrorContainer or a list of branches.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either

interface BranchDataSource {
    suspend fun getNearByBranches(orderUuid: String): Either<UserErrorContainer, List<OrderStoreBranchResponse>>
}
