package com.evtenix.shopper.android.ui.orders.picking

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityFlagProductBinding
import com.evtenix.shopper.android.databinding.FlagsAdapterItemBinding
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.enums.ProductFlags
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.CustomMessageParser
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.utils.DialogUtils
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Lets the shopper report what is wrong with a product of the order (photo, size, stock,
 * category or something else, which needs a comment); the report goes to the server and the
 * screen closes.
 */
class FlagProductActivity : BaseActivity() {

    private val binding by lazy { ActivityFlagProductBinding.inflate(layoutInflater) }
    private var productId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        productId = intent.getLongExtra("product_id", -1)

        binding.toolbarActionbar.apply {
            title = getString(R.string.FLAG_PRODUCT_TITLE)
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setNavigationOnClickListener { onBackPressed() }
        }
        binding.flagsList.adapter = object : ArrayAdapter<ProductFlags>(this, 0, ProductFlags.values()) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = convertView?.let { FlagsAdapterItemBinding.bind(it) }
                    ?: FlagsAdapterItemBinding.inflate(layoutInflater, parent, false)
                row.flag.text = getString(flagName(getItem(position)!!))
                return row.root
            }
        }
        binding.flagsList.setOnItemClickListener { _, _, position, _ ->
            val flag = ProductFlags.values()[position]
            if (flag == ProductFlags.OTHER) askComment() else sendFlag(flag, null)
        }
    }

    private fun flagName(flag: ProductFlags): Int = when (flag) {
        ProductFlags.WRONG_PHOTO -> R.string.WRONG_PHOTO
        ProductFlags.WRONG_SIZE -> R.string.WRONG_SIZE
        ProductFlags.OUT_OF_STOCK -> R.string.PRODUCT_OUT_OF_STOCK
        ProductFlags.WRONG_CATEGORY -> R.string.WRONG_CATEGORY
        ProductFlags.OTHER -> R.string.OTHER
    }

    private fun askComment() {
        DialogUtils.Builder(this)
            .title(getString(R.string.FLAG_PRODUCT_COMMENT_TITLE))
            .inputType(InputType.TYPE_CLASS_TEXT)
            .inputListener(object : DialogUtils.InputCallback {
                override fun onInput(dialog: AlertDialog, input: CharSequence) {
                    if (input.isNotBlank()) sendFlag(ProductFlags.OTHER, input.toString())
                }
            })
            .positiveText(getString(R.string.OK))
            .negativeText(getString(R.string.CANCEL))
            .show()
    }

    private fun sendFlag(flag: ProductFlags, comment: String?) {
        RestApi.flagProduct(uuid, productId, flag, comment, object : Callback<SimpleResponse> {
            override fun success(simpleResponse: SimpleResponse?, response: Response?) {
                Toast.makeText(this@FlagProductActivity, R.string.FLAG_PRODUCT_SENT, Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun failure(error: RetrofitError?) {
                DialogUtils.showErrorDialog(this@FlagProductActivity,
                    ErrorFactory.make(error).userError.getMessage(CustomMessageParser(this@FlagProductActivity)), null)
            }
        })
    }
}
