/*
 * Defines four statuses, pending, in progress, completed and failed, with no behavior of their
 * own.
 */
package com.evtenix.shopper.android.ui.dynaform.model.types;

public enum ImageUploadStatus {
    PENDING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
