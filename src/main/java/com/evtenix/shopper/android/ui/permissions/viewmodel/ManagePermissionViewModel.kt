/*
 * Handles finishing a single permission prompt. The screen stores the permission with
 * setCurrentPermission, then sends OnFinishPermission. The event coroutine sets Loading, marks
 * that permission answered through the use case and posts a one-shot FinishPermission navigation.
 * If no permission was set, nothing is marked, but navigation still happens.
 */
package com.evtenix.shopper.android.ui.permissions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.usecase.application.MarkPermissionAnsweredUseCase
import kotlinx.coroutines.launch

class ManagePermissionViewModel(
    private val markPermissionAnsweredUseCase: MarkPermissionAnsweredUseCase
) : BaseViewModel<ManagePermissionsScreenEvent, PermissionsScreenState>() {

    private val _navigations = MutableLiveData<SingleValue<PermissionNavigation>>()

    val navigations: LiveData<SingleValue<PermissionNavigation>>
        get() = _navigations

    /**
     * Cleared after marking, so a repeated finish event does not mark the same permission twice.
     */
    private var currentPermission: String? = null

    fun setCurrentPermission(permission: String) {
        currentPermission = permission
    }

    override fun manageEvent(event: ManagePermissionsScreenEvent) {
        viewModelScope.launch {
            setState(PermissionsScreenState.Loading)
            when (event) {
                ManagePermissionsScreenEvent.OnFinishPermission -> {
                    currentPermission?.let {
                        markPermissionAnsweredUseCase.execute(it)
                        currentPermission = null
                    }
                    _navigations.value = SingleValue(PermissionNavigation.FinishPermission)
                }
            }
        }
    }
}
