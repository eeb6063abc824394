/*
 * Empty-state row holder that shows the no-instructions message from string resources.
 */
package com.evtenix.shopper.android.adapters.holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ViewPlaceholderBinding;

public class PlaceholderViewHolder extends GenericViewHolder {

    private ViewPlaceholderBinding binding;

    /**
     * Private, so holders can only be made through create.
     */
    private PlaceholderViewHolder(ViewPlaceholderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Takes no data; it always sets the same resource string.
     */
    public void bind() {
        binding.placeholderTitleTextview.setText(R.string.NO_INSTRUCTIONS);
    }

    public static PlaceholderViewHolder create(ViewGroup parent) {
        return new PlaceholderViewHolder(ViewPlaceholderBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false)
        );
    }
}
