// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.microblink.hardware.camera.CameraType;

public final class RecognizerCompatibility {
    private RecognizerCompatibility() {
    }

    public static boolean cameraHasAutofocus(CameraType cameraType, Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }
}
