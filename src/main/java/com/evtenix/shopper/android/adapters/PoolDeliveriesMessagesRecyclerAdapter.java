package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.PoolDeliveryMessageItemRowBinding;
import com.evtenix.shopper.android.entity.chat.PoolChatRoom;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolChatRoomClicked;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.utils.Utils;

import java.util.List;

/**
 * Shows one row per PoolChatRoom, with a SOM section and a shopper section that are each hidden
 * when that contact is null.
 */
public class PoolDeliveriesMessagesRecyclerAdapter extends RecyclerView.Adapter<PoolDeliveriesMessagesRecyclerAdapter.PoolDeliveriesMessagesViewHolder> {

    private Context context;
    private List<PoolChatRoom> poolChatRoomList;
    private LayoutInflater inflater;
    private PoolChatRoomClicked onPoolChatRoomClicked;

    /**
     * The list is kept as given, not copied, so later changes to it show up in getItemCount and in
     * click lookups.
     */
    public PoolDeliveriesMessagesRecyclerAdapter(Context context, List<PoolChatRoom> poolChatRoomList) {
        this.context = context;
        this.poolChatRoomList = poolChatRoomList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPoolChatRoomClicked(PoolChatRoomClicked onPoolChatRoomClicked) {
        this.onPoolChatRoomClicked = onPoolChatRoomClicked;
    }

    @Override
    public PoolDeliveriesMessagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PoolDeliveryMessageItemRowBinding binding = PoolDeliveryMessageItemRowBinding.inflate(inflater, parent, false);
        return new PoolDeliveriesMessagesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PoolDeliveriesMessagesViewHolder holder, int position) {
        PoolChatRoom poolChatRoom = poolChatRoomList.get(position);
        holder.bind(poolChatRoom, position);
    }

    @Override
    public int getItemCount() {
        return poolChatRoomList.size();
    }

    public class PoolDeliveriesMessagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private PoolDeliveryMessageItemRowBinding binding;

        public PoolDeliveriesMessagesViewHolder(PoolDeliveryMessageItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PoolChatRoom poolChatRoom, int position) {
            // The color comes from the order UUID and delivery index through PoolDeliveriesUtils,
            // the same way PoolDeliveriesRecyclerAdapter colors its rows, so one order keeps one
            // color on both screens.
            int color = PoolDeliveriesUtils.getOrderColor(context, PoolDeliveriesUtils.getPosition(poolChatRoom.getOrderUUID(), poolChatRoom.getDeliveryIndex()));
            binding.viewOrderColor.setBackgroundColor(color);

            binding.textPoolOrderUuid.setText(context.getString(R.string.ORDER_UUID, poolChatRoom.getOrderUUID()));

            if (poolChatRoom.getSomContact() != null) {
                // The holder itself is the listener for both sections; onClick tells them apart by
                // view id.
                binding.layoutPoolMessageSom.setOnClickListener(this);
                binding.layoutPoolMessageSom.setVisibility(View.VISIBLE);

                ImageLoader.with(context)
                        .load(poolChatRoom.getSomContact().getAvatarUrl())
                        .resize(100, 100)
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .centerCrop()
                        .into(binding.imageProfileSom);

                binding.textAuthorSom.setText(poolChatRoom.getSomContact().getFullName());
                binding.textRoleSom.setText(context.getString(R.string.SOM));

                if (poolChatRoom.getSomMessage() != null && Utils.checkStringNotNullOrEmpty(poolChatRoom.getSomMessage().getText())) {
                    binding.textMessageSom.setText(poolChatRoom.getSomMessage().getText());
                    // The badge is only considered when there is message text, and INVISIBLE keeps
                    // its space so the row layout does not shift.
                    if (poolChatRoom.getSomChatBadgeCounter() > 0) {
                        binding.textFirebaseCounterSom.setText(String.valueOf(poolChatRoom.getSomChatBadgeCounter()));
                        binding.textFirebaseCounterSom.setVisibility(View.VISIBLE);
                    } else {
                        binding.textFirebaseCounterSom.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.textMessageSom.setText(context.getString(R.string.NO_MESSAGES));
                }

            } else {
                binding.layoutPoolMessageSom.setVisibility(View.GONE);
                // The divider separates the two sections, so it is hidden as soon as either one is
                // missing.
                binding.divider.setVisibility(View.GONE);
            }

            if (poolChatRoom.getShopperContact() != null) {
                binding.layoutPoolMessageShopper.setOnClickListener(this);
                binding.layoutPoolMessageShopper.setVisibility(View.VISIBLE);

                ImageLoader.with(context)
                        .load(poolChatRoom.getShopperContact().getAvatarUrl())
                        .resize(100, 100)
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .centerCrop()
                        .into(binding.imageProfileShopper);
                binding.textAuthorShopper.setText(poolChatRoom.getShopperContact().getFullName());
                binding.textRoleShopper.setText(context.getString(R.string.PICKER));

                if (poolChatRoom.getShopperMessage() != null && Utils.checkStringNotNullOrEmpty(poolChatRoom.getShopperMessage().getText())) {
                    binding.textMessageShopper.setText(poolChatRoom.getShopperMessage().getText());
                    if (poolChatRoom.getShopperChatBadgeCounter() > 0) {
                        binding.textFirebaseCounterShopper.setText(String.valueOf(poolChatRoom.getShopperChatBadgeCounter()));
                        binding.textFirebaseCounterShopper.setVisibility(View.VISIBLE);
                    } else {
                        binding.textFirebaseCounterShopper.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.textMessageShopper.setText(context.getString(R.string.NO_MESSAGES));
                }
            } else {
                binding.layoutPoolMessageShopper.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, not captured in bind, because the holder is
            // reused for other rows.
            int position = getLayoutPosition();
            // Clicks do nothing until a listener is set through setPoolChatRoomClicked.
            if (onPoolChatRoomClicked != null) {
                PoolChatRoom poolChatRoom = poolChatRoomList.get(position);
                if (view.getId() == R.id.layout_pool_message_shopper) {
                    onPoolChatRoomClicked.onPoolChatRoomShopperClicked(poolChatRoom);
                } else if (view.getId() == R.id.layout_pool_message_som) {
                    onPoolChatRoomClicked.onPoolChatRoomSomClicked(poolChatRoom);
                }
            }
        }
    }
}
