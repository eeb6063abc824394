// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.recognizers.settings;

import java.io.Serializable;

/** The recognizers a scan runs, in order; passed to the scan activity as an intent extra. */
public class RecognitionSettings implements Serializable {
    private RecognizerSettings[] recognizerSettingsArray = new RecognizerSettings[0];

    public RecognizerSettings[] getRecognizerSettingsArray() {
        return recognizerSettingsArray;
    }

    public void setRecognizerSettingsArray(RecognizerSettings[] recognizerSettingsArray) {
        this.recognizerSettingsArray = recognizerSettingsArray;
    }
}
