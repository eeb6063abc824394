/*
 * Holds caller screen data with defaults of empty strings, a null avatar and false availability.
 * Name, role and availability are LiveData so observers see changes, while orderId and the avatar
 * URL are fixed.
 */
package com.evtenix.shopper.android.ui.calls.caller

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CallerViewModel(
    val orderId: String = "",
    val contactName: MutableLiveData<String> = MutableLiveData<String>("") ,
    val role: MutableLiveData<String> = MutableLiveData<String>(""),
    val contactAvatarUrl: String? = null,
    val isCallAvailable: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false) ,
    val isChatAvailable: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false) ,
): ViewModel()
