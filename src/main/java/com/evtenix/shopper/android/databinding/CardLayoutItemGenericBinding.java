/*
 * Wraps the card_layout_item_generic layout, whose only required children are a token TextView and
 * a checkbox. It follows the same path as the other bindings: inflate creates the tree, and bind
 * finds each child under the root and stores it in a final field. A child that is absent makes
 * bind throw instead of returning a partial binding.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class CardLayoutItemGenericBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cardToken;

    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * Reached only from bind, after both children have been found, so neither field can be null.
     */
    private CardLayoutItemGenericBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardToken, @NonNull AppCompatCheckBox checkBox) {
        this.rootView = rootView;
        this.cardToken = cardToken;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardLayoutItemGenericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardLayoutItemGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent, even without attaching, lets the root's layout_ attributes be resolved
        // against that parent. With the one-argument inflate, parent is null and those attributes
        // are not applied.
        View root = inflater.inflate(R.layout.card_layout_item_generic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardLayoutItemGenericBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // id is assigned before each lookup so that, after a break, it still names the view that
        // was not found. Here card_token is checked first, so it is the one reported when both
        // children are absent.
        missingId: {
            id = R.id.card_token;
            TextView cardToken = rootView.findViewById(id);
            if (cardToken == null) {
                break missingId;
            }

            id = R.id.checkBox;
            AppCompatCheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            // The RelativeLayout cast only succeeds if the layout root really is a RelativeLayout.
            return new CardLayoutItemGenericBinding((RelativeLayout) rootView, cardToken, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
