/*
 * Base banner view: a RelativeLayout that inflates the considerations banner layout into itself
 * and exposes setters for its title, description, icon and background. Subclasses only decide
 * which values to pass to these setters. Every constructor runs init, so the binding exists before
 * any setter is called.
 */
package com.evtenix.shopper.android.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.LayoutBannerConsiderationsBinding;
import com.evtenix.shopper.android.utils.Utils;

public class ConsiderationView extends RelativeLayout {

    private LayoutBannerConsiderationsBinding binding;

    public ConsiderationView(Context context) {
        super(context);
        init(context);
    }

    public ConsiderationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConsiderationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // binding's references point into it.
        binding = LayoutBannerConsiderationsBinding.inflate(inflater, this, true);
    }

    public void setTitle(String title) {
        binding.textTitleBannerConsideration.setText(title);
    }

    public void setDescription(String description) {
        binding.textParagraphBannerConsideration.setText(description);
    }

    public void setQuestionIcon() {
        binding.imageBannerConsideration.setImageResource(R.drawable.ic_question_consideration);
    }

    public void setExclamationIcon() {
        binding.imageBannerConsideration.setImageResource(R.drawable.ic_explamation_consideration);
    }

    /**
     * Overload taking a colour string, which Color.parseColor reads, e.g. "#4a4a4a"; an
     * unrecognised string throws IllegalArgumentException. It colours the inner container, not
     * this view itself.
     */
    public void setBackgroundColor(String color) {
        binding.layoutContainerBannerConsiderations.setBackgroundColor(Color.parseColor(color));
    }

    public void setRoundedBackground() {

        //Dark grey rounded rectangle
        //Color: #4a4a4a
        //Radius: 5dp

        float radius = Utils.dpToPx(5);
        // The eight values are x/y radius pairs for the four corners; with null inset and inner
        // radii the shape is a solid rounded rectangle with the same 5dp rounding on every corner.
        float[] radArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape rr = new RoundRectShape(radArray, null, null);
        ShapeDrawable sd = new ShapeDrawable(rr);

        String darkGreyColor = "#4a4a4a";
        sd.getPaint().setColor(Color.parseColor(darkGreyColor));
        binding.layoutContainerBannerConsiderations.setBackground(sd);
    }
}
