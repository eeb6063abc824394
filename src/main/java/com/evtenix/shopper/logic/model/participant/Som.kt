/*
 * Maps a SomInfo response to a Som that holds only the full name, through the companion mapper.
 */
package com.evtenix.shopper.logic.model.participant

import com.evtenix.shopper.android.entity.responses.SomInfo
import com.evtenix.shopper.logic.BaseMapper

class Som (
        val fullName: String
) {
    companion object : BaseMapper<Som, SomInfo>() {
        override fun map(input: SomInfo): Som {
            return Som(
                    fullName = input.fullName
            )
        }
    }
}
