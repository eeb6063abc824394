/*
 * Exposes the views of the commission_group_item layout: a title TextView and a LinearLayout, both
 * under a ConstraintLayout root. Control goes from inflate, which loads the layout, to bind, which
 * resolves the two children by id. bind returns them in final fields or throws when one of them is
 * missing.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class CommissionGroupItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llCommissionList;

    @NonNull
    public final TextView tvCommissionTitle;

    /**
     * Called only by bind, after both lookups have returned non-null views.
     */
    private CommissionGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llCommissionList, @NonNull TextView tvCommissionTitle) {
        this.rootView = rootView;
        this.llCommissionList = llCommissionList;
        this.tvCommissionTitle = tvCommissionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommissionGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommissionGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that attaching stays under the caller's
        // control. When attachToParent is true, the root is added as the parent's last child.
        View root = inflater.inflate(R.layout.commission_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommissionGroupItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // llCommissionList is looked up before tvCommissionTitle, so when both are missing the
        // list container is the one named in the exception.
        missingId: {
            id = R.id.llCommissionList;
            // If a view with this id exists but is not a LinearLayout, the assignment throws
            // ClassCastException instead of taking the missing-id path.
            LinearLayout llCommissionList = rootView.findViewById(id);
            if (llCommissionList == null) {
                break missingId;
            }

            id = R.id.tvCommissionTitle;
            TextView tvCommissionTitle = rootView.findViewById(id);
            if (tvCommissionTitle == null) {
                break missingId;
            }

            return new CommissionGroupItemBinding((ConstraintLayout) rootView, llCommissionList,
                    tvCommissionTitle);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
