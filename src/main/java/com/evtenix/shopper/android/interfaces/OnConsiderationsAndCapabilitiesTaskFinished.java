/*
 * Receives the considerations and capabilities responses together, in one callback, once the task
 * loading both has finished.
 */
package com.evtenix.shopper.android.interfaces;

import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse;
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse;

public interface OnConsiderationsAndCapabilitiesTaskFinished {
  void onConsiderationsAndCapabilitiesTaskFinished(ConsiderationsResponse considerationsResponse, CapabilitiesResponse capabilitiesResponse);
}
