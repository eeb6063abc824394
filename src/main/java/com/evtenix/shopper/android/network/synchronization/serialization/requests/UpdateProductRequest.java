/*
 * Carries a product update for serialization, stamping the current formatted time when it is
 * built. Preconditions.checkPayload reads quantityFound and shopperPrice before the request is
 * used.
 */
package com.evtenix.shopper.android.network.synchronization.serialization.requests;

import com.evtenix.shopper.android.utils.Utils;
import com.google.gson.annotations.SerializedName;

/**
 * Estructura serializada del request para la actualización de un producto.
 */
public class UpdateProductRequest {

  @SerializedName("updated")
  String updated;

  /**
   * The two quantities are primitive floats, so they are always serialized, zero included, while
   * the Double price can be null.
   */
  @SerializedName("quantity_found")
  float quantityFound;

  @SerializedName("user_quantity_found")
  float userQuantityFound;

  @SerializedName("barcode")
  String barcode;

  /**
   * Kept as shopperPrice in Java but sent under the JSON key "price".
   */
  @SerializedName("price")
  Double shopperPrice;

  public UpdateProductRequest(float quantityFound, float userQuantityFound, String barcode, Double shopperPrice) {
    this.updated = Utils.getCurrentTimeFormatted();
    this.quantityFound = quantityFound;
    this.userQuantityFound = userQuantityFound;
    this.barcode = barcode;
    this.shopperPrice = shopperPrice;
  }

  public Double getShopperPrice() {
    return shopperPrice;
  }

  public float getQuantityFound() {
    return quantityFound;
  }
}
