/*
 * Banner that fills the shared ConsiderationView layout from a ConsiderationResponse and keeps
 * that response so callers can read it back later.
 */
package com.evtenix.shopper.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evtenix.shopper.android.entity.responses.ConsiderationResponse;
import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse;

public class ConsiderationBannerView extends ConsiderationView {

    private ConsiderationResponse considerationResponse;
    private DefaultConsiderationResponse defaultConsiderationResponse;

    public ConsiderationBannerView(Context context) {
        super(context);
    }

    public ConsiderationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsiderationBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the response in one of two fields chosen by its runtime type and leaves the other
     * field as it was, so each getter returns the latest response of its kind. Title and
     * description are copied either way, and showQuestion picks the question icon over the
     * exclamation icon.
     */
    public void setupConsiderations(ConsiderationResponse considerationResponse, boolean showQuestion) {

        if (considerationResponse instanceof DefaultConsiderationResponse) {
            this.defaultConsiderationResponse = (DefaultConsiderationResponse) considerationResponse;
        } else {
            this.considerationResponse = considerationResponse;
        }

        setTitle(considerationResponse.getTitle());
        setDescription(considerationResponse.getDescription());

        if (showQuestion) {
            setQuestionIcon();
        } else {
            setExclamationIcon();
        }
    }

    public DefaultConsiderationResponse getDefaultConsiderationResponse() {
        return defaultConsiderationResponse;
    }

    public ConsiderationResponse getConsiderationResponse() {
        return considerationResponse;
    }
}
