// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.view.viewfinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.microblink.detectors.points.PointsDetectorResult;

/** Overlay showing the points of the latest detection (null: none). */
public class PointSetView extends View {
    private final int hostOrientation;
    private PointsDetectorResult pointsDetectionResult;

    public PointSetView(Context context, AttributeSet attrs, int hostOrientation) {
        super(context, attrs);
        this.hostOrientation = hostOrientation;
    }

    public void setPointsDetectionResult(PointsDetectorResult pointsDetectionResult) {
        this.pointsDetectionResult = pointsDetectionResult;
        invalidate();
    }
}
