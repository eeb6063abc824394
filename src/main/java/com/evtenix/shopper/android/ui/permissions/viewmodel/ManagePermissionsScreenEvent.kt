/*
 * Events the manage-permission view model accepts; finishing is the only one.
 */
package com.evtenix.shopper.android.ui.permissions.viewmodel

sealed class ManagePermissionsScreenEvent {
    object OnFinishPermission : ManagePermissionsScreenEvent()
}
