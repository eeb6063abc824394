/*
 * Loads the branches the repository returns for an order and turns them into a Result for the
 * caller. Repository failures are mapped to a HandledError by the error factory. When a list comes
 * back, the selected branch is flagged as current and moved to the front. A list that is empty, or
 * holds only the selected branch, becomes Result.Empty.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.models.OrderStoreBranch
import com.evtenix.shopper.domain.reposiory.BranchRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetNearBranchesUseCase(
    private val repository: BranchRepository,
    private val errorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, Result>, Params> {

    override suspend fun execute(parameters: Params?): Either<HandledError, Result> {
        // Null parameters short-circuit to a Left without calling the repository.
        return parameters?.let {
            repository.getNearByBranches(it.orderUUID)
                .mapRight { item -> getResult(it.selectedBranchId, item) }
                .mapLeft(errorFactory::resolveError)
        } ?: Either.Left(HandledError.ExceptionError("Invalid parameters"))
    }

    private fun getResult(
        selectedBranchId: Long,
        items: List<OrderStoreBranch>
    ): Result {
        // For example, [5] with selected id 5 gives Empty, while [5, 7] gives a NearStoreBranch
        // list.
        return if (items.isEmpty() || (items.size == 1 && items.any { it.id == selectedBranchId }))
            Result.Empty
        else
            Result.NearStoreBranch(getFilteredBranches(selectedBranchId, items))
    }

    private fun getFilteredBranches(
        selectedBranchId: Long,
        items: List<OrderStoreBranch>
    ): ArrayList<OrderStoreBranch> {
        val filteredItems = ArrayList<OrderStoreBranch>()
        var currentBranch: OrderStoreBranch? = null
        // This mutates isCurrent on the caller's objects. If several items share the selected id,
        // each is flagged but only the last one is kept.
        items.forEach {
            if (it.id == selectedBranchId) {
                it.isCurrent = true
                currentBranch = it
            } else
                filteredItems.add(it)
        }
        // The other items keep their order behind the current one, so [3, 5, 7] with selected 5
        // becomes [5, 3, 7]. If no id matches, the list is returned unchanged.
        currentBranch?.let {
            filteredItems.add(0, it)
        }

        return filteredItems
    }
}
