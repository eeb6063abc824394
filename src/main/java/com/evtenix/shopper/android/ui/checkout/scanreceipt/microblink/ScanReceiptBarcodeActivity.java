/*
 * Lets the user scan a receipt barcode with the Microblink camera scanner and returns the decoded
 * text to the calling screen. onCreate requests camera permission and either closes the screen or
 * shows the scanner UI. setUpRecognizerSettings turns on exactly one recognizer, the one matching
 * the requested barcode type. onScanningDone takes the first result, optionally cuts it down with
 * the scanValidation regex, returns it as an OK result and finishes. The layout getters read the
 * view binding, so setupLayout must have inflated it before they are called.
 */
package com.evtenix.shopper.android.ui.checkout.scanreceipt.microblink;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger;
import com.evtenix.shopper.android.databinding.ActivityScanBarcodeBinding;
import com.evtenix.shopper.android.enums.BarcodeTypes;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.ui.BaseScanBarcodeActivity;
import com.evtenix.shopper.android.utils.PermissionManager;
import com.evtenix.shopper.android.utils.Utils;
import com.microblink.hardware.camera.CameraType;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.blinkbarcode.pdf417.Pdf417RecognizerSettings;
import com.microblink.recognizers.blinkbarcode.zxing.ZXingRecognizerSettings;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.recognizers.settings.RecognizerSettingsUtils;
import com.microblink.util.RecognizerCompatibility;
import com.microblink.view.recognition.RecognitionType;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanReceiptBarcodeActivity extends BaseScanBarcodeActivity  {

    /**
     * Request code passed to the permission manager for the camera permission request.
     */
    private static final int REQUEST_CODE = 455;
    /**
     * Trimmed, non-empty text of the most recent accepted scan.
     */
    private String barcodeScanned;
    /**
     * Created in setupLayout; every view getter below reads it.
     */
    private ActivityScanBarcodeBinding binding;

    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring only exists from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
        // If the first callback runs, the screen closes without scanning; the second callback
        // shows the scanner UI via showUI.
        PermissionManager.INSTANCE.validatePermissions(
                this, Manifest.permission.CAMERA, REQUEST_CODE,
                getString(R.string.DISCLOSURE_CAMERA_PERMISSION_TITLE),
                getString(R.string.PERMISSION_REQUIRED_MESSAGE),
                getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS), () -> {
                    finish();
                    return null;
                }, () -> {
                    showUI();
                    return null;
                });
    }

    @Override
    protected RecognitionSettings setUpRecognizerSettings(BarcodeTypes barcodeTypes) {
        // Both recognizers start disabled so that only the one chosen below scans; a null type, or
        // a type the switch does not list, leaves both off.
        Pdf417RecognizerSettings pdfSettings = new Pdf417RecognizerSettings();
        pdfSettings.setInverseScanning(false);
        pdfSettings.setUncertainScanning(true);
        pdfSettings.setNullQuietZoneAllowed(false);
        pdfSettings.setEnabled(false);

        ZXingRecognizerSettings zxingSettings = new ZXingRecognizerSettings();
        zxingSettings.setInverseScanning(true);
        zxingSettings.setEnabled(false);

        if (barcodeTypes != null) {
            // Each case turns on one recognizer and, for ZXing, one symbology; for example CODE128
            // enables ZXing with only Code 128 scanning set.
            switch (barcodeTypes) {
                case PDF417: {
                    pdfSettings.setEnabled(true);
                    break;
                }
                case ITF: {
                    zxingSettings.setEnabled(true);
                    zxingSettings.setScanITFCode(true);
                    break;
                }
                case CODE39: {
                    zxingSettings.setEnabled(true);
                    zxingSettings.setScanCode39(true);
                    break;
                }
                case CODE128: {
                    zxingSettings.setEnabled(true);
                    zxingSettings.setScanCode128(true);
                    break;
                }
                case QRCODE: {
                    zxingSettings.setEnabled(true);
                    zxingSettings.setScanQRCode(true);
                    break;
                }
            }
        }

        RecognizerSettings[] settingsArray = new RecognizerSettings[] { pdfSettings, zxingSettings };

        // On a back camera without autofocus, recognizers that need focus are removed from the
        // array rather than left in to fail.
        if (!RecognizerCompatibility.cameraHasAutofocus(CameraType.CAMERA_BACKFACE, this)) {
            // camera does not support autofocus, disable the recognizers that have camera parameter set as requiring it
            settingsArray = RecognizerSettingsUtils.filterOutRecognizersThatRequireAutofocus(settingsArray);
        }

        RecognitionSettings recognitionSettings = new RecognitionSettings();
        recognitionSettings.setRecognizerSettingsArray(settingsArray);
        return recognitionSettings;

    }

    @Override
    public void onScanningDone(RecognitionResults recognitionResults){
        // Only a successful recognition with at least one result is handled; every other callback
        // returns without resuming scanning or finishing.
        if (recognitionResults.getRecognitionType() == RecognitionType.SUCCESSFUL
                && recognitionResults.getRecognitionResults() != null &&
                recognitionResults.getRecognitionResults().length > 0) {
            // Only the first result is used, taken as its trimmed string form.
            String barcodeResult = recognitionResults.getRecognitionResults()[0].toString().trim();
            if (Utils.checkStringNotNullOrEmpty(barcodeResult)) {
                barcodeScanned = barcodeResult;
                // With a validation pattern, find() looks for the first match anywhere in the text
                // and group(0) returns only that part; for example a digits pattern on "TOTAL
                // 1234" returns "1234". The pattern is compiled again on each scan.
                if (Utils.checkStringNotNullOrEmpty(scanValidation)) {
                    Pattern patter = Pattern.compile(scanValidation);
                    Matcher matcher = patter.matcher(barcodeScanned);
                    if (matcher.find()) {
                        if (mRecognizerView != null) {
                            mRecognizerView.resumeScanning(true);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("barcode_total_value_inputted", matcher.group(0));
                        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                        finish();
                    } else if (mRecognizerView != null) {
                        mRecognizerView.resumeScanning(true);
                    }
                } else {
                    if (mRecognizerView != null) {
                        mRecognizerView.resumeScanning(true);
                    }
                    Bundle bundle = new Bundle();
                    // The caller reads the value under this key from the result intent.
                    bundle.putString("barcode_total_value_inputted", barcodeScanned);
                    setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                    finish();
                }
            }
        }
    }

    @Override
    public void setupScanner() {
        setUpToolbarAndTitleAndHome(getString(R.string.RECEIPT), R.menu.menu_order_summary);
    }

    @Override
    protected void setupLayout() {
        binding = ActivityScanBarcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected FrameLayout getCameraPreview() {
        return binding.cameraPreview;
    }

    @Override
    protected ImageView getScanTicketImage() {
        return binding.imageViewScanTicket;
    }

    @Override
    protected LinearLayout getLayoutScannerInstructions() {
        return binding.linearLayoutScannerInstructions;
    }

    @Override
    protected void setSampleImage(BarcodeTypes barcodeTypes) {
        // PDF417 shows the PDF sample image, and every other type shows the generic barcode
        // sample.
        switch (barcodeTypes) {
            case PDF417: {
                binding.imageViewScanTicket.setImageResource(R.drawable.scan_ticket_pdf);
                break;
            }
            default: {
                binding.imageViewScanTicket.setImageResource(R.drawable.scan_ticket_barcode);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Writes a timestamped start entry, using the device's default date format, to the
        // Crashlytics logger each time the screen becomes visible.
        CustomCrashlyticsLogger customCrashlyticsLogger = new CustomCrashlyticsLogger();
        String stringDate = DateFormat.getDateTimeInstance().format(new Date());
        customCrashlyticsLogger.log(Log.INFO, "mkblink_scanner", stringDate + " - Scanner start");
    }

    @Override
    public void onStop() {
        // The stop entry goes through logInmediately and is written before super.onStop runs.
        CustomCrashlyticsLogger customCrashlyticsLogger = new CustomCrashlyticsLogger();
        String stringDate = DateFormat.getDateTimeInstance().format(new Date());
        customCrashlyticsLogger.logInmediately(Log.INFO, "mkblink_scanner", stringDate + " - Scanner stop");
        super.onStop();
    }
}
