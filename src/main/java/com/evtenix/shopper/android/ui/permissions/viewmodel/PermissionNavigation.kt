/*
 * Destinations the permissions flow can move to after a permission is handled.
 */
package com.evtenix.shopper.android.ui.permissions.viewmodel

sealed class PermissionNavigation {
    object NextPermission : PermissionNavigation()
    object GoToDisconnectedScreen : PermissionNavigation()
    object FinishPermission : PermissionNavigation()
}
