/*
 * Defines two constants, S3 and BACKEND, with no fields or behavior attached.
 */
package com.evtenix.shopper.android.ui.dynaform.model.types;

public enum StrategyType {
    S3, BACKEND,
}
