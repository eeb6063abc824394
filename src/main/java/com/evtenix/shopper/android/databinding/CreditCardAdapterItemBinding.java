/*
 * Gives typed access to the credit_card_adapter_item layout: a placeholder image, a circular
 * avatar from the CircleImageView library, and two TextViews under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind. bind resolves the four children by id in a fixed
 * order and returns them in final fields, or throws a NullPointerException naming the first one it
 * could not find.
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
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CreditCardAdapterItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView cardPlaceholder;
    @NonNull
    public final CircleImageView clientAvatar;
    @NonNull
    public final TextView textviewCardholder;
    @NonNull
    public final TextView textviewCardname;

    /**
     * Only bind calls this constructor, after every lookup has returned a non-null view, so the
     * public fields never hold null.
     */
    private CreditCardAdapterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardPlaceholder, @NonNull CircleImageView clientAvatar, @NonNull TextView textviewCardholder, @NonNull TextView textviewCardname) {
        this.rootView = rootView;
        this.cardPlaceholder = cardPlaceholder;
        this.clientAvatar = clientAvatar;
        this.textviewCardholder = textviewCardholder;
        this.textviewCardname = textviewCardname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditCardAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditCardAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout parameters without attaching. addView runs only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.credit_card_adapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditCardAdapterItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // The lookup order here (placeholder, avatar, cardholder, card name) decides which id is
        // reported when more than one child is absent.
        missingId: {
            id = R.id.card_placeholder;
            ImageView cardPlaceholder = rootView.findViewById(id);
            if (cardPlaceholder == null) {
                break missingId;
            }

            id = R.id.client_avatar;
            // Typed as CircleImageView, so the client_avatar view must be that class or a
            // subclass. Otherwise the assignment throws ClassCastException before the null check.
            CircleImageView clientAvatar = rootView.findViewById(id);
            if (clientAvatar == null) {
                break missingId;
            }

            id = R.id.textview_cardholder;
            TextView textviewCardholder = rootView.findViewById(id);
            if (textviewCardholder == null) {
                break missingId;
            }

            id = R.id.textview_cardname;
            TextView textviewCardname = rootView.findViewById(id);
            if (textviewCardname == null) {
                break missingId;
            }

            // Reached only when all four children were found. The cast expects a RelativeLayout
            // root.
            return new CreditCardAdapterItemBinding((RelativeLayout) rootView, cardPlaceholder,
                    clientAvatar, textviewCardholder, textviewCardname);
        }
        // Example: card_placeholder and client_avatar are present but textview_cardholder is
        // missing. The third check breaks with id set to R.id.textview_cardholder, so that name is
        // thrown and textview_cardname is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
