/*
 * Gives typed access to the activity_background layout. inflate builds the view tree and passes
 * its root to bind. bind finds the included progress-bar view, wraps it in its own binding and
 * keeps both, so callers need no further lookups. The root must be a RelativeLayout, because bind
 * casts it.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityBackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressbarDefaultBinding includeProgressBarDefault;

    private ActivityBackgroundBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressbarDefaultBinding includeProgressBarDefault) {
        this.rootView = rootView;
        this.includeProgressBarDefault = includeProgressBarDefault;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is returned detached and gets no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand afterwards. A null parent works only when
        // attachToParent is false, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackgroundBinding bind(@NonNull View rootView) {
        View includeProgressBarDefault = rootView.findViewById(R.id.include_progress_bar_default);
        if (includeProgressBarDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.include_progress_bar_default)));
        }
        // The include is checked for null first, so ProgressbarDefaultBinding.bind always receives
        // a real view.
        ProgressbarDefaultBinding binding_includeProgressBarDefault = ProgressbarDefaultBinding.bind(includeProgressBarDefault);

        return new ActivityBackgroundBinding((RelativeLayout) rootView, binding_includeProgressBarDefault);
    }
}
