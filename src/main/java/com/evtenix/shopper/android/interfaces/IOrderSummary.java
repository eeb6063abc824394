/*
 * Receives order summary results: the order UUID, a default consideration for the banner, or an
 * integer error code on failure.
 */
package com.evtenix.shopper.android.interfaces;

import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse;

public interface IOrderSummary {
  void setupOrderUUID(String orderUUID);
  void setupBannerConsideration(DefaultConsiderationResponse defaultConsideration);
  void failedToLoadSummary(int errorCode);
}
