/*
 * RecyclerView adapter for the payment method list; it keeps the index of the checked row in
 * selectedPosition. Each wrapper's type ordinal picks the view type, and onCreateViewHolder builds
 * a card, generic or add-other holder for it. Taps on card rows go through an OnSelectItemListener
 * that moves the check mark. updatePaymentItemWrappers replaces the list and re-checks the row
 * matching a given card. insertItem re-selects a card returned from the add-card flow, or adds it
 * just before the add-other row.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.CardLayoutItemAddOtherBinding;
import com.evtenix.shopper.android.databinding.CardLayoutItemBinding;
import com.evtenix.shopper.android.databinding.CardLayoutItemGenericBinding;
import com.evtenix.shopper.android.databinding.OrdersSeparatorItemRowBinding;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.PaymentMethodActivity;
import com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter.SeparatorViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are compared with the type ordinals returned by getItemViewType, so they must
     * follow the declaration order of PaymentItemWrapper.Type.
     */
    private final int ITEM_STOREBRANCH=0;
    private final int ITEM_MIMERIX=1;
    private final int ITEM_PERSONAL=2;
    private final int ITEM_SEPARATOR=3;
    private final int ITEM_ADD_OTHER_CARDS=4;
    private final int ITEM_MIMERIX_OTHER=5;
    private final LayoutInflater inflater;
    private final PaymentMethodActivity.OnClickSelectedItemListener onSelectedItemListener;
    private final PaymentMethodActivity.OnClickListener onClickListener;
    /**
     * Starts as an empty synchronized list, but updatePaymentItemWrappers replaces it with the
     * caller's list.
     */
    private List<PaymentItemWrapper> paymentItemWrapperList;
    /**
     * Index of the checked row, or NO_POSITION (-1) when no row is checked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public PaymentAdapter(final Context context, final PaymentMethodActivity.OnClickSelectedItemListener onSelectedItemListener, final PaymentMethodActivity.OnClickListener onClickListener) {
        inflater = LayoutInflater.from(context);
        paymentItemWrapperList = Collections.synchronizedList(new ArrayList<PaymentItemWrapper>(0));
        this.onSelectedItemListener = onSelectedItemListener;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any view type not listed, including ITEM_SEPARATOR, gets a separator row.
        switch (viewType) {
            case ITEM_MIMERIX:
                return new ShopperCardViewHolder(CardLayoutItemBinding.inflate(inflater, parent, false), onSelectedItemListener);
            case ITEM_PERSONAL:
                return new GenericCheckedViewHolder(CardLayoutItemGenericBinding.inflate(inflater, parent, false), true, onSelectedItemListener);
            case ITEM_STOREBRANCH:
                return new GenericCheckedViewHolder(CardLayoutItemGenericBinding.inflate(inflater, parent, false), onSelectedItemListener);
            case ITEM_ADD_OTHER_CARDS:
                return new GenericViewHolder(CardLayoutItemAddOtherBinding.inflate(inflater, parent, false), onClickListener);
            case ITEM_MIMERIX_OTHER:
                return new ShopperCardViewHolder(CardLayoutItemBinding.inflate(inflater, parent, false), true, onSelectedItemListener);
            default:
                return new SeparatorViewHolder(OrdersSeparatorItemRowBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PaymentItemWrapper paymentItemWrapper = paymentItemWrapperList.get(position);
        // A new listener is made on each bind, and it reads the holder's current adapter position
        // when tapped, so the index stays right after rows are inserted above it.
        OnSelectItemListener onSelectItemListener = new OnSelectItemListener(){
                @Override
                public void onSelect() {
                    int position = holder.getAdapterPosition();
                    // Tapping a different row checks it, unchecks the previous one and redraws
                    // both. For example, with selectedPosition 2, a tap at 4 checks 4, unchecks 2,
                    // and selectedPosition becomes 4.
                    if(position!=selectedPosition) {
                        paymentItemWrapperList.get(position).setChecked(true);
                        if (selectedPosition != RecyclerView.NO_POSITION) {
                            paymentItemWrapperList.get(selectedPosition).setChecked(false);
                        }
                        notifyItemChanged(position);
                        notifyItemChanged(selectedPosition);
                        selectedPosition = position;
                    }
                    else{
                        notifyItemChanged(position);
                        selectedPosition = position;
                    }
                }
            };
        switch (paymentItemWrapper.getType()) {
            case ITEM_MIMERIX:
            case ITEM_MIMERIX_OTHERS:
                ShopperCardViewHolder mimerixCardViewHolder = (ShopperCardViewHolder) holder;
                mimerixCardViewHolder.bind(paymentItemWrapper, onSelectItemListener);
                break;
            case ITEM_PERSONAL:
            case ITEM_STOREBRANCH:
                GenericCheckedViewHolder genericViewHolder = (GenericCheckedViewHolder) holder;
                genericViewHolder.bind(paymentItemWrapper, onSelectItemListener);
                break;
            case ITEM_ADD_OTHER_CARD:
                GenericViewHolder genericAddOtherCardViewHolder = (GenericViewHolder) holder;
                genericAddOtherCardViewHolder.bind(null);
                break;
            // Separator rows have nothing to bind.
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        PaymentItemWrapper paymentItemWrapper = paymentItemWrapperList.get(position);
        return paymentItemWrapper.getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return paymentItemWrapperList.size();
    }


    public void updatePaymentItemWrappers(List<PaymentItemWrapper> paymentItemWrapperList, ShopperCard shopperCard) {
        // The index is reset, then set to the last wrapper whose card matches shopperCard by type
        // and id; every other wrapper is unchecked.
        selectedPosition = RecyclerView.NO_POSITION;
        for(int itemCount=0; itemCount<paymentItemWrapperList.size(); itemCount++){
            PaymentItemWrapper paymentItemWrapper = paymentItemWrapperList.get(itemCount);
            if(isCheckeable(shopperCard, paymentItemWrapper)){
                paymentItemWrapper.setChecked(true);
                selectedPosition = itemCount;
            }
            else{
                paymentItemWrapper.setChecked(false);
            }

        }
        // With no match, the activity's stored card is cleared through the listener, so it does
        // not keep a card that is absent from the new list.
        if (selectedPosition == -1){
            onSelectedItemListener.onClickSelectedItem(null);
        }
        // The caller's list itself is kept, so later inserts change that list too.
        this.paymentItemWrapperList = paymentItemWrapperList;
        notifyDataSetChanged();

    }

    /**
     * A wrapper is checkable when its card matches shopperCard by type and id.
     */
    private boolean isCheckeable(final ShopperCard shopperCard, final PaymentItemWrapper paymentItemWrapper) {
        return shopperCard != null &&
                paymentItemWrapper.getShopperCard() != null &&
                paymentItemWrapper.getShopperCard().cardType == shopperCard.cardType &&
                paymentItemWrapper.getShopperCard().id.equals(shopperCard.id);
    }

    public void insertItem(final PaymentItemWrapper paymentItemWrapper) {
        // The incoming wrapper is marked checked whether it is added or an existing row is
        // re-selected.
        paymentItemWrapper.setChecked(true);
        // isAlreadyAdded compares ids only, while the loop below also requires the same card type.
        if(isAlreadyAdded(paymentItemWrapper)){
            int index1 =-1;
            int index2 =-1;
            for(int itemCount =0; itemCount < paymentItemWrapperList.size(); itemCount++){
                PaymentItemWrapper paymentItemWrapper1 = paymentItemWrapperList.get(itemCount);
                // If the matching row is already checked nothing changes. Otherwise that row
                // becomes checked, any other checked row is unchecked, and both are redrawn.
                if(isTheSameObject(paymentItemWrapper, paymentItemWrapper1)){
                    if(paymentItemWrapper1.isChecked()){
                        return;
                    }
                    else{
                        paymentItemWrapper1.setChecked(true);
                        index1 = itemCount;
                    }
                }
                else{
                    if(paymentItemWrapper1.isChecked()){
                        paymentItemWrapper1.setChecked(false);
                        index2 = itemCount;
                    }
                }
            }
            if(index1 != -1){
                this.selectedPosition = index1;
                notifyItemChanged(index1);
            }
            if(index2 != -1) {
                notifyItemChanged(index2);
            }
        }
        else{

            // A new card goes in just before the add-other row. getCheckedCardPosition unchecks
            // the previous selection, and its index shifts when the insert pushes it down: with
            // add-other at 3, a checked row at 1 stays 1, while one at 4 becomes 5.
            int index = getAddOtherCardPosition();
            int index2 = getCheckedCardPosition();
            if(index2 >= index){
                index2+=1;
            }
            paymentItemWrapperList.add(index, paymentItemWrapper);
            notifyItemInserted(index);
            notifyItemChanged(index2);
            selectedPosition = index;
        }
    }

    /**
     * Matches on card type and id.
     */
    private boolean isTheSameObject(final PaymentItemWrapper paymentItemWrapper, final PaymentItemWrapper paymentItemWrapper1) {
        return paymentItemWrapper1.getShopperCard() != null && paymentItemWrapper.getShopperCard() != null && paymentItemWrapper1.getShopperCard().cardType == paymentItemWrapper.getShopperCard().cardType
                && Objects.equals(paymentItemWrapper1.getShopperCard().id, paymentItemWrapper.getShopperCard().id);
    }

    private int getCheckedCardPosition(){
        // Returns the first checked index and unchecks that row as a side effect; returns -1 when
        // no row is checked.
        for (int itemCount = 0; itemCount < paymentItemWrapperList.size(); itemCount++) {
            PaymentItemWrapper paymentItemWrapper = paymentItemWrapperList.get(itemCount);
            if (paymentItemWrapper.isChecked()) {
                paymentItemWrapper.setChecked(false);
                return itemCount;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first ITEM_ADD_OTHER_CARD row, or -1 when there is none.
     */
    private int getAddOtherCardPosition(){
        if(paymentItemWrapperList.size() > 0){
            for (int itemCount = 0; itemCount < paymentItemWrapperList.size(); itemCount++) {
                PaymentItemWrapper paymentItemWrapper = paymentItemWrapperList.get(itemCount);
                if (paymentItemWrapper.getType().equals(PaymentItemWrapper.Type.ITEM_ADD_OTHER_CARD)) {
                    return itemCount;
                }
            }
        }
        return -1;
    }
    /**
     * True when any existing row's card id equals the new card's id, whatever the card type;
     * wrappers without a card never match.
     */
    private boolean isAlreadyAdded(final PaymentItemWrapper newCard) {
        if(paymentItemWrapperList.size() > 0){
            for (int itemCount = 0; itemCount < paymentItemWrapperList.size(); itemCount++) {
                PaymentItemWrapper paymentItemWrapper = paymentItemWrapperList.get(itemCount);
                if(paymentItemWrapper.getShopperCard()!=null && newCard.getShopperCard()!=null && Objects.equals(paymentItemWrapper.getShopperCard().id, newCard.getShopperCard().id)){
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnSelectItemListener {
        void onSelect();
    }

}
