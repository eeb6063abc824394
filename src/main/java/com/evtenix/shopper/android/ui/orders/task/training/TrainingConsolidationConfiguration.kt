/*
 * Pairs a consolidation mode with the currency code it uses.
 */
package com.evtenix.shopper.android.ui.orders.task.training

data class TrainingConsolidationConfiguration(
    val type: @ConsolidationMode Int,
    val currencyCode: String
)
