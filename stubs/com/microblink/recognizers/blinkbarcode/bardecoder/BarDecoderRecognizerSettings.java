// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.recognizers.blinkbarcode.bardecoder;

import com.microblink.recognizers.settings.RecognizerSettings;

public class BarDecoderRecognizerSettings extends RecognizerSettings {
    private boolean scanCode39;
    private boolean scanCode128;
    private boolean autoScaleDetection;
    private boolean tryHarder;

    public void setScanCode39(boolean scanCode39) {
        this.scanCode39 = scanCode39;
    }

    public void setScanCode128(boolean scanCode128) {
        this.scanCode128 = scanCode128;
    }

    public void setAutoScaleDetection(boolean autoScaleDetection) {
        this.autoScaleDetection = autoScaleDetection;
    }

    public void setTryHarder(boolean tryHarder) {
        this.tryHarder = tryHarder;
    }
}
