/*
 * Decides whether the permissions screen shows permissions to request or moves on to the
 * disconnected screen. Each event passed to manageEvent starts a coroutine that sets Loading and
 * then branches on the event. A permission check keeps the listed permissions the system reports
 * as denied. It maps them to domain form, asks which are still unanswered, and maps the answer
 * back. If the disclosure was already shown, the lookup fails or nothing is pending,
 * OnGoToDisconnected is posted; otherwise the pending list becomes the DisplayPermissions state.
 */
package com.evtenix.shopper.android.ui.permissions.viewmodel

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtenix.shopper.android.ui.base.BaseAndroidViewModel
import com.evtenix.shopper.android.ui.permissions.mappers.PermissionViewMapper
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.usecase.application.CheckPermissionAnsweredUseCase
import com.evtenix.shopper.domain.usecase.application.HasInAppDisclosureDisplayedUseCase
import com.evtenix.shopper.domain.usecase.application.SetInAppDisclosureDisplayedUseCase
import kotlinx.coroutines.launch

class PermissionsViewModel(
    application: Application,
    private val hasInAppDisclosureDisplayedUseCase: HasInAppDisclosureDisplayedUseCase,
    private val markInAppDisclosureAsDisplayedUseCase: SetInAppDisclosureDisplayedUseCase,
    private val checkPermissionAnsweredUseCase: CheckPermissionAnsweredUseCase,
    private val permissionViewMapper: PermissionViewMapper
) : BaseAndroidViewModel<PermissionsScreenEvent, PermissionsScreenState>(application) {

    /**
     * Fixed set of candidate permissions; it is also handed to fromDomain to turn domain answers
     * back into wrappers.
     */
    internal val listOfPermissions: List<PermissionWrapper> = listOf(
        PermissionWrapper.LocationPermission,
        PermissionWrapper.CameraPermission,
        PermissionWrapper.ExternalStoragePermission
    )

    private val _navigations = MutableLiveData<SingleValue<PermissionNavigation>>()
    val navigations: LiveData<SingleValue<PermissionNavigation>>
        get() = _navigations

    /**
     * Checks against the application context; an empty result means every listed permission is
     * already granted.
     */
    private fun checkPermissions() : List<PermissionWrapper> =
            listOfPermissions.filter {  ContextCompat.checkSelfPermission(getApplication(), it.permission) == PackageManager.PERMISSION_DENIED }

    override fun manageEvent(event: PermissionsScreenEvent) {
        viewModelScope.launch {
            // Loading is set for every event, including navigation-only ones, so only
            // checkPendingPermissions can replace it with DisplayPermissions.
            setState(PermissionsScreenState.Loading)
            when(event) {
                is PermissionsScreenEvent.OnCheckPermission -> checkPendingPermissions()
                is PermissionsScreenEvent.OnFinishCurrentPermission -> _navigations.value = SingleValue(PermissionNavigation.NextPermission)
                is PermissionsScreenEvent.OnGoToDisconnected -> {
                    // The disclosure is marked as displayed before navigating, so a later check
                    // reads true and goes straight to the disconnected screen.
                    markInAppDisclosureAsDisplayedUseCase.execute()
                    _navigations.value = SingleValue(PermissionNavigation.GoToDisconnectedScreen)
                }
            }
        }
    }

    private suspend fun checkPendingPermissions() {
        // Pending permissions are computed before the disclosure lookup, even on paths that never
        // use them.
        val permissions = getPendingPermissions()
        // Only the case "disclosure not shown and something pending" stays on this screen; a
        // failed lookup is treated like an already displayed disclosure.
        hasInAppDisclosureDisplayedUseCase.execute()
            .fold(
                {
                    postEvent(PermissionsScreenEvent.OnGoToDisconnected)
                },
                { hasDisclosureBeenDisplayed ->
                    if (hasDisclosureBeenDisplayed){
                        postEvent(PermissionsScreenEvent.OnGoToDisconnected)
                    } else if (permissions.isNotEmpty()) {
                        setState(PermissionsScreenState.DisplayPermissions(permissions))
                    }else{
                        postEvent(PermissionsScreenEvent.OnGoToDisconnected)
                    }
                }
            )
    }

    private suspend fun getPendingPermissions(): List<PermissionWrapper> {
        val notGrantedPermissions = checkPermissions()
        val notGrantedPermissionsDomain = permissionViewMapper.mapToDomain(notGrantedPermissions)

        // A failed answered-check yields an empty list, which sends checkPendingPermissions to the
        // disconnected screen.
        return checkPermissionAnsweredUseCase.execute(notGrantedPermissionsDomain)
            .fold(
                { emptyList() },
                { response -> permissionViewMapper.fromDomain(response, listOfPermissions) }
            )
    }
}
