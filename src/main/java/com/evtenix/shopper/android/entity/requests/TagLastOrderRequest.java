/*
 * Single boolean body sent under autoassign_orders; it is always present because it is a
 * primitive.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

public class TagLastOrderRequest {

  @SerializedName("autoassign_orders")
  boolean autoassignOrders;

  public TagLastOrderRequest(boolean autoassignOrders) {
    this.autoassignOrders = autoassignOrders;
  }
}
