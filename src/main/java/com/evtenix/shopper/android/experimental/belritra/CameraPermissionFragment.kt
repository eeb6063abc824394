package com.evtenix.shopper.android.experimental.belritra

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Fragment that needs the camera: requestCameraPermission asks for it once when it is not held,
 * and onCameraPermissionGranted runs as soon as it is.
 */
abstract class CameraPermissionFragment : Fragment() {

    private var permissionDenied = false

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            permissionDenied = !granted
            if (granted) onCameraPermissionGranted()
        }

    fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            onCameraPermissionGranted()
        } else if (!permissionDenied) {
            permissionRequest.launch(Manifest.permission.CAMERA)
        }
    }

    abstract fun onCameraPermissionGranted()
}
