/*
 * Screen actions: finish the current permission, check permissions again, or go to the
 * disconnected screen.
 */
package com.evtenix.shopper.android.ui.permissions.viewmodel

sealed class PermissionsScreenEvent {
    object OnFinishCurrentPermission : PermissionsScreenEvent()
    object OnCheckPermission : PermissionsScreenEvent()
    object OnGoToDisconnected : PermissionsScreenEvent()
}
