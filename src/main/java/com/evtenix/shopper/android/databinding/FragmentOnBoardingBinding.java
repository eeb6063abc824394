/*
 * Binds the onboarding layout, whose root is a LinearLayout, to a finish button, a hero image, a
 * content RelativeLayout, a progress bar and title and paragraph text views. inflate loads the
 * layout and hands the root to bind, which looks the views up in order. The container field is not
 * looked up: it is the root itself. If a view is missing, bind throws a NullPointerException
 * naming the first missing ID.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentOnBoardingBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final Button buttonFinishBoarding;
    public final ImageView imageHeroBoarding;
    /**
     * The same LinearLayout as rootView, not a child found by ID, so changes through either field
     * affect one view.
     */
    public final LinearLayout layoutContainerBoarding;
    public final RelativeLayout layoutContentBoarding;
    public final ProgressBar progressBarOnboarding;
    public final TextView textParagraphBoarding;
    public final TextView textTitleBoarding;
    private FragmentOnBoardingBinding(final LinearLayout rootView, final Button buttonFinishBoarding, final ImageView imageHeroBoarding, final LinearLayout layoutContainerBoarding, final RelativeLayout layoutContentBoarding, final ProgressBar progressBarOnboarding, final TextView textParagraphBoarding, final TextView textTitleBoarding) {
        this.rootView = rootView;
        this.buttonFinishBoarding = buttonFinishBoarding;
        this.imageHeroBoarding = imageHeroBoarding;
        this.layoutContainerBoarding = layoutContainerBoarding;
        this.layoutContentBoarding = layoutContentBoarding;
        this.progressBarOnboarding = progressBarOnboarding;
        this.textParagraphBoarding = textParagraphBoarding;
        this.textTitleBoarding = textTitleBoarding;
    }
    
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    public static FragmentOnBoardingBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates without attaching so the new root is returned, then adds it to viewGroup only when
     * attachToParent is true; viewGroup must then be non-null.
     */
    public static FragmentOnBoardingBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_on_boarding, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static FragmentOnBoardingBinding bind(final View view) {
        // id follows each lookup in turn. For example, if the button is found but
        // image_hero_boarding is not, the throw reports that ID.
        int id = R.id.button_finish_boarding;
        final Button button = view.findViewById(R.id.button_finish_boarding);
        if (button != null) {
            id = R.id.image_hero_boarding;
            final ImageView imageView = view.findViewById(R.id.image_hero_boarding);
            if (imageView != null) {
                // The root cast happens partway through the chain, after the button and image are
                // found but before the remaining lookups. A root that is not a LinearLayout
                // therefore throws ClassCastException here, even if later views are also missing.
                final LinearLayout linearLayout = (LinearLayout)view;
                id = R.id.layout_content_boarding;
                final RelativeLayout relativeLayout = view.findViewById(R.id.layout_content_boarding);
                if (relativeLayout != null) {
                    id = R.id.progress_bar_onboarding;
                    final ProgressBar progressBar = view.findViewById(R.id.progress_bar_onboarding);
                    if (progressBar != null) {
                        id = R.id.text_paragraph_boarding;
                        final TextView textView = view.findViewById(R.id.text_paragraph_boarding);
                        if (textView != null) {
                            id = R.id.text_title_boarding;
                            final TextView textView2 = view.findViewById(R.id.text_title_boarding);
                            if (textView2 != null) {
                                // The root is passed twice, once as rootView and once as
                                // layoutContainerBoarding.
                                return new FragmentOnBoardingBinding(linearLayout, button, imageView, linearLayout, relativeLayout, progressBar, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check ends here; getResourceName turns the numeric ID in id into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
