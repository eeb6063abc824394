/*
 * Hosts the product scanner fragment in this activity's container and hands it the launching
 * intent's extras as its arguments. The activity closes with RESULT_OK only when a child screen
 * started with request code 128 returns OK. Scanner start and stop are logged with a local
 * timestamp on onStart and onStop.
 */
package com.evtenix.shopper.android.ui.orders.products.productscanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.ui.orders.products.scanditscanner.ProductScannerFragment
import java.text.DateFormat
import java.util.Date

class ParentProductScannerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_product_scanner)
        val trans = supportFragmentManager.beginTransaction()
        val productScannerFragment = ProductScannerFragment()
        // The fragment reads whatever extras the caller put in the intent, passed on unchanged.
        productScannerFragment.arguments = intent.extras
        // replace also runs on recreation, so a fragment the framework restored in the container
        // is swapped for a fresh one.
        trans.replace(R.id.fragment_container, productScannerFragment).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the scanner open.
        if ((resultCode != Activity.RESULT_OK) || (requestCode != 128)) return
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onStart() {
        super.onStart()
        CustomCrashlyticsLogger().log(Log.INFO, "belritra_scanner", (DateFormat.getDateTimeInstance().format(Date()) + " - Scanner start"))
    }

    override fun onStop() {
        // Logged before super.onStop, using the logger's immediate variant rather than log.
        CustomCrashlyticsLogger().logInmediately(Log.INFO, "belritra_scanner", (DateFormat.getDateTimeInstance().format(Date()) + " - Scanner stop"))
        super.onStop()
    }
}
