/*
 * Shows a list of bag options as cards, each with a quantity counter, and turns the edited
 * quantities into request and order objects. Each holder's plus and minus buttons change the bound
 * Bag object in place and then report it to the presenter, so the adapter's list holds the current
 * counts that the generate methods later read. Cards get extra spacing where the bag type changes
 * between neighbouring rows.
 */
package com.evtenix.shopper.android.ui.checkout;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ItemBagsAdapterBinding;
import com.evtenix.shopper.android.entity.requests.BagRequest;
import com.evtenix.shopper.android.entity.responses.Bag;
import com.evtenix.shopper.android.entity.responses.OrderBag;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.ui.checkout.contract.NumberOfBagsContract;
import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BagsRecyclerAdapter extends RecyclerView.Adapter<BagsRecyclerAdapter.BagViewHolder> {

    private final NumberOfBagsContract.Presenter presenter;
    /**
     * Starts empty so that getItemCount and the loops still work when the constructor gets no
     * usable list.
     */
    private List<? extends Bag> bagsList = new ArrayList<>();

    public BagsRecyclerAdapter(List<? extends Bag> bagsList, NumberOfBagsContract.Presenter presenter) {
        this.presenter = presenter;
        // A null or empty argument leaves the empty default in place; a non-empty one is kept by
        // reference, so quantity changes made through the holders land in the caller's Bag objects
        // too.
        if (Utils.checkListNotEmpty(bagsList)) {
            this.bagsList = bagsList;
        }
    }

    @Override
    public BagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BagViewHolder(ItemBagsAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent,  false), presenter);
    }

    @Override
    public void onBindViewHolder(BagViewHolder holder, int position) {
        // For types A, A, B, the row at position 1 gets true for the first flag, and position 2
        // gets false because it is the last row; contentEquals compares the type values character
        // by character.
        holder.bind(bagsList.get(position));
        // Wider spacing where the next bag starts a different type group
        holder.changeMargins(position < bagsList.size() -1 && !bagsList.get(position).getType().contentEquals(bagsList.get(position+1).getType()),
                position == 0);
    }

    @Override
    public int getItemCount() {
        return bagsList.size();
    }

    public void setBagList(List<? extends Bag> bagsList) {
        // Replaces the list without notifying the adapter, so the shown rows change only after the
        // caller triggers a notify.
        this.bagsList = bagsList;
    }

    /**
     * Returns true at the first bag with a positive quantity, and false for an empty list.
     */
    public boolean haveAtLeastOneBag() {
        for (Bag b : bagsList) {
            if (b.getQuantity() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the quantity of the first bag whose count is above zero, not a sum: counts 0, 3, 2
     * give 3, and it returns 0 when none is positive.
     */
    public int getQuantityBags() {
        for (Bag b : bagsList) {
            if (b.getQuantity() > 0) {
                return b.getQuantity();
            }
        }
        return 0;
    }

    /**
     * Builds one request per bag in list order, including bags whose quantity is 0.
     */
    public ArrayList<BagRequest> generateBagsRequest() {
        ArrayList<BagRequest> result = new ArrayList<>();

        for (int i = 0; i < bagsList.size(); i++) {
            result.add(new BagRequest(bagsList.get(i).getId(), bagsList.get(i).getQuantity()));
        }
        return result;
    }

    /**
     * Pairs each Bag with its current quantity, zero counts included, in list order.
     */
    public ArrayList<OrderBag> generateOrderBags() {
        ArrayList<OrderBag> result = new ArrayList<>();

        for (int i = 0; i < bagsList.size(); i++) {
            result.add( new OrderBag(bagsList.get(i), bagsList.get(i).getQuantity()));
        }
        return result;
    }

    public static class BagViewHolder extends RecyclerView.ViewHolder {

        private ItemBagsAdapterBinding binding;
        private NumberOfBagsContract.Presenter presenter;

        public BagViewHolder (ItemBagsAdapterBinding itemBinding, NumberOfBagsContract.Presenter mPresenter) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            presenter = mPresenter;
        }

        public void bind (Bag bag) {
            binding.textBagName.setText(bag.getName());
            binding.textBagDescription.setText(bag.getDescription());

            // The size line is hidden when there is no size, so it takes no space in the card.
            if (Utils.checkStringNotNullOrEmpty(bag.getSize())) {
                binding.textBagSize.setText(bag.getSize());
                binding.textBagSize.setVisibility(View.VISIBLE);
            } else {
                binding.textBagSize.setVisibility(View.GONE);
            }

            // A remote icon wins over the colour: the tint is used only when there is no icon URL,
            // and bag_overlay is shown if loading the icon fails.
            if (bag.getImageSet() != null && Utils.checkStringNotNullOrEmpty(bag.getImageSet().getCorrectDensityIcon())) {
                ImageLoader.with(itemView.getContext())
                        .error(R.drawable.bag_overlay)
                        .load(bag.getImageSet().getCorrectDensityIcon())
                        .into(binding.imageBag);
            } else if (Utils.checkStringNotNullOrEmpty(bag.getColor())) {
                // The stored colour has no leading hash; Color.parseColor throws
                // IllegalArgumentException for text it cannot parse.
                binding.imageBag.setColorFilter(Color.parseColor("#" + bag.getColor()), PorterDuff.Mode.MULTIPLY);
            }

            binding.textQuantityBag.setText(String.valueOf(bag.getQuantity()));

            // Both listeners capture this bag, so a tap edits the Bag object itself and the
            // presenter receives the updated instance.
            binding.btnDecreaseCounter.setOnClickListener(view -> {
                int quantity = bag.getQuantity();
                // The quantity never goes below 0, and a tap at 0 changes nothing and does not
                // call the presenter.
                if (quantity > 0) {
                    quantity--;
                    bag.setQuantity(quantity);
                    binding.textQuantityBag.setText(String.valueOf(quantity));
                    presenter.updateBagQuantity(bag);
                }
            });

            binding.btnIncreaseCounter.setOnClickListener(view -> {
                int quantity = bag.getQuantity();
                // No upper bound is applied when increasing.
                quantity++;
                bag.setQuantity(quantity);
                binding.textQuantityBag.setText(String.valueOf(quantity));
                presenter.updateBagQuantity(bag);
            });
        }

        /**
         * isFirst matters only when hadNextDifferent is true. The first row with a type change
         * gets 48dp top and 16dp bottom, other type-change rows get 16dp and 16dp, and all
         * remaining rows get 16dp top and 8dp bottom.
         */
        public void changeMargins(boolean hadNextDifferent, boolean isFirst) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.layoutCardBag.getLayoutParams();
            if (hadNextDifferent) {
                if (isFirst) {
                    params.setMargins(0, Utils.dpToPx(48), 0, Utils.dpToPx(16));
                }else {
                    params.setMargins(0, Utils.dpToPx(16), 0, Utils.dpToPx(16));
                }
            } else {
                params.setMargins(0, Utils.dpToPx(16), 0, Utils.dpToPx(8));
            }
            binding.layoutCardBag.setLayoutParams(params);
            binding.layoutCardBag.requestLayout();
        }
    }
}
