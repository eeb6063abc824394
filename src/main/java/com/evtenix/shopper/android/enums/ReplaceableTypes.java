/*
 * Replaceability of an item: replaceable, replaceable with auth, or non-replaceable.
 */
package com.evtenix.shopper.android.enums;

public enum ReplaceableTypes {
    REPLACEABLE,
    REPLACEABLE_WITH_AUTH,
    NON_REPLACEABLE
}
