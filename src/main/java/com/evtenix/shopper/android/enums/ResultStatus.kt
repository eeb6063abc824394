/*
 * Two-valued outcome of an operation: success or failure.
 */
package com.evtenix.shopper.android.enums

enum class ResultStatus {
    SUCCESS,
    FAILURE
}
