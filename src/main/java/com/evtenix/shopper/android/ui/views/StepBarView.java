package com.evtenix.shopper.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtenix.shopper.android.R;

/**
 * The bottom bar of the checkout steps: "next" (the whole bar is the button), the current step
 * ("Step 2 of 4") and, on the overview, a button back to the products.
 */
public class StepBarView extends FrameLayout {

    /**
     * Checkout steps: overview, receipt photo, receipt fields, bags.
     */
    private static final int STEPS = 4;

    public StepBarView(Context context) {
        super(context);
    }

    public StepBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentStep(String step) {
        TextView stepsText = findViewById(R.id.steps_text);
        stepsText.setText(getContext().getString(R.string.STEP_X_OF_N, step, String.valueOf(STEPS)));
        stepsText.setVisibility(View.VISIBLE);
    }

    public void hideStepsText() {
        findViewById(R.id.steps_text).setVisibility(View.GONE);
    }

    public void showGoToProductsButton() {
        findViewById(R.id.button_goToProducts).setVisibility(View.VISIBLE);
    }

    /**
     * A disabled bar ignores taps and is dimmed.
     */
    public void setBarEnabled(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        findViewById(R.id.next_text).setEnabled(enabled);
        findViewById(R.id.next_arrow).setAlpha(enabled ? 1f : 0.4f);
        findViewById(R.id.next_text).setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * A holder for a step bar placed in a layout by itself.
     */
    public static class StepBarWrapper extends FrameLayout {

        public StepBarWrapper(Context context) {
            super(context);
        }

        public StepBarWrapper(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
