/*
 * Binds the activity_closest_branches layout: a RecyclerView of branches, a SwipeRefreshLayout and
 * the toolbar, under a CoordinatorLayout root. inflate inflates detached and calls bind. bind
 * looks each child up from the root in order and builds the binding only when all three exist. The
 * first absent ID is reported in a NullPointerException.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityClosestBranchesBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView branchesList;

    /**
     * This field holds only the reference to the view found at R.id.pull_to_refresh_layout. The
     * binding attaches no listener and keeps no refresh state.
     */
    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    @NonNull
    public final Toolbar toolbarActionbar;

    private ActivityClosestBranchesBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView branchesList,
            @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull Toolbar toolbarActionbar) {
        this.rootView = rootView;
        this.branchesList = branchesList;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.toolbarActionbar = toolbarActionbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClosestBranchesBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClosestBranchesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then attached by hand only when asked, so parent may
        // be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_closest_branches, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClosestBranchesBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // A break here jumps past the return to the throw below. Falling through the block is not
        // possible, because it ends in a return.
        missingId: {
            id = R.id.branches_list;
            RecyclerView branchesList = rootView.findViewById(id);
            if (branchesList == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_layout;
            SwipeRefreshLayout pullToRefreshLayout = rootView.findViewById(id);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_actionbar;
            Toolbar toolbarActionbar = rootView.findViewById(id);
            if (toolbarActionbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only after all three lookups succeed.
            return new ActivityClosestBranchesBinding((CoordinatorLayout) rootView, branchesList,
                    pullToRefreshLayout, toolbarActionbar);
        }
        // For example, if pull_to_refresh_layout is missing, id holds R.id.pull_to_refresh_layout
        // when the break fires, and toolbar_actionbar is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
