/*
 * Holds an issue reply from JSON: a message text and details found under the key "object". Unlike
 * IssueDetailsResponse, it has no Parcel or Serializable support.
 */
package com.evtenix.shopper.android.entity.responses.issue;

import com.google.gson.annotations.SerializedName;

/**
 * 用于定义一个通用的问题响应对象 IssueResponse。
 */
public class GenericIssueResponse {
  @SerializedName("message")
  private String message;

  /**
   * The JSON key is "object", even though the field is named details.
   */
  @SerializedName("object")
  private IssueDetailsResponse details;

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public IssueDetailsResponse getDetails() {
    return details;
  }

  public void setDetails(IssueDetailsResponse details) {
    this.details = details;
  }

  /**
   * details is printed with IssueDetailsResponse's toString. That class does not override it, so
   * the output shows a class name and hash, not its field values.
   */
  @Override public String toString() {
    return "GenericIssueResponse{" +
        ", message='" + message + '\'' +
        ", details=" + details +
        '}';
  }
}
