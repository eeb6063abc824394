/*
 * Adapts a single list of wrapped entries (date headers, pool delivery orders and an "empty"
 * message) into a RecyclerView of three row kinds. Callers fill the list through the add methods,
 * and the adapter takes each row's view type from the wrapper's Type ordinal. That view type picks
 * both the holder built in onCreateViewHolder and the bind call in onBindViewHolder. Order rows
 * colour themselves from PoolDeliveriesUtils, show picker details and status, and report taps to
 * the OnOrderClicked callback.
 */
package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.PoolDeliveryEmptyItemRowBinding;
import com.evtenix.shopper.android.databinding.PoolDeliveryHeaderItemRowBinding;
import com.evtenix.shopper.android.databinding.PoolDeliveryItemRowBinding;
import com.evtenix.shopper.android.entity.orders.OrderHomeWrapper;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.interfaces.OnOrderClicked;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.android.utils.ViewExtKt;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoolDeliveriesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These three constants are compared against OrderHomeWrapper.Type ordinals returned by
     * getItemViewType, so each must equal the declared position of its matching enum value.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ORDER = 1;
    private final static int TYPE_EMPTY = 5;
    /**
     * Public arguments for addEmptyView; they choose which empty message is added.
     */
    public final static int TYPE_DELIVERY_PENDING = 0;
    public final static int TYPE_DELIVERY_ACCEPTED = 1;
    /**
     * Shared by the add methods, the bind calls and the click handlers. The synchronized wrapper
     * makes each single call atomic, but a size check followed by get is not.
     */
    private final List<OrderHomeWrapper> objects = Collections.synchronizedList(new ArrayList<>());
    /**
     * Stays null until setOnOrderClicked is called; the row click handler checks for null before
     * calling it.
     */
    private OnOrderClicked onOrderClicked;
    private Context context;
    private LayoutInflater inflater;

    public PoolDeliveriesRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnOrderClicked(OnOrderClicked onOrderClicked) {
        this.onOrderClicked = onOrderClicked;
    }

    /**
     * None of the add or clear methods notify the RecyclerView, so the caller must notify the
     * adapter after changing the list.
     */
    public void addOrder(OrderResponse value) {
        OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.ORDER, value);
        this.objects.add(orderHomeWrapper);
    }

    /**
     * Inserts rather than appends, shifting later entries down. For example, on a list of two
     * orders, addHeader(d, 0) puts the header first and the orders at 1 and 2. The position must
     * lie in 0..size, or the list throws IndexOutOfBoundsException.
     */
    public void addHeader(String date, int position) {
        OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.HEADER, date);
        this.objects.add(position, orderHomeWrapper);
    }

    public void addEmptyView(int emptyType) {
        String text;
        // Any value other than TYPE_DELIVERY_PENDING falls through to the accepted-delivery
        // message.
        if (emptyType == TYPE_DELIVERY_PENDING) {
            text = context.getString(R.string.EMPTY_POOL_DELIVERY_PENDING);
        } else {
            text = context.getString(R.string.EMPTY_POOL_DELIVERY_ACCEPTED);
        }
        OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.EMPTY, text);
        this.objects.add(orderHomeWrapper);
    }

    public void clear() {
        this.objects.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than header or empty gets an order row, while onBindViewHolder below
        // ignores types it does not list.
        switch (viewType) {
            case TYPE_HEADER:
                PoolDeliveryHeaderItemRowBinding headerBinding = PoolDeliveryHeaderItemRowBinding.inflate(inflater, parent, false);
                return new HeaderHolder(headerBinding);
            case TYPE_EMPTY:
                PoolDeliveryEmptyItemRowBinding emptyBinding = PoolDeliveryEmptyItemRowBinding.inflate(inflater, parent, false);
                return new EmptyHolder(emptyBinding);
            default:
                PoolDeliveryItemRowBinding binding = PoolDeliveryItemRowBinding.inflate(inflater, parent, false);
                return new PoolOrdersViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderHolder headerHolder = (HeaderHolder) viewHolder;
                headerHolder.bind(objects.get(position));
                break;
            case TYPE_ORDER:
                PoolOrdersViewHolder poolOrdersViewHolder = (PoolOrdersViewHolder) viewHolder;
                poolOrdersViewHolder.bind(objects.get(position));
                break;
            case TYPE_EMPTY:
                EmptyHolder emptyHolder = (EmptyHolder) viewHolder;
                emptyHolder.bind(objects.get(position));
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        return objects.get(position).getType().ordinal();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        private PoolDeliveryHeaderItemRowBinding binding;

        public HeaderHolder(PoolDeliveryHeaderItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Expects the wrapper to hold a String; any other object fails with ClassCastException.
         */
        public void bind(OrderHomeWrapper wrapper) {
            String text = (String) wrapper.getObject();
            binding.textViewHeader.setText(text);
        }
    }

    public class PoolOrdersViewHolder extends RecyclerView.ViewHolder {

        private PoolDeliveryItemRowBinding binding;
        /**
         * One-element array handed to ImageViewer in showPicker; loadImage overwrites slot 0 with
         * the current picker's URL.
         */
        private String[] avatar = new String[1];

        public PoolOrdersViewHolder(PoolDeliveryItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(OrderHomeWrapper wrapper) {
            OrderResponse orderResponse = (OrderResponse) wrapper.getObject();

            // The same derived colour is used for the side bar and, for non-pending orders, the
            // status text.
            int position = PoolDeliveriesUtils.getPosition(orderResponse.getUuid(), orderResponse.getDeliveryIndex());
            int color = PoolDeliveriesUtils.getOrderColor(context, position);
            binding.viewOrderColor.setBackgroundColor(color);

            if (orderResponse.getPicker() != null) {
                loadImage(orderResponse.getPicker().getProfilePictureUrl());

                if (Utils.checkStringNotNullOrEmpty(orderResponse.getPicker().getFullName())) {
                    // Only the name part is bolded. With the name "Ana", the text is "Ana " plus
                    // the picker label, and the span covers characters 0 to 3.
                    SpannableString spannableString = new SpannableString(orderResponse.getPicker().getFullName() + " " + context.getString(R.string.PICKER));
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, orderResponse.getPicker().getFullName().length(), 0);
                    binding.textViewAuthor.setText(spannableString);
                }
                showGiftIcon(orderResponse.getOrderKind());
            } else {
                // Holders are recycled, so a row without a picker must clear the image, tap
                // action, author text and gift icon left over from an earlier order.
                binding.profileImage.setImageURI((String) null);
                binding.profileImage.setOnClickListener(null);
                binding.textViewAuthor.setText("");
                binding.imageViewGiftIcon.setVisibility(View.GONE);
            }

            binding.textViewStatus.setText(PoolDeliveriesUtils.getOrderStatus(context, orderResponse.getDeliveryStatus()));

            if (orderResponse.isPending()) {
                binding.textViewStatus.setBackgroundResource(R.drawable.background_red_rounded);
                // 0xffffffff is opaque white, shown over the red rounded background for pending
                // orders.
                binding.textViewStatus.setTextColor(0xffffffff);
            } else {
                binding.textViewStatus.setTextColor(color);
                binding.textViewStatus.setBackground(null);
            }

            if (Utils.checkStringNotNullOrEmpty(orderResponse.getUuid())) {
                binding.textViewOrderId.setText(orderResponse.getUuid());
            }

            if (orderResponse.isDeliveryPoolEnabled()) {
                ViewExtKt.setSafeOnClickListener(binding.getRoot(), view -> {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // any moves since binding. The instanceof test then guards against that
                    // position now holding a header or empty entry.
                    int pos = getLayoutPosition();
                    if (onOrderClicked != null && objects.get(pos).getObject() instanceof OrderResponse) {
                        OrderResponse order = (OrderResponse) objects.get(pos).getObject();
                        onOrderClicked.onOrderClicked(view, pos, order);
                    }
                    // The listener type needs a return value; nothing meaningful is returned.
                    return null;
                });
                binding.getRoot().setAlpha(1.0f);
            } else {
                binding.getRoot().setOnClickListener(null);
                // Pool-disabled orders lose their click action and are drawn at 40% opacity to
                // look inactive.
                binding.getRoot().setAlpha(0.4f);
            }
        }

        private void showGiftIcon(String orderKind) {
            // The comparison ignores case, so "gift_order" also shows the icon; a null kind hides
            // it.
            if (orderKind == null || !orderKind.equalsIgnoreCase("GIFT_ORDER")) {
                binding.imageViewGiftIcon.setVisibility(View.GONE);
            } else {
                binding.imageViewGiftIcon.setVisibility(View.VISIBLE);
            }
        }

        private void loadImage(String avatarUrl) {
            // setRoundAsCircle makes the image a circle, so the corner radius has no visible
            // effect. The hierarchy is rebuilt on every bind, and the avatar placeholder shows
            // until the URL loads.
            RoundingParams rp = RoundingParams.fromCornersRadius(5f);
            rp.setRoundAsCircle(true);
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(context.getResources())
                    .setRoundingParams(rp)
                    .setPlaceholderImage(R.drawable.avatar)
                    .build();
            binding.profileImage.setHierarchy(hierarchy);
            binding.profileImage.setImageURI(avatarUrl);
            // A tap-to-enlarge action is only attached when there is a non-empty URL to show.
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                this.avatar[0] = avatarUrl;
                ViewExtKt.setSafeOnClickListener(binding.profileImage, v -> {
                    showPicker(0);
                    return null;
                });
            }
        }


        /**
         * ImageViewer shows the avatar array starting at startPosition; with one element, only 0
         * is a valid start.
         */
        protected void showPicker(int startPosition) {
            new ImageViewer.Builder<>(context, avatar)
                    .setStartPosition(startPosition)
                    .show();
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {

        private PoolDeliveryEmptyItemRowBinding binding;

        public EmptyHolder(PoolDeliveryEmptyItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Shows the message chosen in addEmptyView; like the header row, it casts the wrapped
         * object to String.
         */
        public void bind(OrderHomeWrapper wrapper) {
            String text = (String) wrapper.getObject();
            binding.textViewEmptyText.setText(text);
        }
    }
}
