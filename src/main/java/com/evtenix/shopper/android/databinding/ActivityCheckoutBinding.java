/*
 * Binds the activity_checkout layout, exposing twelve children under a ConstraintLayout root. They
 * are the app bar and toolbar, two cards, an image, a payment-type container, a progress bar, a
 * step-bar wrapper, a step list and a title, plus two included layouts. retryView and
 * steps_bar_container are held as nested bindings rather than views. inflate creates the tree and
 * calls bind, which looks up each ID from the root in a fixed order. bind returns only when all
 * twelve resolve and otherwise throws, naming the first absent one.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.StepBarView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCheckoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout paymentTypeConstraintLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This binding for the included retry layout is built by RetryViewBinding.bind from the view
     * found at R.id.retryView.
     */
    @NonNull
    public final RetryViewBinding retryView;

    /**
     * This binding wraps the included layout at R.id.steps_bar_container. It is separate from
     * stepsBarView, which is looked up on its own by a different ID.
     */
    @NonNull
    public final StepBarViewBinding stepsBarContainer;

    /**
     * The field is typed as the nested StepBarWrapper class. findViewById's generic result is cast
     * on assignment, so a view of another class at R.id.stepsBarView throws ClassCastException.
     */
    @NonNull
    public final StepBarView.StepBarWrapper stepsBarView;

    @NonNull
    public final RecyclerView stepsRecyclerView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final Toolbar toolbarActionbar;

    private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull CardView cardView,
            @NonNull CardView cardView2, @NonNull ImageView imageView,
            @NonNull ConstraintLayout paymentTypeConstraintLayout, @NonNull ProgressBar progressBar,
            @NonNull RetryViewBinding retryView, @NonNull StepBarViewBinding stepsBarContainer,
            @NonNull StepBarView.StepBarWrapper stepsBarView, @NonNull RecyclerView stepsRecyclerView,
            @NonNull TextView titleTextView, @NonNull Toolbar toolbarActionbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.imageView = imageView;
        this.paymentTypeConstraintLayout = paymentTypeConstraintLayout;
        this.progressBar = progressBar;
        this.retryView = retryView;
        this.stepsBarContainer = stepsBarContainer;
        this.stepsBarView = stepsBarView;
        this.stepsRecyclerView = stepsRecyclerView;
        this.titleTextView = titleTextView;
        this.toolbarActionbar = toolbarActionbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // All twelve lookups share this block, so each failure breaks to the single throw below,
        // while success returns from inside. The IDs mix camelCase and snake_case names, such as
        // stepsBarView and steps_bar_container, so each must match the layout exactly.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView2 = rootView.findViewById(id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.paymentTypeConstraintLayout;
            ConstraintLayout paymentTypeConstraintLayout = rootView.findViewById(id);
            if (paymentTypeConstraintLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.retryView;
            // The view is checked for null before RetryViewBinding.bind runs on it, so the nested
            // bind always gets a real view.
            View retryView = rootView.findViewById(id);
            if (retryView == null) {
                break missingId;
            }
            RetryViewBinding binding_retryView = RetryViewBinding.bind(retryView);

            id = R.id.steps_bar_container;
            // The step-bar include follows the same order: its presence is checked first, then
            // StepBarViewBinding wraps it.
            View stepsBarContainer = rootView.findViewById(id);
            if (stepsBarContainer == null) {
                break missingId;
            }
            StepBarViewBinding binding_stepsBarContainer = StepBarViewBinding.bind(stepsBarContainer);

            id = R.id.stepsBarView;
            StepBarView.StepBarWrapper stepsBarView = rootView.findViewById(id);
            if (stepsBarView == null) {
                break missingId;
            }

            id = R.id.stepsRecyclerView;
            RecyclerView stepsRecyclerView = rootView.findViewById(id);
            if (stepsRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.toolbar_actionbar;
            Toolbar toolbarActionbar = rootView.findViewById(id);
            if (toolbarActionbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a root of another type surfaces
            // as ClassCastException only after every child was found.
            return new ActivityCheckoutBinding((ConstraintLayout) rootView, appBarLayout, cardView,
                    cardView2, imageView, paymentTypeConstraintLayout, progressBar,
                    binding_retryView, binding_stepsBarContainer, stepsBarView, stepsRecyclerView,
                    titleTextView, toolbarActionbar);
        }
        // id still holds the failing lookup's ID. For example, if stepsRecyclerView is absent, id
        // equals R.id.stepsRecyclerView and the message names that resource. The nested bindings
        // built earlier are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
