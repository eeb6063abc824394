/*
 * Binds the component_product_list layout, whose root is itself the RecyclerView. There are no
 * children to look up, so bind only casts the root, and both getRoot and recyclerViewProducts give
 * the same object.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ComponentProductListBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerViewProducts;

    /**
     * rootView and recyclerViewProducts are the same instance, so changing one affects the other.
     */
    private ComponentProductListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerViewProducts) {
        this.rootView = rootView;
        this.recyclerViewProducts = recyclerViewProducts;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentProductListBinding bind(@NonNull View rootView) {
        // The null check is explicit because no findViewById call is made here that would
        // otherwise fail. The message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is not searched: the RecyclerView is the root. A root of any other type throws
        // ClassCastException here.
        RecyclerView recyclerViewProducts = (RecyclerView) rootView;

        return new ComponentProductListBinding((RecyclerView) rootView, recyclerViewProducts);
    }
}
