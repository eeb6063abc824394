/*
 * Ends the waiting screen by returning the order id to the caller as an OK result under the
 * "order_id" key.
 */
package com.evtenix.shopper.android.ui.checkout.somapproval.navigator

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.ui.checkout.somapproval.WaitingForSomApprovalContract
import com.evtenix.shopper.android.ui.checkout.somapproval.view.WaitingForSomApprovalActivity

class WaitingForSomApprovalNavigator(val activity: WaitingForSomApprovalActivity) :
    WaitingForSomApprovalContract.Navigator {

  /**
   * setResult is called before finish() so that the result is delivered to the calling activity.
   */
  override fun startSelfResolutionActivity(currentOrderId: String) {
    val output = Intent()
    output.putExtra("order_id", currentOrderId)
    activity.setResult(AppCompatActivity.RESULT_OK, output)
    activity.finish()
  }
}
