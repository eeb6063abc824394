/*
 * Click callback passing the clicked view, its list position and the chosen Transportation.
 */
package com.evtenix.shopper.android.interfaces;

import android.view.View;

import com.evtenix.shopper.android.model.entities.Transportation;

public interface OnTransportationClicked {
  public void onTransportationClicked(View v, int position, Transportation type);
}
