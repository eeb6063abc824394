/*
 * Sends an order's replacement choices for customer review. It resolves the order UUID from the
 * external id, collects the saved alternatives and the order's products, merges them into one
 * request list and posts it through the alternatives repository. The work runs in a coroutine on
 * the main dispatcher, and the returned status reaches onSuccess as a
 * ReplaceSuggestionsReviewStatus.
 */
package com.evtenix.shopper.logic.usecase.communication

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.request.ReplacementAlternativeSelectionRequest
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.common.createRequestsForProductsThatDontHaveAlternatives
import com.evtenix.shopper.logic.common.mapFromAlternativeEntityToRequest
import com.evtenix.shopper.logic.model.checkout.ReplaceSuggestionsReviewStatus
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SendReplaceSuggestionsToReviewUseCase(
  private val repository: ProductAlternativesRepository,
  private val productRepository: ProductRepository,
  private val getOrderUUIDUseCase: GetOrderUUIDUseCase
) : AsynchronousUseCase<ReplaceSuggestionsReviewStatus, UserError, String>, CoroutineScope {

  /**
   * Parent job of every coroutine launched by execute, so cancelling it stops any sends still
   * pending.
   */
  private val coroutineJob: CompletableJob = Job()
  override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

  override fun execute(
    params: String?, // param here IS ORDER external id
    onSuccess: ((ReplaceSuggestionsReviewStatus) -> Unit)?,
    onError: ((UserError) -> Unit)?
  ) {
    // params must be non-null, because a null external id throws here before the coroutine starts.
    // A null UUID throws later, inside the coroutine.
    val orderUUID = getOrderUUIDUseCase.execute(params!!)
      launch(coroutineContext) {
        val listOfAlternatives = repository.getAlternativesOfAnOrder(orderUUID!!)
        // Products are looked up by the external id rather than the UUID, and the call is awaited
        // before the request is built.
        val orderProducts = productRepository.getOrderProductsAsync(params).await()
        val products = mutableListOf<ReplacementAlternativeSelectionRequest>()
        products.addAll(mapFromAlternativeEntityToRequest(listOfAlternatives))
        // The list holds the requests from alternatives first, then the requests for products that
        // have none.
        products.addAll(createRequestsForProductsThatDontHaveAlternatives(orderProducts))
        repository.pikingWaitingCustomerConfirmation(
          orderUuid = orderUUID,
          request = products,
          onSuccess = { onSuccess?.invoke(ReplaceSuggestionsReviewStatus.map(it.status))},
          onError = { error -> onError?.invoke(error)}
        )
      }
  }

}
