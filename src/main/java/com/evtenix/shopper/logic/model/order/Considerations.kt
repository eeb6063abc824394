/*
 * Assembles an order's considerations from one response. Call and alternatives sections go through
 * Consideration.from, while picking and driving sections go through DefaultConsideration.map,
 * which carries a list of item considerations.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse
import com.evtenix.shopper.logic.BaseMapper

data class Considerations(
    val callConsiderations: Consideration?,
    val pickingConsideration: DefaultConsideration?,
    val drivingConsideration: DefaultConsideration?,
    val alternativesConsideration: Consideration?
) {


    companion object : BaseMapper<Considerations?, ConsiderationsResponse?>() {
        /**
         * A null response gives null. Otherwise each section is mapped on its own, so a null
         * picking or driving section gives a null field without affecting the others.
         */
        override fun map(input: ConsiderationsResponse?): Considerations? {
            return input?.let {
                Considerations(
                    callConsiderations = Consideration.from(input.callConsiderations),
                    pickingConsideration = DefaultConsideration.map(input.pickingConsiderations),
                    drivingConsideration = DefaultConsideration.map(input.drivingConsiderations),
                    alternativesConsideration = Consideration.from(input.alternativesConsiderations)
                )
            }
        }
    }
}
