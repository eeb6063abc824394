/*
 * Builds a ReplaceSuggestionsReviewStatus from a CustomerReviewResponse. The nested content goes
 * through SuggestionsReviewStatusContent's mapper, and the other fields are copied as they are.
 */
package com.evtenix.shopper.logic.model.checkout

import com.evtenix.shopper.commons.CustomerReviewStatus
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse
import com.evtenix.shopper.logic.BaseMapper

data class ReplaceSuggestionsReviewStatus(
    val content: SuggestionsReviewStatusContent?,
    val status: CustomerReviewStatus,
    val remainingWaitingSeconds: Int?,
    val callRequired: Boolean = false
) {

    companion object : BaseMapper<ReplaceSuggestionsReviewStatus, CustomerReviewResponse>() {
        /**
         * Null content in the response gives null content here, and the nested mapper is not
         * called. callRequired is always read from the input, so its false default applies only to
         * direct construction.
         */
        override fun map(input: CustomerReviewResponse): ReplaceSuggestionsReviewStatus =
            ReplaceSuggestionsReviewStatus(
                content = input.content?.let { SuggestionsReviewStatusContent.map(it) },
                status = input.status,
                remainingWaitingSeconds = input.remainingWaitingSeconds,
                callRequired = input.callRequired
            )
    }
}
