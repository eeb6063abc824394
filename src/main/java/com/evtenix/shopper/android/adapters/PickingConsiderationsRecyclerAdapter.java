/*
 * Lists picking considerations, each with a title, text, a tinted background and an optional icon.
 * The adapter binds a list given at construction by position, and each holder loads its icon with
 * Picasso while clearing any earlier request, since holders are reused.
 */
package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.ItemConsiderationRowBinding;
import com.evtenix.shopper.android.entity.responses.ItemConsiderationResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PickingConsiderationsRecyclerAdapter extends RecyclerView.Adapter<PickingConsiderationsRecyclerAdapter.ItemConsiderationViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Used by reference, so changes to it show only once the adapter is notified.
     */
    private ArrayList<ItemConsiderationResponse> itemConsiderationResponseList;

    public PickingConsiderationsRecyclerAdapter(Context context, ArrayList<ItemConsiderationResponse> itemConsiderationResponseList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemConsiderationResponseList = itemConsiderationResponseList;
    }

    @Override
    public ItemConsiderationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemConsiderationRowBinding binding = ItemConsiderationRowBinding.inflate(inflater, parent, false);

        return new ItemConsiderationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemConsiderationViewHolder holder, int position) {
        holder.bind(itemConsiderationResponseList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemConsiderationResponseList.size();
    }

    public static class ItemConsiderationViewHolder extends RecyclerView.ViewHolder {
        private ItemConsiderationRowBinding binding;

        public ItemConsiderationViewHolder(ItemConsiderationRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ItemConsiderationResponse response) {
            binding.textTitleItemConsideration.setText(response.getTitle());
            binding.textParagraphItemConsideration.setText(response.getText());
            // The color is stored without the leading hash; Color.parseColor throws
            // IllegalArgumentException if the combined string is not a valid color.
            binding.backgroundItemConsideration.setColorFilter(Color.parseColor("#" + response.getColor()));

            // The icon loads only when an icon set exists and has resources, otherwise the image
            // view is left empty.
            Picasso.get().cancelRequest(binding.imageItemConsideration);
            // Cancelling and clearing first stops a recycled row from showing, or later receiving,
            // the icon of the item it showed before.
            binding.imageItemConsideration.setImageDrawable(null);
            if (response.getIconset() != null) {
                if (response.getIconset().hasResources()) {
                    // RGB_565 uses two bytes per pixel instead of four and drops transparency.
                    Picasso.get()
                            .load(response.getIconset().getCorrectDensityIcon())
                            .config(Bitmap.Config.RGB_565)
                            .into(binding.imageItemConsideration);
                }
            }
        }
    }
}
