/*
 * Fills a recent-order row layout from a RecentOrderModel and hides its chevron and chat counter.
 * init shows the order id, interval and branch. It shows the picking and delivery blocks only when
 * their data is present, and adds a multiplier mark to each title when one is given. The store
 * logo background is tinted with the store color or a placeholder color, and the store image is
 * loaded into the row. Each init call inflates a fresh binding into this view, so it should be
 * called once.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ItemRecentOrderRowBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.ui.recentorders.RecentOrderModel;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.LabelExtKt;
import com.evtenix.shopper.android.utils.MutiplierExtKt;
import com.evtenix.shopper.android.utils.Utils;

/**
 * Read-only summary row of a recent order.
 */
public class CustomOrderView extends LinearLayout {

    /**
     * Set by init; gives access to every view of the inflated row.
     */
    private ItemRecentOrderRowBinding binding;

    public CustomOrderView(Context context) {
        super(context);
    }

    public CustomOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(RecentOrderModel model) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = ItemRecentOrderRowBinding.inflate(layoutInflater, this, true);
        binding.imageChevronRight.setVisibility(View.GONE);
        binding.textRecentOrderChatCounter.setVisibility(View.GONE);

        binding.textOrderUuid.setText(model.getOrderUuid());
        binding.textOrderInterval.setText(model.getOrderInterval());
        binding.textOrderBranch.setText(model.getOrderBranch());

        // The picking block depends on a non-null delivered quantity, whose count text comes from
        // generatePickingDescription; a null quantity hides the whole block.
        if (model.getDeliveredProductsQuantity() != null) {
            // With a non-empty multiplier the PICKING title is built as a span by applySpannable;
            // otherwise it is the plain string.
            if (Utils.checkStringNotNullOrEmpty(model.getPickingMultiplier())) {

                SpannableStringBuilder spannableTitle = MutiplierExtKt.applySpannable(getContext().getString(R.string.PICKING), model.getPickingMultiplier());
                binding.textOrderPickingDescription.setText(spannableTitle);
            } else {
                String title = getContext().getString(R.string.PICKING);
                binding.textOrderPickingDescription.setText(title);
            }
            String productsCount = LabelExtKt.generatePickingDescription(getContext(), model.getDeliveredProductsQuantity());
            binding.textOrderPickingValue.setText(productsCount);
            binding.layoutOrderPickingDescription.setVisibility(View.VISIBLE);
        } else {
            binding.layoutOrderPickingDescription.setVisibility(View.GONE);
        }

        // The delivery block appears only for a non-empty locality, which is also shown as its
        // value text.
        if (Utils.checkStringNotNullOrEmpty(model.getOrderLocality())) {
            if (Utils.checkStringNotNullOrEmpty(model.getDeliveryMultiplier())) {
                SpannableStringBuilder spannableTitle = MutiplierExtKt.applySpannable(getContext().getString(R.string.DELIVERY), model.getDeliveryMultiplier());
                binding.textOrderDeliveryDescription.setText(spannableTitle);
            } else {
                String title = getContext().getString(R.string.DELIVERY);
                binding.textOrderDeliveryDescription.setText(title);
            }
            binding.textOrderDeliveryValue.setText(model.getOrderLocality());
            binding.layoutOrderDeliveryDescription.setVisibility(View.VISIBLE);
        } else {
            binding.layoutOrderDeliveryDescription.setVisibility(View.GONE);
        }



        FirebaseUtils.getInstance().getCounterForSpecificRoomOnSpecificOrderUUID("som", model.getOrderUuid());

        int colorPlaceholder;
        // The store color is expected as hex digits without a leading '#', e.g. "1E88E5" becomes
        // "#1E88E5"; Color.parseColor throws IllegalArgumentException on text it cannot read.
        if (Utils.checkStringNotNullOrEmpty(model.getOrderStoreColor())) {
            colorPlaceholder = Color.parseColor("#" + model.getOrderStoreColor());
        } else {
            colorPlaceholder = ActivityCompat.getColor(getContext(), R.color.title_text_placeholder);
        }
        binding.backgroundOrderStore.setColorFilter(colorPlaceholder);
        ImageLoader.with(getContext()).load(model.getOrderStoreImageUrl()).into(binding.imageOrderStore);

    }
}
