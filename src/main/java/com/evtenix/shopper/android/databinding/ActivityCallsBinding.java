/*
 * Wraps the activity_calls layout in a typed binding. inflate creates the view tree and hands its
 * root to bind, which requires a frame_layout child and records it next to the root. The root must
 * be a CoordinatorLayout, because bind casts it for both the root field and mainContent.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityCallsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * This is the same object as rootView: bind stores the cast root in both fields, so
     * mainContent is only a second name for the root.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    private ActivityCallsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout frameLayout, @NonNull CoordinatorLayout mainContent) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.mainContent = mainContent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added only when asked, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.activity_calls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallsBinding bind(@NonNull View rootView) {
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_layout);
        // If frame_layout is absent, this throws a NullPointerException carrying that ID's
        // resource name, rather than building a binding with a null field.
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.frame_layout)));
        }
        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

        return new ActivityCallsBinding((CoordinatorLayout) rootView, frameLayout, mainContent);
    }
}
