/*
 * Returns the shopper's notes from the repository's retrieveNotesJson call; the String parameter
 * is never read, so null or any value gives the same list.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.responses.Note
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetShopperNotesUseCase(
    private val shopperRepository: ShopperRepository,
) : SuspendableResultUseCase<List<Note>, String> {
    override suspend fun execute(params: String?): List<Note> {
        return shopperRepository.retrieveNotesJson()
    }
}
