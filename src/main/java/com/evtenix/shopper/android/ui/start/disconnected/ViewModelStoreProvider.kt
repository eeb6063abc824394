package com.evtenix.shopper.android.ui.start.disconnected

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Lets ViewModels share the activity's store, so they are scoped to it.
 */
internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
        () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
