package com.evtenix.shopper.android.ui.orders.picking

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityImageFullscreenBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Shows a chat image full screen (zoomable, rotatable) with its author, role, date and caption,
 * as given in the extras.
 */
class ImageFullscreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityImageFullscreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras ?: Bundle()
        binding.textViewAuthor.text = extras.getString(AUTHOR, "")
        binding.textViewRol.text = extras.getString(ROLE, "")
        binding.textViewDate.text = extras.getString(DATE, "")
        val caption = extras.getString(CAPTION, "")
        binding.textViewCaption.text = caption
        binding.textViewCaption.visibility = if (caption.isNullOrEmpty()) View.GONE else View.VISIBLE

        val authorImage = extras.getString(AUTHOR_IMAGE)
        if (authorImage.isNullOrEmpty()) {
            binding.profileImage.setImageResource(R.drawable.avatar)
        } else {
            Picasso.get().load(authorImage).placeholder(R.drawable.avatar).error(R.drawable.avatar)
                .into(binding.profileImage)
        }

        binding.progressBar.visibility = View.VISIBLE
        Picasso.get().load(extras.getString(IMAGE_URL)).into(binding.image, object : Callback {
            override fun onSuccess() {
                binding.progressBar.visibility = View.GONE
            }

            override fun onError(e: Exception) {
                binding.progressBar.visibility = View.GONE
            }
        })

        binding.imageButtonRotate.setOnClickListener { binding.image.setRotationBy(90f) }
        binding.imageButtonClose.setOnClickListener { finish() }
    }

    companion object {
        const val IMAGE_URL = "image_url"
        const val AUTHOR = "author"
        const val AUTHOR_IMAGE = "author_image"
        const val ROLE = "role"
        const val DATE = "date"
        const val CAPTION = "caption"
    }
}
