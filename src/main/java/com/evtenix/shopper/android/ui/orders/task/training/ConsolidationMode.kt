/*
 * Declares the two consolidation mode values as integer constants, with a source-only annotation
 * that can mark Int types meant to hold one of them.
 */
package com.evtenix.shopper.android.ui.orders.task.training

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Possible consolidation mode
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class ConsolidationMode {
    companion object {
        /**
         * Decimal
         */
        const val DECIMAL = 0
        /**
         * Not decimal (absolute)
         */
        const val ABSOLUTE = 1
    }
}
