// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.recognizers.blinkbarcode.zxing;

import com.microblink.recognizers.settings.RecognizerSettings;

/** The symbologies the ZXing recognizer reads; all off until set. */
public class ZXingRecognizerSettings extends RecognizerSettings {
    private boolean scanCode39;
    private boolean scanCode128;
    private boolean scanITFCode;
    private boolean scanQRCode;
    private boolean scanEAN13Code;
    private boolean scanEAN8Code;
    private boolean scanUPCACode;
    private boolean scanUPCECode;

    public void setScanCode39(boolean scanCode39) {
        this.scanCode39 = scanCode39;
    }

    public void setScanCode128(boolean scanCode128) {
        this.scanCode128 = scanCode128;
    }

    public void setScanITFCode(boolean scanITFCode) {
        this.scanITFCode = scanITFCode;
    }

    public void setScanQRCode(boolean scanQRCode) {
        this.scanQRCode = scanQRCode;
    }

    public boolean isScanEAN13Code() {
        return scanEAN13Code;
    }

    public void setScanEAN13Code(boolean scanEAN13Code) {
        this.scanEAN13Code = scanEAN13Code;
    }

    public boolean isScanEAN8Code() {
        return scanEAN8Code;
    }

    public void setScanEAN8Code(boolean scanEAN8Code) {
        this.scanEAN8Code = scanEAN8Code;
    }

    public boolean isScanUPCACode() {
        return scanUPCACode;
    }

    public void setScanUPCACode(boolean scanUPCACode) {
        this.scanUPCACode = scanUPCACode;
    }

    public boolean isScanUPCECode() {
        return scanUPCECode;
    }

    public void setScanUPCECode(boolean scanUPCECode) {
        this.scanUPCECode = scanUPCECode;
    }
}
