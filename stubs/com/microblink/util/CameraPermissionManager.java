// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the camera permission for a RecognizerView. Once the user has refused it is not asked
 * again; when it is granted the view starts its camera on the next resume.
 */
public class CameraPermissionManager {
    private static final int REQUEST_CODE = 0x3A11;

    private final Activity activity;
    private boolean denied;

    public CameraPermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void askForCameraPermission() {
        if (!denied) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            denied = grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
        }
    }
}
