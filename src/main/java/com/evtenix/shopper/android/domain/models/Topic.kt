/*
 * Domain model for a topic, with a mapper that copies key and label from network TopicResponse
 * objects.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.remote.response.TopicResponse

data class Topic(
    val key: String,
    val label: String
) {
    companion object Mapper {
        fun map(input: TopicResponse): Topic =
            Topic(
                key = input.key,
                label = input.label
            )

        /**
         * Keeps input order in a new mutable list; an empty input gives an empty list.
         */
        fun mapAll(input: List<TopicResponse>): MutableList<Topic> =
            input.map { it.let { map(it) } }.toMutableList()
    }
}
