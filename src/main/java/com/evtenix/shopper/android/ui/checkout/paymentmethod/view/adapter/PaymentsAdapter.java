/*
 * Older ListView adapter that shows each ShopperCard as a row with a type label, a name or its
 * last four characters, a check box and an icon. A single selectedPosition decides which row is
 * checked, and setSelectedPosition redraws the whole list. Rows are recycled through a ViewHolder
 * stored in each view's tag.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.CardLayoutItemBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.utils.Utils;

import java.util.List;

@Deprecated
public class PaymentsAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor is used directly, so addItem and clear change the
     * caller's list.
     */
    List<ShopperCard> paymentCards;
    /**
     * INVALID_POSITION (-1) means no row is checked.
     */
    int selectedPosition = AdapterView.INVALID_POSITION;
    LayoutInflater inflater;
    /**
     * Type labels are read from resources once, in the constructor.
     */
    String typeMimerix;
    String typePersonal;
    String typePartner;


    public PaymentsAdapter(Context context, List<ShopperCard> cards) {
        this.paymentCards = cards;
        inflater = LayoutInflater.from(context);
        this.typeMimerix = context.getString(R.string.PAYMENT_METHOD_MIMERIX_CARD);
        this.typePersonal = context.getString(R.string.PAYMENT_METHOD_PERSONAL);
        this.typePartner = context.getString(R.string.PAYMENT_METHOD_PARTNER);
    }

    public void addItem(ShopperCard card) {
        this.paymentCards.add(card);
        notifyDataSetChanged();
    }

    /**
     * Removes all cards and notifies the view.
     */
    public void clear(){
        this.paymentCards.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paymentCards.size();
    }

    @Override
    public ShopperCard getItem(int position) {
        return paymentCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a row's id changes when items are inserted before it.
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View vi = convertView;
        // A new binding is inflated only when there is no view to recycle; a recycled view gets
        // its holder back from the tag.
        if (convertView == null) {
            CardLayoutItemBinding itemBinding = CardLayoutItemBinding.inflate(inflater, viewGroup, false);
            vi = itemBinding.getRoot();
            holder = new ViewHolder(itemBinding);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        fillItemType(position, holder);
        return vi;
    }

    private void fillItemType(int position, ViewHolder holder) {
        ShopperCard shopperCard = getItem(position);
        if (shopperCard != null) {
            holder.bind(shopperCard, selectedPosition == position);
        }
    }

    class ViewHolder {
        private final CardLayoutItemBinding binding;

        public ViewHolder(CardLayoutItemBinding binding) {
            this.binding = binding;
        }

        public void bind(ShopperCard shopperCard, boolean selected) {
            String type;
            String lastFou;
            if (shopperCard.cardType != null) {
                switch (shopperCard.cardType) {
                    case PERSONAL:
                        type = typePersonal;
                        lastFou = shopperCard.name;
                        break;
                    case STOREBRANCH:
                        type = typePartner;
                        lastFou = shopperCard.name;
                        break;
                    // Unknown types fall through to the Mimerix label.
                    case MIMERIX:
                    default:
                        type = typeMimerix;
                        // Mimerix names longer than four characters show only the last four; for
                        // example "12345678" shows "5678". Shorter names are shown whole.
                        if (Utils.checkStringNotNullOrEmpty(shopperCard.name) && shopperCard.name.length() > 4) {
                            lastFou = shopperCard.name.substring(shopperCard.name.length() - 4);
                        } else {
                            lastFou = shopperCard.name;
                        }
                        break;
                }
            } else {
                // Without a card type the label is empty and the full name is shown.
                type = "";
                lastFou = shopperCard.name;
            }

            // The name view is only made visible, never hidden; its text is cleared when this
            // card has no name, so a recycled row does not keep a previous card's name.
            if (Utils.checkStringNotNullOrEmpty(lastFou)) {
                this.binding.cardName.setText(lastFou);
                this.binding.cardName.setVisibility(View.VISIBLE);
            } else {
                this.binding.cardName.setText("");
            }
            this.binding.cardToken.setText(type);

            this.binding.checkBox.setChecked(selected);
            // The error drawable is the fallback when the icon fails to load, and the same
            // drawable is loaded directly when the card has no icon set.
            if (shopperCard.iconSet != null) {
                ImageLoader.with(this.binding.getRoot().getContext()).error(R.drawable.mimerix_card).load(shopperCard.iconSet.getCorrectDensityIcon()).into(this.binding.cardPlaceholder);
            } else {
                ImageLoader.with(this.binding.getRoot().getContext()).error(R.drawable.mimerix_card).load(R.drawable.mimerix_card).into(this.binding.cardPlaceholder);
            }

        }
    }
}
