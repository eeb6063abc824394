package com.evtenix.shopper.android.ui.shopperprofile.view

import android.os.Bundle
import android.view.View
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityShopperProfileBinding
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.evtenix.shopper.android.ui.shopperprofile.ShopperProfileContract
import com.evtenix.shopper.android.ui.shopperprofile.presenter.ShopperProfilePresenter
import com.evtenix.shopper.logic.model.shopper.Shopper

/**
 * The shopper's own profile: name, e-mail, phone, id number and credential, as the account holds
 * them.
 */
class ShopperProfileActivity : BaseShopperActivity(), ShopperProfileContract.View {

    private lateinit var binding: ActivityShopperProfileBinding
    private lateinit var presenter: ShopperProfileContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopperProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbarAndTitleAndHome(getString(R.string.MY_PROFILE))

        presenter = ShopperProfilePresenter(Injection.getDomainModuleInjector().providesGetShopperUseCase())
        presenter.attachView(this)
        hideUI()
        presenter.getShopperInfo()
    }

    override fun showShopperInfo(shopper: Shopper) {
        with(binding) {
            shopperName.text = shopper.fullName
            shopperEmail.text = shopper.username
            shopperPhoneNumber.text = shopper.phoneNumber
            shopper.profilePictureUrl?.let { shopperAvatar.setImageURI(it) }
            shopperIdContainer.visibility = if (shopper.idNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            shopperId.text = shopper.idNumber
            val credential = shopper.credentialInfo
            shopperDocumentContainer.visibility = if (credential == null) View.GONE else View.VISIBLE
            verifiedShopperLabel.visibility = if (credential == null) View.GONE else View.VISIBLE
            shopperDocumentLabel.text = credential?.expirationDate
        }
    }

    override fun showShopperInfoIsNotAvailable() {
        super.showUI()
        with(binding) {
            progressBarContainer.progressBar.visibility = View.GONE
            contentList.visibility = View.GONE
            textContentNotAvailable.visibility = View.VISIBLE
        }
    }

    override fun presentError(userError: UserError) {
        showError(userError)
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
            textContentNotAvailable.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
