package com.evtenix.shopper.android.ui.orders.task.training

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Possible consolidation screen states
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class TrainingConsolidationScreenState {
    /**
     * These are plain Ints published through LiveData<Int>, so observers must compare against
     * these constants rather than a sealed type.
     */
    companion object {
        /**
         * When data is loaded correctly
         */
        const val DATA_LOADED = 0
        /**
         * When view is waiting for data
         */
        const val LOADING = 1
        /**
         * When consolidations are finished
         */
        const val FINISH_CONSOLIDATION = 2
    }
}
