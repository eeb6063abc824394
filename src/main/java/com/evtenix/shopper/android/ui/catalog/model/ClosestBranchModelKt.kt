/*
 * Converts remote StoreBranchEntry objects into ClosestBranchModel, mapping the nested
 * closestBranch recursively.
 */
@file:JvmName("ClosestBranchModelKt")

package com.evtenix.shopper.android.ui.catalog.model

import com.evtenix.shopper.data.remote.entries.StoreBranchEntry

/**
 * A null closestBranch stays null; a non-null one is converted by this same function, one level
 * per nesting.
 */
fun StoreBranchEntry.toModel(): ClosestBranchModel {
    return ClosestBranchModel(
            this.id,
            this.address,
            this.name,
            this.closestBranch?.toModel(),
            this.imgUrl
    )
}

/**
 * Preserves order; an empty list yields an empty list.
 */
fun List<StoreBranchEntry>.toModelList(): List<ClosestBranchModel> = map { it.toModel() }
