/*
 * Maps a ReviewStatusContent into SuggestionsReviewStatusContent, copying the title and the
 * optional body.
 */
package com.evtenix.shopper.logic.model.checkout

import com.evtenix.shopper.data.remote.response.checkout.ReviewStatusContent
import com.evtenix.shopper.logic.BaseMapper

data class SuggestionsReviewStatusContent(
    val title: String,
    val body: String?
) {

    companion object : BaseMapper<SuggestionsReviewStatusContent, ReviewStatusContent>() {
        /**
         * Arguments are passed by position and must follow the constructor order: title, then
         * body.
         */
        override fun map(input: ReviewStatusContent): SuggestionsReviewStatusContent =
            SuggestionsReviewStatusContent(
                input.title, input.body
            )
    }
}
