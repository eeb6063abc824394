package com.evtenix.shopper.android.ui.orders.delivery.bags;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityConfirmBagsBinding;
import com.evtenix.shopper.android.databinding.ItemConfirmBagsAdapterBinding;
import com.evtenix.shopper.android.entity.responses.Bag;
import com.evtenix.shopper.android.entity.responses.OrderBag;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.ui.BaseActivity;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Before the ride the driver checks the bags handed over against the ones the picker packed (the
 * order's order_bags) and confirms them; the caller gets RESULT_OK.
 */
public class ConfirmBagsActivity extends BaseActivity {

    private ActivityConfirmBagsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmBagsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.CONFIRM_BAGS_TITLE));
        PoolDeliveriesUtils.setupToolbar(this, toolBar);

        binding.recyclerViewConfirmBags.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewConfirmBags.setAdapter(new OrderBagsAdapter(getOrderBags()));

        binding.buttonConfirmBags.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    /**
     * The bags the picker used, stored as JSON on the delivery order's row; empty when none.
     */
    private List<OrderBag> getOrderBags() {
        List<OrderBag> orderBags = null;
        Cursor cursor = getContentResolver().query(Order.CONTENT_URI, new String[]{Order.ORDER_BAGS},
                "id = ? AND type = ?", new String[]{orderId, OrderTypes.DELIVERY.name()}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                orderBags = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(Order.ORDER_BAGS)),
                        new TypeToken<List<OrderBag>>() {}.getType());
            }
            cursor.close();
        }
        return orderBags != null ? orderBags : new ArrayList<>();
    }

    static class OrderBagsAdapter extends RecyclerView.Adapter<OrderBagsAdapter.OrderBagViewHolder> {

        private final List<OrderBag> orderBags;

        OrderBagsAdapter(List<OrderBag> orderBags) {
            this.orderBags = orderBags;
        }

        @Override
        public OrderBagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderBagViewHolder(ItemConfirmBagsAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(OrderBagViewHolder holder, int position) {
            holder.bind(orderBags.get(position));
        }

        @Override
        public int getItemCount() {
            return orderBags.size();
        }

        static class OrderBagViewHolder extends RecyclerView.ViewHolder {

            private final ItemConfirmBagsAdapterBinding binding;

            OrderBagViewHolder(ItemConfirmBagsAdapterBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            void bind(OrderBag orderBag) {
                Bag bag = orderBag.getBag();
                binding.textBagName.setText(bag.getName());
                binding.textBagDescription.setText(bag.getDescription());
                if (Utils.checkStringNotNullOrEmpty(bag.getSize())) {
                    binding.textBagSize.setText(bag.getSize());
                    binding.textBagSize.setVisibility(View.VISIBLE);
                } else {
                    binding.textBagSize.setVisibility(View.GONE);
                }
                // Same look as the bags chosen at checkout: the bag's icon, else its colour.
                if (bag.getImageSet() != null && Utils.checkStringNotNullOrEmpty(bag.getImageSet().getCorrectDensityIcon())) {
                    ImageLoader.with(itemView.getContext())
                            .error(R.drawable.bag_overlay)
                            .load(bag.getImageSet().getCorrectDensityIcon())
                            .into(binding.imageBag);
                } else if (Utils.checkStringNotNullOrEmpty(bag.getColor())) {
                    binding.imageBag.setColorFilter(Color.parseColor("#" + bag.getColor()), PorterDuff.Mode.MULTIPLY);
                }
                binding.textQuantityBag.setText(String.valueOf(orderBag.getQuantity()));
            }
        }
    }
}
