/*
 * Renders the referral screen and shares its link. onCreate inflates the binding, then creates,
 * attaches and starts the presenter. The presenter calls back into the visibility and content
 * methods, which toggle the progress bar, content list and not-available text. onDestroy detaches
 * the presenter.
 */
package com.evtenix.shopper.android.ui.refershopper.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityReferShopperBinding
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.evtenix.shopper.android.ui.refershopper.ReferShopperContract
import com.evtenix.shopper.logic.model.shopper.ShopperReferral

class ReferShopperActivity : BaseShopperActivity(), ReferShopperContract.View {

    private lateinit var binding: ActivityReferShopperBinding
    private lateinit var presenter: ReferShopperContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferShopperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbarAndTitleAndHome(getString(R.string.INVITE_A_FRIEND))

        // The view must be attached before loadContent, because the presenter reaches this
        // activity only through the attached view.
        presenter = ReferShopperContract.Presenter.createPresenter()
        presenter.attachView(this)
        presenter.loadContent()
    }

    override fun hideUI() {
        super.hideUI()
        with(binding) {
            progressBarContainer.progressBar.visibility = View.VISIBLE
            contentList.visibility = View.GONE
        }
    }

    override fun showUI() {
        super.showUI()
        with(binding) {
            progressBarContainer.progressBar.visibility = View.GONE
            contentList.visibility = View.VISIBLE
        }
    }

    override fun showContent(referShopperModel: ShopperReferral) {
        with(binding) {
            textReferLink.text = referShopperModel.referLink
            textReferParagraph.text = referShopperModel.referText
            // The listener captures this referral, so a later showContent call replaces it with
            // the newer model.
            buttonReferShare.setOnClickListener { setupShareAction(referShopperModel) }
        }
    }

    override fun showReferralContentIsNotAvailable() {
        // This calls the base showUI rather than this class's override, so the content list stays
        // hidden.
        super.showUI()
        with(binding) {
            progressBarContainer.progressBar.visibility = View.GONE
            contentList.visibility = View.GONE
            textContentNotAvailable.visibility = View.VISIBLE
        }
    }

    private fun setupShareAction(referShopperModel: ShopperReferral) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // %n is the platform line separator, so the shared text is referContent followed by
            // referLink on the next line. The shared text uses referContent, while the screen
            // shows referText.
            val shareText = String.format(
                "%s%n%s",
                referShopperModel.referContent,
                referShopperModel.referLink
            )
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.SHARE_LINK)))
    }

    override fun onDestroy() {
        // Detaching first makes the presenter's attachment check drop any result that arrives
        // later.
        presenter.detachView()
        super.onDestroy()
    }
}
