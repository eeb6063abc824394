/*
 * Static guards that throw RuntimeException when an order identifier or request payload breaks a
 * rule. The private constructor throws, so the class is never instantiated, not even by
 * reflection.
 */
package com.evtenix.shopper.android.network.synchronization.validator;

import com.evtenix.shopper.android.network.synchronization.serialization.requests.CustomProductRequest;
import com.evtenix.shopper.android.network.synchronization.serialization.requests.UpdateProductRequest;

public final class Preconditions {

  private Preconditions() {
    throw new UnsupportedOperationException();
  }

  public static void checkOrderIdentifier(String orderIdentifier) {
    // A null identifier throws NullPointerException here; empty and "0" get their own messages.
    if (orderIdentifier.isEmpty()) {
      throw new RuntimeException("orderIdentifier must not be empty");
    }
    if (orderIdentifier.equals("0")) {
      throw new RuntimeException("orderIdentifier must not be 0");
    }
  }

  public static void checkPayload(CustomProductRequest request) {
    // The boxed Float and Double are unboxed for the comparison, so 0.0 and -0.0 both throw.
    if (request.getQuantity() == 0) {
      throw new RuntimeException("quantity cannot be 0");
    }
    if (request.getPrice() == 0) {
      throw new RuntimeException("price cannot be 0");
    }
  }

  public static void checkPayload(UpdateProductRequest request) {
    // The price is only checked when something was found: quantityFound 0 with price 0 passes,
    // while quantityFound 2 with price 0 throws.
    if (request.getQuantityFound() != 0F && request.getShopperPrice() == 0) {
      throw new RuntimeException("price cannot be 0");
    }
  }
}
