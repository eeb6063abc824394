// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.view.recognition;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.microblink.geometry.Rectangle;
import com.microblink.metadata.MetadataListener;
import com.microblink.metadata.MetadataSettings;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.CameraEventsListener;

/**
 * The scanner view. There is no camera: the preview is an empty frame holding the child views,
 * and each scan result is handed in through {@link #deliverResults}, which passes it to the
 * ScanResultListener unless scanning is paused.
 */
public class RecognizerView extends FrameLayout {
    private RecognitionSettings recognitionSettings;
    private ScanResultListener scanResultListener;
    private CameraEventsListener cameraEventsListener;
    private MetadataListener metadataListener;
    private MetadataSettings metadataSettings;
    private boolean created;
    private boolean previewRunning;
    private boolean scanningPaused;

    public RecognizerView(Context context) {
        super(context);
    }

    public void setRecognitionSettings(RecognitionSettings recognitionSettings) {
        this.recognitionSettings = recognitionSettings;
    }

    /** No camera preview: the whole view is the scanning region. */
    public void setScanningRegion(Rectangle region, boolean rotateWithDevice) {
    }

    public void addChildView(View view, boolean rotatable) {
        addView(view);
    }

    public void setLicenseKey(String licenseKey) throws InvalidLicenceKeyException {
        if (licenseKey == null || licenseKey.isEmpty()) {
            throw new InvalidLicenceKeyException("No licence key");
        }
    }

    public void setScanResultListener(ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }

    public void setCameraEventsListener(CameraEventsListener cameraEventsListener) {
        this.cameraEventsListener = cameraEventsListener;
    }

    public void setMetadataListener(MetadataListener metadataListener, MetadataSettings metadataSettings) {
        this.metadataListener = metadataListener;
        this.metadataSettings = metadataSettings;
    }

    /** No camera preview to rotate. */
    public void setAnimateRotation(boolean animateRotation) {
    }

    /** No camera preview to fit. */
    public void setAspectMode(CameraAspectMode aspectMode) {
    }

    public void create() {
        created = true;
    }

    public int getHostScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public void start() {
    }

    /** Starts the preview, or reports that the camera permission is missing. */
    public void resume() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (cameraEventsListener != null) {
                cameraEventsListener.onCameraPermissionDenied();
            }
            return;
        }
        previewRunning = true;
        if (cameraEventsListener != null) {
            cameraEventsListener.onCameraPreviewStarted();
        }
    }

    public void pause() {
        if (previewRunning && cameraEventsListener != null) {
            cameraEventsListener.onCameraPreviewStopped();
        }
        previewRunning = false;
    }

    public void stop() {
    }

    public void destroy() {
        if (!created) {
            throw new IllegalStateException("RecognizerView was not created");
        }
        created = false;
    }

    public void changeConfiguration(Configuration newConfig) {
        requestLayout();
    }

    public void pauseScanning() {
        scanningPaused = true;
    }

    public void resumeScanning(boolean resetState) {
        scanningPaused = false;
    }

    public boolean isScanningPaused() {
        return scanningPaused;
    }

    /** Hands a scan result to the ScanResultListener; dropped while scanning is paused. */
    public void deliverResults(RecognitionResults results) {
        if (!scanningPaused && scanResultListener != null) {
            scanResultListener.onScanningDone(results);
        }
    }
}
