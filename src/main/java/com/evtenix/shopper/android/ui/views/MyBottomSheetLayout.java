/*
 * BottomSheetLayout that reports each expandFab and contractFab call to an optional listener after
 * the base class has handled it.
 */
package com.evtenix.shopper.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;

public class MyBottomSheetLayout extends BottomSheetLayout {
    private onStatusChanged onStatusChangedListener;

    public MyBottomSheetLayout(Context context) {
        super(context);
    }

    public MyBottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops notifications.
     */
    public void setOnStatusChangedListener(onStatusChanged onStatusChangedListener) {
        this.onStatusChangedListener = onStatusChangedListener;
    }

    @Override
    public void expandFab() {
        // The base method runs before the listener is told, and the same order holds in
        // contractFab.
        super.expandFab();

        if(onStatusChangedListener != null) {
            onStatusChangedListener.onExpanded();
        }
    }

    @Override
    public void contractFab() {
        super.contractFab();

        if(onStatusChangedListener != null) {
            onStatusChangedListener.onContracted();
        }
    }

    public interface onStatusChanged {

        void onExpanded();

        void onContracted();
    }
}
