/*
 * Gives typed access to the views of the card_layout_item layout. inflate builds the view tree and
 * passes its root to bind, which finds four required children by id and keeps them, with the root,
 * in final fields. bind can also wrap a root inflated elsewhere. In both cases a missing child
 * stops construction with a NullPointerException that names the child.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class CardLayoutItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView cardName;
    @NonNull
    public final ImageView cardPlaceholder;
    @NonNull
    public final TextView cardToken;
    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * Only bind calls this constructor, and it passes only views it has already checked for null,
     * so every field is assigned exactly once and none is null.
     */
    private CardLayoutItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardName, @NonNull ImageView cardPlaceholder, @NonNull TextView cardToken, @NonNull AppCompatCheckBox checkBox) {
        this.rootView = rootView;
        this.cardName = cardName;
        this.cardPlaceholder = cardPlaceholder;
        this.cardToken = cardToken;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout on every call. The return type narrows the View declared
        // by ViewBinding, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static CardLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false. The parent only supplies layout
        // parameters, and attaching is done by hand below. So parent must be non-null whenever
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.card_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardLayoutItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId:
        {
            id = R.id.card_name;
            TextView cardName = rootView.findViewById(id);
            if (cardName == null) {
                break missingId;
            }

            id = R.id.card_placeholder;
            ImageView cardPlaceholder = rootView.findViewById(id);
            if (cardPlaceholder == null) {
                break missingId;
            }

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

            // This line runs only when all four lookups succeeded. The cast expects the layout
            // root to be a RelativeLayout and throws ClassCastException otherwise.
            return new CardLayoutItemBinding((RelativeLayout) rootView, cardName, cardPlaceholder,
                    cardToken, checkBox);
        }
        // Example: if card_name is found but card_placeholder is not, id still holds
        // R.id.card_placeholder here. That name goes into the message, and card_token and checkBox
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
