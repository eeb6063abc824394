/*
 * Pairs the remote and local versions of one value of any type T.
 */
package com.evtenix.shopper.logic.model.common

data class ProductDiff<T>(
    val remote: T,
    val local: T
)
