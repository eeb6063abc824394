package com.evtenix.shopper.data.local.database.room.dao

/**
 * Constant values stored in the issue tables; const so that DAO queries can embed them.
 */
object Types {

    object IssueCategoryType {
        const val PARENT = "PARENT"
    }
}
