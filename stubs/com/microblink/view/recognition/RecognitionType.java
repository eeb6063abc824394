// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.view.recognition;

public enum RecognitionType {
    SUCCESSFUL,
    UNSUCCESSFUL
}
