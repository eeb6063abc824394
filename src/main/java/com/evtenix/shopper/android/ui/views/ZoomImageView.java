package com.evtenix.shopper.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * An image that the user can pinch, double-tap and drag to read the details of a photo.
 */
public class ZoomImageView extends PhotoView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxZoom(float maxZoom) {
        setMaximumScale(maxZoom);
    }

    /** Shows the image at this scale (1 = the whole image, unzoomed). */
    public void setZoom(float zoom) {
        setScale(zoom);
    }
}
