/*
 * Copies a CallHistoryResponse into a CallHistory field by field through the companion mapper,
 * without converting, defaulting or validating any field.
 */
package com.evtenix.shopper.logic.model

import com.evtenix.shopper.data.remote.response.callhistory.CallHistoryResponse
import com.evtenix.shopper.logic.BaseMapper

data class CallHistory (
    val id:String,
    val uuid: String,
    val callType:String,
    var callStatus : String,
    var callStatusHuman : String,
    var created:String,
    var createdAgo: String,
    var duration: Long?,
    var rating: Long?) {

    /**
     * The companion is named, so callers can reach it as CallHistory.Mapper as well as through
     * CallHistory.
     */
    companion object Mapper: BaseMapper<CallHistory, CallHistoryResponse>() {
        /**
         * A null duration or rating in the response stays null here.
         */
        override fun map(input: CallHistoryResponse): CallHistory =
            CallHistory(
                id = input.id,
                uuid = input.uuid,
                callType = input.callType,
                callStatus = input.callStatus,
                callStatusHuman = input.callStatusHuman,
                created = input.created,
                createdAgo = input.createdAgo,
                duration = input.duration,
                rating = input.rating)
    }

}
