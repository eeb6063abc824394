/*
 * Builds PermissionsViewModel for the framework, passing the application, three use cases read
 * from the domain injector and the PermissionViewMapper object.
 */
package com.evtenix.shopper.android.ui.permissions.core

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.permissions.mappers.PermissionViewMapper
import com.evtenix.shopper.android.ui.permissions.viewmodel.PermissionsViewModel

class PermissionViewModelFactory(val application: Application) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Serves only PermissionsViewModel or a supertype of it; every other class throws, and the
        // base factory's create is never called.
        if (modelClass.isAssignableFrom(PermissionsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return with(Injection.domainModuleInjector) {
                PermissionsViewModel(
                    application,
                    hasInAppDisclosureDisplayedUseCase,
                    markInAppDisclosureAsDisplayedUseCase,
                    checkPermissionAnsweredUseCase,
                    PermissionViewMapper
                ) as T
            }
        } else {
            throw IllegalStateException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
