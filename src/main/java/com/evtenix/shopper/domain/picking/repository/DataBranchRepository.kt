/*
 * Loads the branches near an order from the remote branch data source and turns the right-hand
 * success value into domain branches with the mapper, so callers get either a user error or a list
 * of OrderStoreBranch.
 */
package com.evtenix.shopper.domain.picking.repository

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.BranchDataSource
import com.evtenix.shopper.domain.models.BranchMapper
import com.evtenix.shopper.domain.models.OrderStoreBranch
import com.evtenix.shopper.domain.reposiory.BranchRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository that loads nearby branches from the remote data source.
 */
class DataBranchRepository(
    private val remoteBranchDataSource: BranchDataSource,
    private val mapper: BranchMapper,
    private val dispacher: CoroutineDispatcher = Dispatchers.IO,
) : BranchRepository {
    override suspend fun getNearByBranches(orderUuid: String): Either<UserErrorContainer, List<OrderStoreBranch>> =
        withContext(dispacher) {
            remoteBranchDataSource.getNearByBranches(
                orderUuid
            ).mapRight(mapper::fromResponseToDomainAll)
        }
}
