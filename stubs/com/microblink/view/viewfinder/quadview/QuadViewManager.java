// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.view.viewfinder.quadview;

import com.microblink.detectors.quad.QuadDetectorResult;

/** Moves the viewfinder quad to a detection, or back to its default place. */
public class QuadViewManager {
    private QuadDetectorResult detection;

    QuadViewManager() {
    }

    public void animateQuadToDefaultPosition() {
        detection = null;
    }

    public void animateQuadToDetectionPosition(QuadDetectorResult detection) {
        this.detection = detection;
    }
}
