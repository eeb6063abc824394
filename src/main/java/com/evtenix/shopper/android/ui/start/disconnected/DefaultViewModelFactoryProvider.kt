/*
 * Function object that returns the activity's default ViewModel factory, read again on each call
 * rather than stored.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
