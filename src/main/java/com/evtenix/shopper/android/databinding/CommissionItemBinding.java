/*
 * Binds the commission_item layout: an icon ImageView and two TextViews under a ConstraintLayout
 * root. inflate creates the views and bind resolves each child by id, in the order icon, amount,
 * description. A binding is returned only when all three are present; otherwise bind throws a
 * NullPointerException naming the first absent child.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class CommissionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCommissionIcon;

    @NonNull
    public final TextView tvCommissionAmount;

    @NonNull
    public final TextView tvCommissionDescription;

    /**
     * Reached only from bind, so every argument has already passed its null check.
     */
    private CommissionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCommissionIcon, @NonNull TextView tvCommissionAmount, @NonNull TextView tvCommissionDescription) {
        this.rootView = rootView;
        this.ivCommissionIcon = ivCommissionIcon;
        this.tvCommissionAmount = tvCommissionAmount;
        this.tvCommissionDescription = tvCommissionDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. The optional addView below attaches the root, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.commission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommissionItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.ivCommissionIcon;
            // findViewById searches rootView itself as well as its descendants. A match at any
            // depth under the root satisfies this check.
            ImageView ivCommissionIcon = rootView.findViewById(id);
            if (ivCommissionIcon == null) {
                break missingId;
            }

            id = R.id.tvCommissionAmount;
            TextView tvCommissionAmount = rootView.findViewById(id);
            if (tvCommissionAmount == null) {
                break missingId;
            }

            id = R.id.tvCommissionDescription;
            TextView tvCommissionDescription = rootView.findViewById(id);
            if (tvCommissionDescription == null) {
                break missingId;
            }

            // All three lookups succeeded. The ConstraintLayout cast throws ClassCastException if
            // the layout root is of another type.
            return new CommissionItemBinding((ConstraintLayout) rootView, ivCommissionIcon,
                    tvCommissionAmount, tvCommissionDescription);
        }
        // Example: icon and amount are found but tvCommissionDescription is not. The third check
        // breaks with id equal to R.id.tvCommissionDescription, and that is the name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
