/*
 * Shows transportation options in a RecyclerView and highlights the item whose own position value
 * equals lastSelected. The selection changes only through modify, which refreshes the old and the
 * new rows, or through cleanSelectedTransportation. Clicks on enabled items go to
 * OnTransportationClicked and clicks on disabled items show a toast; the adapter does not change
 * the selection on click.
 */
package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.TransportationItemBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.interfaces.OnTransportationClicked;
import com.evtenix.shopper.android.model.entities.Transportation;

import java.util.List;

public class TransportationRecyclerAdapter extends RecyclerView.Adapter<TransportationRecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private OnTransportationClicked onTransportationClicked;
    private List<Transportation> transportations;
    /**
     * -1 means nothing is selected. It is compared against Transportation.getPosition(), not
     * against the adapter position.
     */
    private int lastSelected = -1;
    private int colorDeselected;
    private int colorSelected;
    /**
     * Background of the selected item; unselected items get a transparent background.
     */
    private Drawable colorSelectedAlpha;

    public TransportationRecyclerAdapter(Context context, List<Transportation> transportations, OnTransportationClicked onTransportationClicked) {

        this.transportations = transportations;
        this.onTransportationClicked = onTransportationClicked;
        this.inflater = LayoutInflater.from(context);

        colorSelected = ActivityCompat.getColor(context, R.color.connect_dark_button);
        colorSelectedAlpha = ActivityCompat.getDrawable(context, R.drawable.background_white_rounded);
        colorDeselected = ActivityCompat.getColor(context, android.R.color.white);
    }

    /**
     * Notifies the old row, then stores and notifies the new one, so moving from 2 to 5 redraws
     * rows 2 and 5. notifyItemChanged takes adapter indices, so this relies on each item's
     * getPosition equalling its index in the list.
     */
    public void modify(int newLastSelected) {
        notifyItemChanged(lastSelected);
        this.lastSelected = newLastSelected;
        notifyItemChanged(this.lastSelected);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(TransportationItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.fillData(transportations.get(position));
    }

    @Override
    public int getItemCount() {
        return transportations.size();
    }

    /**
     * Clears the selection without notifying, so a highlighted row keeps its look until it is
     * rebound.
     */
    public void cleanSelectedTransportation() {

        this.lastSelected = -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TransportationItemBinding binding;

        public ViewHolder(TransportationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        public void fillData(Transportation transportation) {

            // The selected item gets the rounded background, with icon tint and text in
            // colorSelected; every other item gets white tint and text on a transparent
            // background.
            if (lastSelected == transportation.getPosition()) {

                binding.viewBackground.setBackgroundDrawable(colorSelectedAlpha);
                binding.imageViewTransportationIcon.setColorFilter(colorSelected, PorterDuff.Mode.SRC_IN);
                binding.textViewTransportationName.setTextColor(colorSelected);
            } else {

                binding.viewBackground.setBackgroundColor(Color.TRANSPARENT);
                binding.imageViewTransportationIcon.setColorFilter(colorDeselected, PorterDuff.Mode.SRC_IN);
                binding.textViewTransportationName.setTextColor(colorDeselected);
            }

            binding.textViewTransportationName.setText(transportation.getName());

            // getImageUrl returns a number here, and -1 skips loading the icon.
            if (transportation.getImageUrl() != -1) {

                ImageLoader.with(binding.getRoot().getContext())
                        .load(transportation.getImageUrl())
                        .placeholder(R.drawable.image_placeholder)
                        .into(binding.imageViewTransportationIcon);
            }

            // Disabled items are drawn at 30% opacity but remain clickable; onClick decides what
            // happens.
            if (transportation.isEnabled()) {
                binding.imageViewTransportationIcon.setAlpha(1f);
                binding.textViewTransportationName.setAlpha(1f);
            } else {
                binding.imageViewTransportationIcon.setAlpha(0.3f);
                binding.textViewTransportationName.setAlpha(0.3f);
            }
        }

        @Override
        public void onClick(View view) {

            if (onTransportationClicked != null) {
                // The layout position indexes the transportations list, and the item found there
                // is checked for isEnabled before the callback runs.
                int position = getLayoutPosition();
                if (transportations.get(position).isEnabled()) {
                    onTransportationClicked.onTransportationClicked(view, position, transportations.get(position));
                } else {
                    Toast.makeText(binding.getRoot().getContext(), R.string.SELECTED_TRANSPORT_IS_NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
