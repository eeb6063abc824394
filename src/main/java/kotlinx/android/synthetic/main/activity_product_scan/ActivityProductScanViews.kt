// The views of layout activity_product_scan that ProductScanActivity reads through the Kotlin
// synthetic import, found by their ids (the synthetic plug-in is gone from Kotlin).
package kotlinx.android.synthetic.main.activity_product_scan

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.facebook.drawee.view.SimpleDraweeView

val Activity.recyclerView_reasons: RecyclerView get() = findViewById(R.id.recyclerView_reasons)
val Activity.scan_product_button: Button get() = findViewById(R.id.scan_product_button)
val Activity.input_barcode_button: Button get() = findViewById(R.id.input_barcode_button)
val Activity.skip_button: TextView get() = findViewById(R.id.skip_button)
val Activity.progress_bar: View get() = findViewById(R.id.progress_bar)
val Activity.no_products_to_scan: TextView get() = findViewById(R.id.no_products_to_scan)
val Activity.product_details_form: View get() = findViewById(R.id.product_details_form)
val Activity.product_details_scroll: View get() = findViewById(R.id.product_details_scroll)
val Activity.product_image: SimpleDraweeView get() = findViewById(R.id.product_image)
val Activity.product_name: TextView get() = findViewById(R.id.product_name)
val Activity.product_price: TextView get() = findViewById(R.id.product_price)
val Activity.product_package: TextView get() = findViewById(R.id.product_package)
val Activity.product_barcode: TextView get() = findViewById(R.id.product_barcode)
