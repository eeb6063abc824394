/*
 * Inflates the product row layout once and fills it from a ProductViewState on each render call.
 * The root is inflated at construction without being attached. render then empties the container
 * and adds the root, so after a render the row is the container's only child. Each child view is
 * looked up lazily from the root the first time it is used, then cached.
 */
package com.evtenix.shopper.android.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.images.ImageLoader

class ProductViewComponent(val container: ViewGroup) {

    /**
     * attachToRoot is false, so the container supplies layout params but the view is not added
     * yet, and render does the adding.
     */
    private val rootView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.include_product, container, false)

    val quantityTextView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.replacing_product_quantity)
    }

    val productImageView: ImageView by lazy {
        rootView.findViewById<ImageView>(R.id.replacing_product_image)
    }

    val nameTextView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.replacing_product_name_brand)
    }

    val packageTextView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.replacing_product_package)
    }

    val priceTextView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.replacing_product_price)
    }

    val quantityContainer: ViewGroup by lazy {
        rootView.findViewById<ViewGroup>(R.id.replacing_product_quantity_container)
    }

    fun render(state: ProductViewState) {
        // Removing first detaches the root if an earlier render added it. addView would throw
        // IllegalStateException for a child that already has a parent.
        container.removeAllViews()
        container.addView(rootView)

        // A null quantity hides the whole quantity container. A quantity of 2 shows the text "2".
        state.quantity?.let {
            quantityContainer.visibility = View.VISIBLE
            quantityTextView.text = it.toString()
            quantityTextView.visibility = View.VISIBLE
        } ?: run {
            quantityContainer.visibility = View.GONE
        }

        nameTextView.text = state.name
        nameTextView.visibility = View.VISIBLE

        // A null package hides its text view, so no empty line is left in its place.
        state.`package`?.let { packageName ->
            packageTextView.text = packageName
            packageTextView.visibility = View.VISIBLE
        } ?: run {
            packageTextView.visibility = View.GONE
        }

        // A null price is not hidden: "..." is shown, so the price slot stays visible.
        state.price?.let { priceName ->
            priceTextView.text = priceName
            priceTextView.visibility = View.VISIBLE
        } ?: run {
            priceTextView.text = "..."
            priceTextView.visibility = View.VISIBLE
        }

        // The placeholder drawable is shown while the image loads and also when loading fails.
        ImageLoader.with(container.context)
            .load(state.productImageUrl)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .fitCenter()
            .centerInside()
            .into(productImageView)

        productImageView.visibility = View.VISIBLE
    }
}
