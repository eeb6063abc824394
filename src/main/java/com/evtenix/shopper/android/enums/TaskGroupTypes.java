/*
 * Task group kinds: consolidations, generic groups or form groups.
 */
package com.evtenix.shopper.android.enums;

public enum TaskGroupTypes {
    CONSOLIDATIONS,
    GENERIC,
    FORM
}
