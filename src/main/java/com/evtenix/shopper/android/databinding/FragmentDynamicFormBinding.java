/*
 * Binds the dynamic form layout, whose root is a FrameLayout, to three required children: a scroll
 * view, a LinearLayout content root and a progress bar. inflate loads the layout and passes the
 * root to bind, which checks each ID in turn and either builds the binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentDynamicFormBinding implements ViewBinding
{
    private final FrameLayout rootView;
    public final LinearLayout contentRoot;
    public final ProgressBar progressBar;
    public final ScrollView scrollviewContentRoot;
    private FragmentDynamicFormBinding(final FrameLayout rootView, final LinearLayout contentRoot, final ProgressBar progressBar, final ScrollView scrollviewContentRoot) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.progressBar = progressBar;
        this.scrollviewContentRoot = scrollviewContentRoot;
    }
    
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
    
    public static FragmentDynamicFormBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates without attaching, so the inflater returns the new root. The root is then added to
     * viewGroup by hand only when attachToParent is true, which requires a non-null viewGroup.
     */
    public static FragmentDynamicFormBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_dynamic_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static FragmentDynamicFormBinding bind(final View view) {
        // id tracks the lookup in progress. For example, if content_root is found but the progress
        // bar is not, the throw reports the progress bar's resource name.
        int id = R.id.content_root;
        final LinearLayout linearLayout = view.findViewById(R.id.content_root);
        if (linearLayout != null) {
            // The progress bar ID comes from another package's R class, so the layout must use
            // exactly that ID.
            id = io.intercom.android.R.id.progress_bar;
            final ProgressBar progressBar = view.findViewById(io.intercom.android.R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.scrollview_content_root;
                final ScrollView scrollView = view.findViewById(R.id.scrollview_content_root);
                if (scrollView != null) {
                    // The root is cast to FrameLayout only after all three lookups pass; a
                    // different root type throws ClassCastException here.
                    return new FragmentDynamicFormBinding((FrameLayout)view, linearLayout, progressBar, scrollView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
