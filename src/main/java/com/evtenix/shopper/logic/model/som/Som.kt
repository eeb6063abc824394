/*
 * Converts between SomResponse and the Som model: map reads a response in, and toResponse builds
 * one back out.
 */
package com.evtenix.shopper.logic.model.som

import com.evtenix.shopper.data.remote.response.SomResponse
import com.evtenix.shopper.logic.BaseMapper

data class Som(
    val firstName: String,
    val lastName: String,
    val profilePictureUrl: String? = null
) {

    companion object Mapper : BaseMapper<Som, SomResponse>() {

        /**
         * orEmpty turns a null picture URL into an empty string, so a mapped Som never holds null
         * here.
         */
        override fun map(input: SomResponse): Som {
            return Som(
                firstName = input.firstName,
                lastName = input.lastName,
                profilePictureUrl = input.profilePictureUrl.orEmpty()
            )
        }

        /**
         * The URL is passed back unchanged, so after map a missing one comes back as an empty
         * string.
         */
        fun toResponse(input: Som): SomResponse {
            return SomResponse(
                firstName = input.firstName,
                lastName = input.lastName,
                profilePictureUrl = input.profilePictureUrl
            )
        }
    }
}
