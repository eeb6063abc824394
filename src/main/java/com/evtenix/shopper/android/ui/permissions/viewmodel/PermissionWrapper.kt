/*
 * Fixed set of supported permissions, each tied to its Android manifest permission string, which
 * the mapper uses to convert in both directions.
 */
package com.evtenix.shopper.android.ui.permissions.viewmodel

import android.Manifest

sealed class PermissionWrapper(val permission: String) {
    object LocationPermission : PermissionWrapper(Manifest.permission.ACCESS_FINE_LOCATION)
    object CameraPermission : PermissionWrapper(Manifest.permission.CAMERA)
    object ExternalStoragePermission :
        PermissionWrapper(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
