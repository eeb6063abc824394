/*
 * Hosts the receipt scanner screen. onCreate sets a close icon and the toolbar title, then puts a
 * ReceiptScannerFragment built from the launching intent's extras into the container. onStart and
 * onStop each write a timestamped line under the "belritra_scanner" tag, so every visible session
 * of the scanner is bracketed by a start and a stop entry. The stop entry goes through
 * logInmediately.
 */
package com.evtenix.shopper.android.ui.checkout.scanreceipt.scanner

import android.os.Bundle
import android.util.Log
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge
import com.evtenix.shopper.android.ui.checkout.scanreceipt.belritra.ReceiptScannerFragment
import java.text.DateFormat
import java.util.Date

class ParentReceiptScannerActivity : BaseActivityWithChatBadge() {

  /**
   * Any order summary opened from this screen is always shown as a picking order.
   */
  override fun openOrderSummary(orderId: String) {
    startOrderSummaryActivity(orderId, OrderTypes.PICKING)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_parent_receipt_scanner)

    supportActionBar?.also {
      supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
    }
    setUpToolbarAndTitleAndHome(getString(R.string.RECEIPT), R.menu.menu_order_summary)

    // The whole extras bundle is handed to the fragment, and the activity throws at this point if
    // it was started without extras.
    supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, ReceiptScannerFragment.newInstance(intent.extras!!)).commit()
  }

  override fun onStart() {
    super.onStart()
    val crashLogger = CustomCrashlyticsLogger()
    // The timestamp uses the default locale's date-time format, so the text of the entry varies
    // with device settings.
    val crashlyticsCustomMessage = DateFormat.getDateTimeInstance().format(Date())
    crashLogger.log(Log.INFO, "belritra_scanner", "$crashlyticsCustomMessage - Scanner start")
  }

  override fun onStop() {
    val crashLogger = CustomCrashlyticsLogger()
    val crashlyticsCustomMessage = DateFormat.getDateTimeInstance().format(Date())
    // The entry is written before super.onStop() runs.
    crashLogger.logInmediately(Log.INFO, "belritra_scanner", "$crashlyticsCustomMessage - Scanner stop")
    super.onStop()
  }
}
