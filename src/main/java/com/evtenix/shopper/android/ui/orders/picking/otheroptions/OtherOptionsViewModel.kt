/*
 * Holds the edited substitute alternative in a ViewModel, so observers share it and it survives
 * configuration changes.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OtherOptionsViewModel : ViewModel() {

    /**
     * Holds the edited substitute alternative model.
     */
    var editedAlternativeModel: MutableLiveData<ProductAlternativeModel> = MutableLiveData()

}
