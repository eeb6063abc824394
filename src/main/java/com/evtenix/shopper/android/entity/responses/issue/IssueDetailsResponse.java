/*
 * Holds the details of an issue: the order, the product, and an id that Gson fills from the JSON
 * key "id". The fields have package access, so the Parcelable wrapper in this package reads and
 * assigns them directly. Unlike FieldDefinitionResponse, the class is not Serializable.
 */
package com.evtenix.shopper.android.entity.responses.issue;

import com.evtenix.shopper.android.entity.responses.ProductDetails;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class IssueDetailsResponse {
  @SerializedName("order")
  IssueDetailsOrderResponse order;

  @SerializedName("product")
  ProductDetails product;

  /**
   * Filled from the JSON key "id". As a primitive long, it stays 0 when that key is missing.
   */
  @SerializedName("id")
  long orderProductId;

  public ProductDetails getProduct() {
    return product;
  }

  public void setProduct(ProductDetails product) {
    this.product = product;
  }

  public long getOrderProductId() {
    return orderProductId;
  }

  public void setOrderProductId(final long orderProductId) {
    this.orderProductId = orderProductId;
  }

  public IssueDetailsOrderResponse getOrder() {
    return order;
  }

  public void setOrder(IssueDetailsOrderResponse order) {
    this.order = order;
  }
}
