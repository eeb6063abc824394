/*
 * Pairs a label and an ElementType with an element of any type.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.android.enums.ElementType

data class CategoryElement(val label: String, val type: ElementType, val element: Any)
