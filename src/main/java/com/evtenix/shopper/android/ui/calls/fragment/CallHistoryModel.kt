/*
 * UI model of one call-history entry, which the companion mapper builds from the logic-layer
 * CallHistory by copying each field one to one. Helpers derive display values: whether the
 * duration is positive, a minutes-and-seconds text, whether a rating is missing, and the creation
 * time in milliseconds. updateCallHistory overwrites the mutable fields in place from a newer copy
 * and leaves id, uuid and callType unchanged.
 */
package com.evtenix.shopper.android.ui.calls.fragment

import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.CallHistory
import org.joda.time.DateTime

data class CallHistoryModel(val id: String,
                            val uuid: String,
                            val callType: String,
                            var callStatus: String,
                            var callStatusHuman: String,
                            var created: String,
                            var createdAgo: String,
                            var duration: Long?,
                            var rating: Long?) {

    companion object Mapper : BaseMapper<CallHistoryModel, CallHistory>() {

        override fun map(input: CallHistory): CallHistoryModel {
            return CallHistoryModel(input.id,
                    input.uuid,
                    input.callType,
                    input.callStatus,
                    input.callStatusHuman,
                    input.created,
                    input.createdAgo,
                    input.duration,
                    input.rating)
        }
    }

    fun hasValidDuration(): Boolean {
        return duration.let {
            it != null && it > 0
        }
    }

    /**
     * At 60 or more, the duration is split by integer division, so 135 gives "2 min 15 seg". Under
     * 60, 45 gives "45 seg", and null gives an empty string.
     */
    fun getHumanDuration(): String {
        return duration?.let {
            if (it >= 60) {
                val minutes = duration?.div(60)
                val seconds = duration?.rem(60)
                "${minutes} min ${seconds} seg"
            } else {
                "${duration} seg"
            }
        } ?: ""
    }

    /**
     * Both null and 0 count as not yet rated.
     */
    fun missingRating(): Boolean {
        return rating == null || rating == 0L
    }

    /**
     * Joda-Time parses created as a date-time string, and an unparsable value throws.
     */
    fun getCreatedInMilliseconds(): Long {
        return DateTime(created).millis
    }

    fun updateCallHistory(callHistory: CallHistoryModel) {
        callStatus = callHistory.callStatus
        callStatusHuman = callHistory.callStatusHuman
        createdAgo = callHistory.createdAgo
        duration = callHistory.duration
        rating = callHistory.rating
        created = callHistory.created
    }
}
