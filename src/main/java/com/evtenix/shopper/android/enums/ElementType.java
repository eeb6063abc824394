/*
 * Marks an element as either a category or an issue.
 */
package com.evtenix.shopper.android.enums;

public enum ElementType {
    CATEGORY,
    ISSUE
}
