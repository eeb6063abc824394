/*
 * Base for full-screen barcode and receipt scanning screens built on the RecognizerView scanner.
 * onCreate builds the subclass layout, reads the scan_validation and barcode extras, and then
 * creates the scanner inside the subclass's camera preview, using recognition settings the
 * subclass supplies. If the license key is rejected, mRecognizerView is set to null and an error
 * label is shown; every lifecycle override checks for null, so the screen keeps working without a
 * scanner. Detection metadata moves the quad and point overlays. A scanner error or the back
 * button finishes the screen with RESULT_CANCELED.
 */
package com.evtenix.shopper.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.enums.BarcodeTypes;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.microblink.detectors.DetectorResult;
import com.microblink.detectors.points.PointsDetectorResult;
import com.microblink.detectors.quad.QuadDetectorResult;
import com.microblink.geometry.Rectangle;
import com.microblink.metadata.DetectionMetadata;
import com.microblink.metadata.Metadata;
import com.microblink.metadata.MetadataListener;
import com.microblink.metadata.MetadataSettings;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.util.CameraPermissionManager;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.CameraEventsListener;
import com.microblink.view.recognition.RecognizerView;
import com.microblink.view.recognition.ScanResultListener;
import com.microblink.view.viewfinder.PointSetView;
import com.microblink.view.viewfinder.quadview.QuadViewManager;
import com.microblink.view.viewfinder.quadview.QuadViewManagerFactory;
import com.microblink.view.viewfinder.quadview.QuadViewPreset;

import org.parceler.Parcels;

