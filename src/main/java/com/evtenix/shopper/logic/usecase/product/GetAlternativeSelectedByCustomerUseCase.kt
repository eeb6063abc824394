/*
 * Fetches the alternative the customer selected for the key passed as params and hands it to
 * onComplete. Because the coroutine uses the IO dispatcher, onComplete runs on a background thread
 * rather than the main one.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GetAlternativeSelectedByCustomerUseCase(
        private val repository: ProductAlternativesRepository
) : CoroutineScope, CompletableUseCase<String, ProductAlternativeEntity> {
    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.IO

    override fun execute(params: String?, onComplete: (ProductAlternativeEntity) -> Unit) {
        launch(coroutineContext) {
            repository.run {
                // A null params throws here, and when the repository finds no selection,
                // onComplete is never called.
                getSelectedAlternative(params!!)?.let {
                    onComplete.invoke(it)
                }
            }
        }
    }
}
