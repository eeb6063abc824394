package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.CreditCardAdapterItemBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.utils.Utils;

import java.util.List;

/**
 * The company cards found by their last digits: the card's last four characters, its issuer icon
 * and the card holder's name and picture.
 */
public class CreditCardsAdapter extends ArrayAdapter<ShopperCard> {

    public CreditCardsAdapter(Context context, List<ShopperCard> shopperCards) {
        super(context, 0, shopperCards);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CreditCardAdapterItemBinding binding = convertView == null
                ? CreditCardAdapterItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : CreditCardAdapterItemBinding.bind(convertView);
        ShopperCard card = getItem(position);

        String cardName = Utils.checkStringNotNullOrEmpty(card.name) && card.name.length() > 4
                ? card.name.substring(card.name.length() - 4) : card.name;
        binding.textviewCardname.setText(getContext().getString(R.string.PAYMENT_METHOD_CARD_DISPLAY_NAME, cardName));

        if (card.iconSet != null) {
            ImageLoader.with(getContext()).load(card.iconSet.getCorrectDensityIcon())
                    .error(R.drawable.mimerix_card).into(binding.cardPlaceholder);
        } else {
            binding.cardPlaceholder.setImageResource(R.drawable.mimerix_card);
        }

        if (card.cardHolder != null) {
            binding.textviewCardholder.setText(card.cardHolder.getFullName());
            if (Utils.checkStringNotNullOrEmpty(card.cardHolder.getPictureUrl())) {
                ImageLoader.with(getContext()).load(card.cardHolder.getPictureUrl()).into(binding.clientAvatar);
            } else {
                ImageLoader.with(getContext()).load((String) null).into(binding.clientAvatar);
            }
        } else {
            binding.textviewCardholder.setText(null);
            ImageLoader.with(getContext()).load((String) null).into(binding.clientAvatar);
        }
        return binding.getRoot();
    }
}
