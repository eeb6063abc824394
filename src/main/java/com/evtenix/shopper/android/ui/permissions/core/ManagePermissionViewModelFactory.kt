/*
 * Builds the ManagePermissionViewModel for the ViewModel framework, handing it the
 * markPermissionAnsweredUseCase taken from the domain injector.
 */
package com.evtenix.shopper.android.ui.permissions.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.permissions.viewmodel.ManagePermissionViewModel

object ManagePermissionViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of ManagePermissionViewModel;
        // every unrelated class reaches the exception below.
        if (modelClass.isAssignableFrom(ManagePermissionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ManagePermissionViewModel(
                Injection.domainModuleInjector.markPermissionAnsweredUseCase
            ) as T
        } else {
            throw IllegalStateException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
