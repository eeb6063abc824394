/*
 * Requests fine location and external storage write access for an AppCompatActivity, then reacts
 * to the answer by showing a dialog if either was refused. askForPermissions asks only for those
 * not yet held, with request code 0. processPermissionResult receives the arrays from the result
 * callback and checks each entry against the same two permissions.
 */
@file:JvmName("PermissionManagerKt")

package com.evtenix.shopper.android.utils

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

private val allPermissions = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)


fun askForPermissions(context: AppCompatActivity) {
    val needRequest = arrayListOf<String>()

    allPermissions.forEach { permission ->
        val state = ContextCompat.checkSelfPermission(context, permission)
        if (state != PermissionChecker.PERMISSION_GRANTED) {
            needRequest.add(permission)
        }
    }

    // Skips the system request when every listed permission is already held, so no prompt appears.
    if (needRequest.isNotEmpty()) {
        ActivityCompat.requestPermissions(
            context,
            needRequest.toTypedArray(),
            0
        )
    }
}

fun processPermissionResult(
    context: AppCompatActivity,
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray // 0 = permission granted. -1 = permission refused.
) {
    var showAlert = false

    // grantResults is read at the same index as permissions, so the two arrays are expected to be
    // the same length.
    permissions.forEachIndexed { index, permission ->
        if (permission == Manifest.permission.ACCESS_FINE_LOCATION
            || permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            if (grantResults[index] == -1) {
                showAlert = true
            }
        }
    }

    // The dialog is shown at most once per result, however many of the two permissions were
    // refused.
    if (showAlert && context.isAlive()) {
        DialogUtils.showRequestPermissionsDialog(context = context)
    }
}
