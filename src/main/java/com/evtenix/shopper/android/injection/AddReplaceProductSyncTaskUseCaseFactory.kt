/*
 * Hands out a new AddReplaceProductSyncTaskUseCase on each call, wired to the shared
 * SynchronizationManager instance.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.android.network.synchronization.SynchronizationManager
import com.evtenix.shopper.logic.usecase.synchronization.AddReplaceProductSyncTaskUseCase

internal object AddReplaceProductSyncTaskUseCaseFactory : () -> AddReplaceProductSyncTaskUseCase {
    override fun invoke(): AddReplaceProductSyncTaskUseCase = AddReplaceProductSyncTaskUseCase(SynchronizationManager.getInstance())
}
