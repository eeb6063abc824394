/*
 * Kinds of breakdown concept. BreakdownItemConceptResponse defaults to LABEL when none is given.
 */
package com.evtenix.shopper.android.network.responses.metrics

enum class ConceptType {
    MULTIPLIER,
    LABEL,
    TOTAL;
}
