/*
 * Supplies a fixed list of text options to a list widget through the BaseAdapter contract, with
 * one row per option. getView inflates a row through view binding only when no recycled view is
 * offered, and stores a ViewHolder as the view's tag. Recycled rows therefore skip inflation and
 * only have their text replaced.
 */
package com.evtenix.shopper.android.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtenix.shopper.android.databinding.ItemOptionsGenericAdapterBinding;

import java.util.ArrayList;
import java.util.Collections;

public class DialogOptionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<CharSequence> options = new ArrayList<>();

    /**
     * Copies the options into the adapter's own list in the order given; passing none gives an
     * empty list.
     */
    public DialogOptionAdapter(Context context, CharSequence... vargs) {
        this.inflater = LayoutInflater.from(context);
        Collections.addAll(options, vargs);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            ItemOptionsGenericAdapterBinding binding = ItemOptionsGenericAdapterBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            viewHolder = new ViewHolder(binding);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.setText(options.get(position));

        return convertView;
    }

    static class ViewHolder {

        private final ItemOptionsGenericAdapterBinding binding;

        public ViewHolder(ItemOptionsGenericAdapterBinding binding) {
            this.binding = binding;
        }

        public void setText(CharSequence text) {
            binding.textOption.setText(text);
        }
    }
}
