/*
 * Permission screen states: loading, or showing the pending permissions as wrappers.
 */
package com.evtenix.shopper.android.ui.permissions.viewmodel

sealed class PermissionsScreenState {
    object Loading : PermissionsScreenState()
    class DisplayPermissions(val pendingPermissions: List<PermissionWrapper>) :
        PermissionsScreenState()
}
