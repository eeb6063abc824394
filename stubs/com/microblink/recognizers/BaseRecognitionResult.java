// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.recognizers;

/** One recognized code; its text is what toString returns. */
public class BaseRecognitionResult {
    private final String stringData;

    public BaseRecognitionResult(String stringData) {
        this.stringData = stringData;
    }

    @Override
    public String toString() {
        return stringData;
    }
}
