/*
 * Shared base for the row holders in this package, with integer view-type codes; the
 * package-private constructor means only classes in this package can subclass it.
 */
package com.evtenix.shopper.android.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericViewHolder extends RecyclerView.ViewHolder {

    // View types
    public static final int INSTRUCTION_VIEW = 0;
    public static final int PLACEHOLDER_VIEW = 1;
    public static final int VIEW_TYPE_SAMPLING = 2;
    public static final int IMAGE_VIEW = 3;

    GenericViewHolder(View view) {
        super(view);
    }
}
