/*
 * Binds the content_communication layout, whose root FrameLayout is the only view exposed. bind
 * does no lookups. It casts the root and stores it twice, so getRoot and
 * orderReviewFragmentContainer return the same FrameLayout.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ContentCommunicationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout orderReviewFragmentContainer;

    /**
     * Both parameters receive the same object from bind, so the two fields are aliases.
     */
    private ContentCommunicationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout orderReviewFragmentContainer) {
        this.rootView = rootView;
        this.orderReviewFragmentContainer = orderReviewFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_communication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentCommunicationBinding bind(@NonNull View rootView) {
        // Null is rejected up front with the message "rootView", because the cast below would let
        // a null through without failing.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting the root instead of searching for a child means this line fails only when the
        // root is not a FrameLayout. A missing id cannot occur.
        FrameLayout orderReviewFragmentContainer = (FrameLayout) rootView;

        return new ContentCommunicationBinding((FrameLayout) rootView, orderReviewFragmentContainer);
    }
}
