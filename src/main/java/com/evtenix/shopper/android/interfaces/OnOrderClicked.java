/*
 * Click callbacks for orders. One passes a single order with its view and position; the other
 * passes an order type with a list of orders.
 */
package com.evtenix.shopper.android.interfaces;

import android.view.View;

import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderTypes;

import java.util.ArrayList;

public interface OnOrderClicked {
  void onOrderClicked(View v, int position, OrderResponse order);
  void onOrdersClicked(View v, int position, OrderTypes orderType, ArrayList<OrderResponse> orders);
}
