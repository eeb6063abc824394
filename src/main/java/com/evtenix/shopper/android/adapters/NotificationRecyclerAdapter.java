/*
 * Shows notifications as a list of rows, each with its text and a relative time. The list starts
 * empty; updateList swaps in a new list and redraws every row, and each holder binds one
 * notification through a generated view binding.
 */
package com.evtenix.shopper.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.NotificationItemBinding;
import com.evtenix.shopper.android.entity.chat.Notification;
import com.evtenix.shopper.android.utils.DateFormatter;

import java.util.Collections;
import java.util.List;

public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerAdapter.RecyclerViewHolder> {

    /**
     * Starts as an empty immutable list so getItemCount returns 0 before the first update.
     */
    private List<Notification> mData = Collections.emptyList();

    /**
     * Keeps the caller's list reference and redraws every row instead of working out individual
     * changes.
     */
    public void updateList(List<Notification> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        NotificationItemBinding binding = NotificationItemBinding.inflate(layoutInflater, parent, false);

        return new RecyclerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private NotificationItemBinding binding;

        public RecyclerViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Notification notification) {
            binding.title.setText(notification.getText());
            // The timestamp is turned into an "ago" label using the row's own context.
            binding.date.setText(DateFormatter.getTimeAgo(notification.getTimestamp(), itemView.getContext()));
        }
    }
}
