/*
 * Binds the activity_checkout_codes layout: the app bar, the toolbar, a step-bar wrapper, a
 * progress bar, a list of codes, an empty-list text view and a generate button. inflate builds the
 * tree detached and hands its root to bind. bind resolves the seven children by ID from a
 * ConstraintLayout root, in declaration order. The private constructor is reached only from bind
 * after every lookup succeeded, so each public field is non-null for the life of the binding.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.StepBarView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCheckoutCodesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView codesRecyclerView;

    @NonNull
    public final TextView emptyCodesListTextView;

    @NonNull
    public final Button generateCodeButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This uses the same nested StepBarView.StepBarWrapper type as the checkout layout, so the
     * view at R.id.stepsBarView must be of that class.
     */
    @NonNull
    public final StepBarView.StepBarWrapper stepsBarView;

    @NonNull
    public final Toolbar toolbarActionbar;

    private ActivityCheckoutCodesBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView codesRecyclerView,
            @NonNull TextView emptyCodesListTextView, @NonNull Button generateCodeButton,
            @NonNull ProgressBar progressBar, @NonNull StepBarView.StepBarWrapper stepsBarView,
            @NonNull Toolbar toolbarActionbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.codesRecyclerView = codesRecyclerView;
        this.emptyCodesListTextView = emptyCodesListTextView;
        this.generateCodeButton = generateCodeButton;
        this.progressBar = progressBar;
        this.stepsBarView = stepsBarView;
        this.toolbarActionbar = toolbarActionbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckoutCodesBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root gets default layout parameters and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckoutCodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached first. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_checkout_codes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckoutCodesBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Every failure breaks out of this block to the shared throw. The block ends with a
        // return, so the lines after it run only for a missing view.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            // A view that has the right ID but the wrong class passes the null check. It fails on
            // assignment with ClassCastException, not with the missing-view message.
            id = R.id.codesRecyclerView;
            RecyclerView codesRecyclerView = rootView.findViewById(id);
            if (codesRecyclerView == null) {
                break missingId;
            }

            id = R.id.emptyCodesListTextView;
            TextView emptyCodesListTextView = rootView.findViewById(id);
            if (emptyCodesListTextView == null) {
                break missingId;
            }

            id = R.id.generateCodeButton;
            Button generateCodeButton = rootView.findViewById(id);
            if (generateCodeButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.stepsBarView;
            StepBarView.StepBarWrapper stepsBarView = rootView.findViewById(id);
            if (stepsBarView == null) {
                break missingId;
            }

            id = R.id.toolbar_actionbar;
            Toolbar toolbarActionbar = rootView.findViewById(id);
            if (toolbarActionbar == null) {
                break missingId;
            }

            // rootView is cast only here, so a root that is not a ConstraintLayout is detected
            // only after all seven children were found.
            return new ActivityCheckoutCodesBinding((ConstraintLayout) rootView, appBarLayout,
                    codesRecyclerView, emptyCodesListTextView, generateCodeButton, progressBar,
                    stepsBarView, toolbarActionbar);
        }
        // For example, a layout without generateCodeButton breaks with id equal to
        // R.id.generateCodeButton. progressBar, stepsBarView and toolbar_actionbar are never
        // looked up, and getResourceName supplies the full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
