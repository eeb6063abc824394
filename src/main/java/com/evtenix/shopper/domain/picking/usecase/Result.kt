/*
 * Represents an outcome that is either Empty or a list of OrderStoreBranch entries.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.domain.models.OrderStoreBranch

sealed class Result {
  object Empty : Result()
  data class NearStoreBranch(val list: List<OrderStoreBranch>) : Result()
}
