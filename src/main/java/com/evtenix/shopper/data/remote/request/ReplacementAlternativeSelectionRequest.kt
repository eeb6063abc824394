/*
 * Holds an original product and, optionally, a list of suggested replacements, which defaults to
 * null.
 */
package com.evtenix.shopper.data.remote.request

class ReplacementAlternativeSelectionRequest (

    val original: OriginalProductAlternativeRequest,
    val suggested: List<OrderReplacementAlternativeRequest>? = null
)
