package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.model.shopper.ShopperReferral
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Fetches the shopper referral, stores it through the repository, then hands the mapped result to
 * the caller; parentJob and dispatcher are injectable so tests can replace them.
 */
class FetchAndSaveShopperReferralUseCase constructor(
    private val shopperRepository: ShopperRepository,
    private val parentJob: Job = SupervisorJob(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableUseCase<ShopperReferral?, UserError, Unit> {

    override suspend fun execute(
        params: Unit?,
        onSuccess: (ShopperReferral?) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // Combining parentJob with the dispatcher ties this work to that job, so cancelling
        // parentJob cancels the fetch; a failed fetch does not cancel parentJob for later ones.
        withContext(parentJob + dispatcher) {
            // onSuccess may receive null when the response is null; storing still happens first.
            shopperRepository.fetchShopperReferral(
                onSuccess = { data ->
                    // The raw response is persisted before being mapped for the caller
                    shopperRepository.storeShopperReferral(data)
                    onSuccess(data?.toShopperReferral())
                }, onError = {
                    onError(it)
                }
            )
        }
    }
}
