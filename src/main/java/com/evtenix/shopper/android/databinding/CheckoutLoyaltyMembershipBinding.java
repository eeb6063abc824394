/*
 * Binds the checkout_loyalty_membership layout, whose root is a ConstraintLayout with two required
 * TextViews. inflate loads the layout and hands the root to bind. bind either returns a binding
 * holding both views or throws a NullPointerException naming the first absent one.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class CheckoutLoyaltyMembershipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    /**
     * Private: instances come only from bind, so both TextViews are known to be non-null when they
     * are stored.
     */
    private CheckoutLoyaltyMembershipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutLoyaltyMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutLoyaltyMembershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same inflate pattern as the other bindings. The parent is used for layout parameters
        // only, and addView runs only when attachToParent is true, in which case parent must not
        // be null.
        View root = inflater.inflate(R.layout.checkout_loyalty_membership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutLoyaltyMembershipBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // The labeled block acts as an early exit. Any failed lookup breaks out to the throw
        // below, and success returns from inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.textView5;
            TextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }

            // Example: when textView5 resolves but textView6 does not, the break comes at the
            // second check with id equal to R.id.textView6, and that name is the one reported.
            // Reaching this line means both were found.
            return new CheckoutLoyaltyMembershipBinding((ConstraintLayout) rootView, textView5,
                    textView6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