public abstract class BaseScanBarcodeActivity extends BaseActivityWithChatBadge implements ScanResultListener,
        CameraEventsListener, MetadataListener{

    private static final String TAG = "BaseScanBarcodeActivity";
    /**
     * Read from the barcode extra; null if the extra is missing, and still passed to the subclass
     * hooks.
     */
    protected BarcodeTypes barcodeType;
    protected String scanValidation;
    /**
     * Null until onCreate, and set back to null when the license key is rejected; each lifecycle
     * method checks for null before using it.
     */
    protected RecognizerView mRecognizerView = null;

    private CameraPermissionManager mCameraPermissionManager;

    private PointSetView mPointSetView;
    /**
     * Shows the detected quad; it is only created when scanner setup gets past create().
     */
    QuadViewManager mQvManager = null;

    @Override
    protected void openOrderSummary(String orderId) {
        // The chat badge action here opens the order summary in picking mode.
        startOrderSummaryActivity(orderId, OrderTypes.PICKING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the views that the subclass getters return can exist before they are used
        // below.
        setupLayout();

        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        setUpToolbarAndTitleAndHome(getString(R.string.RECEIPT), R.menu.menu_order_summary);

        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        if (getIntent().getExtras() != null ){
            // The value is unwrapped with Parceler; if the extra is absent, scanValidation stays
            // null.
            if(getIntent().hasExtra("scan_validation")) {
                Parcelable parcelable = getIntent().getExtras().getParcelable("scan_validation");
                scanValidation = (String) Parcels.unwrap(parcelable);
            }
        }

        if(getIntent().hasExtra("barcode"))
            barcodeType = (BarcodeTypes) Parcels.unwrap(getIntent().getExtras().getParcelable("barcode"));

        setSampleImage(barcodeType);

        mRecognizerView = new RecognizerView(BaseScanBarcodeActivity.this);
        RecognitionSettings recSettings = setUpRecognizerSettings(barcodeType);
        mRecognizerView.setRecognitionSettings(recSettings);
        mRecognizerView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Origin 0,0 with width and height 1.0 makes the scanning region span the whole preview.
        Rectangle transRect = new Rectangle(0.0f, 0.0f, 1.0f, 1.0f);
        mRecognizerView.setScanningRegion(transRect, false);

        View overlay = LayoutInflater.from(BaseScanBarcodeActivity.this).inflate(R.layout.scan_overlayout, null);
        mRecognizerView.addChildView(overlay, false);

        // setLicenseKey can throw InvalidLicenceKeyException, which skips all remaining setup and
        // goes to the catch block.
        try {
            mRecognizerView.setLicenseKey("YOUR_MICROBLINK_LICENSE_KEY");
            mRecognizerView.setScanResultListener(BaseScanBarcodeActivity.this);
            mRecognizerView.setCameraEventsListener(BaseScanBarcodeActivity.this);

            MetadataSettings metadataSettings = new MetadataSettings();
            // Without this, onMetadataAvailable would get no DetectionMetadata and the overlays
            // would never move.
            metadataSettings.setDetectionMetadataAllowed(true);

            mRecognizerView.setMetadataListener(BaseScanBarcodeActivity.this, metadataSettings);

            mRecognizerView.setAnimateRotation(true);

            mRecognizerView.setAspectMode(CameraAspectMode.ASPECT_FILL);

            // This must exist before the camera starts, because onCameraPermissionDenied and
            // onRequestPermissionsResult call it.
            mCameraPermissionManager = new CameraPermissionManager(this);

            // The view is attached to the preview before create() and before any child view that
            // needs its host orientation.
            getCameraPreview().addView(mRecognizerView);
            mRecognizerView.create();


            // Create and style QuadViewManager using one of the presets
            mQvManager = QuadViewManagerFactory.createQuadViewFromPreset(mRecognizerView, QuadViewPreset.DEFAULT_CORNERS_FROM_PDF417_SCAN_ACTIVITY);

            mPointSetView = new PointSetView(this, null, mRecognizerView.getHostScreenOrientation());
            mRecognizerView.addChildView(mPointSetView, true);
            // The subclass hook runs only after the scanner has been created.
            setupScanner();
        } catch (InvalidLicenceKeyException exc) {
            // scanner unavailable: hide the scanner views and show an error label instead
            mRecognizerView = null;
            // Hides the sample image and instructions so only the error label below is shown.
            getScanTicketImage().setVisibility(View.GONE);
            getLayoutScannerInstructions().setVisibility(View.GONE);

            // display error message
            TextView errorView = new TextView(this);
            errorView.setText(getString(R.string.SCANNER_COULD_NOT_LOAD_ERROR));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            errorView.setGravity(Gravity.CENTER);
            errorView.setLayoutParams(params);
            errorView.setTextColor(ContextCompat.getColor(this, R.color.white));
            errorView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            // The label fills the preview, with white centered text on black.
            getCameraPreview().addView(errorView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRecognizerView != null) {
            // start, resume, pause and stop are passed on to the scanner in step with the activity
            // lifecycle.
            mRecognizerView.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRecognizerView != null) {
            mRecognizerView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (mRecognizerView != null) {
            // The scanner pauses before super.onPause, while the activity is still resumed.
            mRecognizerView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRecognizerView != null) {
            mRecognizerView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mRecognizerView != null) {
                // destroy can throw IllegalStateException, which is ignored so teardown carries
                // on.
                mRecognizerView.destroy();
            }
        } catch (IllegalStateException ex) {
            // ignored
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRecognizerView != null) {
            // Lets the scanner adapt its preview to the new orientation or size.
            mRecognizerView.changeConfiguration(newConfig);
        }
    }

    protected abstract void setSampleImage(BarcodeTypes type);

    @Override
    public void onBackPressed() {
        // Back always cancels with no result data, whatever has been scanned.
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    protected abstract FrameLayout getCameraPreview();

    protected abstract LinearLayout getLayoutScannerInstructions();

    protected abstract ImageView getScanTicketImage();

    @Override
    public void onAutofocusStarted(Rect[] rects) {
    }

    @Override
    public void onAutofocusStopped(Rect[] rects) {
    }

    @Override
    public void onAutofocusFailed() {
        // Autofocus failure is only logged; scanning continues.
        Log.w(TAG, "onAutofocusFailed!");
    }

    @Override
    public void onCameraPreviewStarted() {
    }

    @Override
    public void onCameraPreviewStopped() {
    }

    protected abstract void setupScanner();

    protected abstract RecognitionSettings setUpRecognizerSettings(BarcodeTypes type);

    @Override
    public void onMetadataAvailable(Metadata metadata) {
        // Only DetectionMetadata is handled. A null result clears the points and returns the quad
        // to its default place. A points result draws points. A quad result animates the quad and
        // clears the points, so only one overlay shows at a time.
        if (metadata instanceof DetectionMetadata) {
            DetectionMetadata dm = (DetectionMetadata) metadata;
            DetectorResult detectionResult = dm.getDetectionResult();

            if (detectionResult == null) {
                if (mPointSetView != null) {
                    mPointSetView.setPointsDetectionResult(null);
                }
                if (mQvManager != null) {
                    mQvManager.animateQuadToDefaultPosition();
                }
            } else {
                if (detectionResult instanceof PointsDetectorResult) {
                    mPointSetView.setPointsDetectionResult((PointsDetectorResult) detectionResult);
                } else if (detectionResult instanceof QuadDetectorResult) {
                    mQvManager.animateQuadToDetectionPosition((QuadDetectorResult) detectionResult);
                    if (mPointSetView != null) {
                        mPointSetView.setPointsDetectionResult(null);
                    }
                }

            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Logs the error and then shows a dialog that can't be cancelled; its OK button ends the
        // screen with RESULT_CANCELED, as back does.
        com.microblink.util.Log.e(this, throwable, "Error");

        // display error message
        new AlertDialog.Builder(this)
                .setMessage("There has been an error!")
                .setTitle("Error").setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // finish activity
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }).create().show();
    }

    @Override
    public void onCameraPermissionDenied() {
        // Asks for camera permission again through the manager.
        mCameraPermissionManager.askForCameraPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission result is handed to the manager so it can act on the user's answer.
        mCameraPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected abstract void setupLayout();
}
