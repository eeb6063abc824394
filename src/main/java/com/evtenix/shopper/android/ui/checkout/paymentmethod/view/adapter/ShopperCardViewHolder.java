/*
 * Binds one saved payment card row in a RecyclerView list. It shows a masked label ending with the
 * last four characters of the card name and loads the card icon, falling back to a default
 * drawable. It picks a caption based on whether this holder was built for another person's card,
 * and copies the item's checked flag into the checkbox. A tap flips the wrapper's checked flag
 * first, then notifies the activity-level listener with the card, then the adapter-level listener.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.CardLayoutItemBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.PaymentMethodActivity;
import com.evtenix.shopper.android.utils.Utils;

public class ShopperCardViewHolder extends RecyclerView.ViewHolder
{
    private CardLayoutItemBinding binding;
    /**
     * Only the second constructor sets this flag, and it only changes the caption chosen in bind;
     * holders from the first constructor keep false.
     */
    private boolean othercard = false;
    /**
     * Receives the tapped card on every click, after the item's checked flag has already been
     * flipped.
     */
    private final PaymentMethodActivity.OnClickSelectedItemListener onSelectedItemListener;

    public ShopperCardViewHolder(CardLayoutItemBinding paymentMethodItemBinding,
                                 PaymentMethodActivity.OnClickSelectedItemListener onSelectedItemListener)
    {
        super(paymentMethodItemBinding.getRoot());
        binding = paymentMethodItemBinding;
        this.onSelectedItemListener = onSelectedItemListener;
    }

    public ShopperCardViewHolder(CardLayoutItemBinding paymentMethodItemBinding, boolean othercard,
                                 PaymentMethodActivity.OnClickSelectedItemListener onSelectedItemListener)
    {
        super(paymentMethodItemBinding.getRoot());
        binding = paymentMethodItemBinding;
        this.onSelectedItemListener = onSelectedItemListener;
        this.othercard = othercard;
    }

    public void bind(final PaymentItemWrapper item, PaymentAdapter.OnSelectItemListener onSelectItemListener)
    {
        // The click listener is replaced on each bind so a recycled view always acts on the item
        // it currently shows.
        itemView.setOnClickListener(v -> {
            boolean isSelected = !item.isChecked();
            item.setChecked(isSelected);
            onSelectedItemListener.onClickSelectedItem(item.getShopperCard());
            onSelectItemListener.onSelect();
        });

        ShopperCard shopperCard = item.getShopperCard();

        if (shopperCard != null) {
            // A name longer than four characters is cut to its tail, so "Visa 1234" becomes "1234"
            // and displays as "•••• 1234". A name of four or fewer characters, or one failing the
            // check, is shown unchanged.
            String displayName = Utils.checkStringNotNullOrEmpty(shopperCard.name) &&
                    shopperCard.name.length() > 4
                    ? shopperCard.name.substring(shopperCard.name.length() - 4)
                    : shopperCard.name;
            binding.cardName.setText(String.format("•••• %s", displayName));

            // Without an icon set the default card drawable is loaded, and the same drawable is
            // the error fallback in both branches.
            if (shopperCard.iconSet != null) {
                ImageLoader.with(itemView.getContext())
                        .error(R.drawable.mimerix_card)
                        .load(shopperCard.iconSet.getCorrectDensityIcon())
                        .into(binding.cardPlaceholder);
            } else {
                ImageLoader.with(itemView.getContext())
                        .error(R.drawable.mimerix_card)
                        .load(R.drawable.mimerix_card)
                        .into(binding.cardPlaceholder);
            }
        }

        // The other-card caption is formatted with the card holder's full name and is used only
        // when the flag is set and a card is present; every other case gets the generic card
        // caption.
        String textPaymentMethod = othercard && shopperCard != null
                ? itemView.getContext().getString(R.string.PAYMENT_METHOD_MIMERIX_OTHER_SELECTED,
                shopperCard.cardHolder.getFullName()) : itemView.getContext().getString(
                R.string.PAYMENT_METHOD_MIMERIX_CARD);
        binding.cardToken.setText(textPaymentMethod);

        // The checkbox is set on every bind because rows are recycled and would otherwise keep the
        // previous item's state.
        final boolean selected = item.isChecked();
        binding.checkBox.setChecked(selected);
    }
}
