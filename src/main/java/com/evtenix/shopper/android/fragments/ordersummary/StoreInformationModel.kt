package com.evtenix.shopper.android.fragments.ordersummary

/**
 * Model class to hold the presenter response and send them to the UI
 */
data class StoreInformationModel(
        val storeName: String,
        val storeAddress: String,
        val storeLogoUrl: String? = null
)
