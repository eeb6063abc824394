/*
 * Progress through training sub-tasks, as a 1-based current position out of a total.
 */
package com.evtenix.shopper.android.ui.orders.task.training

data class TrainingConsolidationTrainingProgress(val current: Int, val total: Int)
