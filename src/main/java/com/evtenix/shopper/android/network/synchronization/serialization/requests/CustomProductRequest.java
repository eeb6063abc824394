/*
 * Builds the request body for a manually added product from an OrderProduct, stamping the current
 * formatted time and copying its quantity, price, barcode, name, package, buy unit, sale
 * restriction and the replacement reason. Optional values stay null when their source is null, and
 * Gson's default settings leave null fields out of the JSON.
 */
package com.evtenix.shopper.android.network.synchronization.serialization.requests;

import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.enums.ReplacedReasons;
import com.evtenix.shopper.android.utils.Utils;
import com.google.gson.annotations.SerializedName;

/**
 * Estructura serializada del request para un producto agregado manualmente.
 */
public class CustomProductRequest {

  @SerializedName("updated")
  String updated;

  @SerializedName("quantity")
  Float quantity;

  @SerializedName("user_quantity")
  Float userQuantity;

  @SerializedName("price")
  Double price;

  @SerializedName("barcode")
  String barcode;

  @SerializedName("name")
  String name;

  /**
   * Sent under the JSON key "package", taken from the product details' package.
   */
  @SerializedName("package")
  String format;

  @SerializedName("buy_unit")
  String buyUnit;

  @SerializedName("reason")
  String reason;

  @SerializedName("sale_restriction")
  String saleRestriction;

  public CustomProductRequest(OrderProduct item, ReplacedReasons replacedReasonType) {
    this.updated = Utils.getCurrentTimeFormatted();
    this.quantity = item.getQuantityFound();
    // userQuantity is set only when the item has a user buy unit, so it stays null otherwise.
    if (item.hasUserBuyUnit()) {
      this.userQuantity = item.getUserQuantityFound();
    }
    this.price = item.getShopperPriceAmountResponse().getValue();
    if (item.getProductDetails().getScannedBarcode() != null) {
      this.barcode = item.getProductDetails().getScannedBarcode();
    } else {
      this.barcode = "";
    }
    if (item.getProductDetails().getName() != null) {
      this.name = item.getProductDetails().getName();
    }
    if (item.getProductDetails().getPackage() != null) {
      this.format = item.getProductDetails().getPackage();
    }
    this.buyUnit = item.getDisplayBuyUnit().getShortName();
    if (replacedReasonType != null) {
      // The reason is sent as the enum constant's name.
      this.reason = replacedReasonType.name();
    }
    if (item.getSaleRestriction() != null) {
      this.saleRestriction = item.getSaleRestriction();
    }
  }

  /**
   * Read by Preconditions.checkPayload, which rejects a zero quantity or price.
   */
  public Float getQuantity() {
    return quantity;
  }

  public Double getPrice() {
    return price;
  }
}
