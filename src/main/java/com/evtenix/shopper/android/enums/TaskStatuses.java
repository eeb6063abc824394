/*
 * Task progress, which is either PENDING or FINISHED.
 */
package com.evtenix.shopper.android.enums;

public enum TaskStatuses {
    PENDING,
    FINISHED
}
