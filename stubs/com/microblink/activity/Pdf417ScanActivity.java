// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.view.recognition.RecognizerView;
import com.microblink.view.recognition.ScanResultListener;

/**
 * Full-screen scanner started for a result: reads the licence key and recognition settings from
 * its extras and returns the first scan under "EXTRAS_RECOGNITION_RESULTS" with RESULT_OK.
 * Without a licence key it ends with RESULT_CANCELED.
 */
public class Pdf417ScanActivity extends Activity implements ScanResultListener {
    private RecognizerView recognizerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recognizerView = new RecognizerView(this);
        recognizerView.setRecognitionSettings(
                (RecognitionSettings) getIntent().getSerializableExtra("EXTRAS_RECOGNITION_SETTINGS"));
        try {
            recognizerView.setLicenseKey(getIntent().getStringExtra("EXTRAS_LICENSE_KEY"));
        } catch (InvalidLicenceKeyException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        recognizerView.setScanResultListener(this);
        setContentView(recognizerView);
        recognizerView.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recognizerView.resume();
    }

    @Override
    protected void onPause() {
        recognizerView.pause();
        super.onPause();
    }

    @Override
    public void onScanningDone(RecognitionResults results) {
        recognizerView.pauseScanning();
        setResult(RESULT_OK, new Intent().putExtra("EXTRAS_RECOGNITION_RESULTS", results));
        finish();
    }
}
