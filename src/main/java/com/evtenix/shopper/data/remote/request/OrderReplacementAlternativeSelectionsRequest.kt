/*
 * Wraps the alternative selections into one request body whose single field is items.
 */
package com.evtenix.shopper.data.remote.request

class OrderReplacementAlternativeSelectionsRequest(val items: List<ReplacementAlternativeSelectionRequest>)
