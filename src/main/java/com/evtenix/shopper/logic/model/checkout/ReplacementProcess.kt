/*
 * Pairs an order uuid with its review status, built from a ReplacementProcessResponse by passing
 * customerReviewResponse to ReplaceSuggestionsReviewStatus's mapper.
 */
package com.evtenix.shopper.logic.model.checkout

import com.evtenix.shopper.data.remote.response.checkout.ReplacementProcessResponse
import com.evtenix.shopper.logic.BaseMapper

data class ReplacementProcess(
    val orderUuid: String,
    val data: ReplaceSuggestionsReviewStatus
) {

    companion object : BaseMapper<ReplacementProcess, ReplacementProcessResponse>() {
        /**
         * The nested mapper maps content in turn, so one call converts the whole response tree.
         */
        override fun map(input: ReplacementProcessResponse): ReplacementProcess =
            ReplacementProcess(
                orderUuid = input.orderUuid,
                data = ReplaceSuggestionsReviewStatus.map(input.customerReviewResponse)
            )
    }
}
