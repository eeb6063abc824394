/*
 * Banner that fills the shared ConsiderationView layout from plain title and description strings,
 * keeping no response object.
 */
package com.evtenix.shopper.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class ConsiderationSimpleBannerView extends ConsiderationView {

    public ConsiderationSimpleBannerView(Context context) {
        super(context);
    }

    public ConsiderationSimpleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsiderationSimpleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * showQuestion true shows the question icon, false the exclamation icon.
     */
    public void setupConsiderations(String title, String description, boolean showQuestion) {

        setTitle(title);
        setDescription(description);

        if (showQuestion) {
            setQuestionIcon();
        } else {
            setExclamationIcon();
        }
    }
}
