/*
 * Binds a text instruction row, optionally tied to a product, from either the stored instruction
 * entity or the recent-instructions UI model. Both paths show or hide the product section
 * according to whether a product is present, then fill in the author avatar, name and role and the
 * instruction text. Only the entity path shows the mark-as-read checkbox and wires the caller's
 * listener; the UI-model path always hides it.
 */
package com.evtenix.shopper.android.adapters.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.InstructionItemBinding;
import com.evtenix.shopper.android.entity.orders.ProductBrief;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionDetailModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.ProductModel;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;

public class InstructionViewHolder extends GenericViewHolder {

    private InstructionItemBinding binding;

    public InstructionViewHolder(InstructionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A null product hides the whole product section. hideMark controls whether the checkbox row
     * is visible, and the listener receives the user's check changes.
     */
    public void bind(OrderInstruction instruction, ProductBrief product, boolean hideMark,
                     CompoundButton.OnCheckedChangeListener listener) {
        if (product != null) {
            binding.productLayout.setVisibility(View.VISIBLE);
            binding.productName.setText(product.getName());
            // The product's price is shown exactly as the entity provides it, without formatting
            // here.
            binding.productPrice.setText(product.getPrice());

            // The product image is loaded with the image_placeholder drawable shown until it
            // arrives, and is fitted inside the view.
            ImageLoader.with(itemView.getContext())
                    .load(product.getPictureUrl())
                    .placeholder(R.drawable.image_placeholder)
                    .fitCenter()
                    .centerInside()
                    .into(binding.productImage);
        } else {
            // Hiding the layout is enough, because the next bind that has a product sets the name,
            // price and image again.
            binding.productLayout.setVisibility(View.GONE);
        }

        binding.authorName.setText(instruction.getAuthorName());
        binding.authorRole.setText(instruction.getAuthorRole());

        ImageLoader.with(itemView.getContext())
                .load(instruction.getAuthorPictureUrl())
                .resize(256, 256)
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(binding.authorImageview);

        binding.instructionTextview.setText(instruction.getText());

        // The listener is attached after the initial check state is set, so a recycled holder does
        // not report that programmatic change to the new listener.
        binding.markAsReadCheckbox.setOnCheckedChangeListener(null);
        binding.markAsReadCheckbox.setChecked(instruction.getStatus() == InstructionStatus.READ);
        binding.markAsReadCheckbox.setOnCheckedChangeListener(listener);

        // Visibility is set on both branches so a recycled holder does not keep the previous row's
        // setting.
        if (hideMark) {
            binding.layoutMarkAsRead.setVisibility(View.GONE);
        } else {
            binding.layoutMarkAsRead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds from the UI model; a missing product hides its section, and the mark-as-read control
     * is always hidden.
     */
    public void bind(OrderInstructionModel model) {
        OrderInstructionDetailModel instructionDetail = model.getOrderInstructionDetail();
        ProductModel productModel = instructionDetail.getProduct();

        if (productModel != null) {
            binding.productLayout.setVisibility(View.VISIBLE);
            binding.productName.setText(productModel.getName());
            // With no price the price text is cleared so a recycled row shows no previous row's
            // value.
            AmountModel amountModel = productModel.getPrice();
            if (amountModel != null) {
                // The price text is the currency code, a space, and the amount formatted for the
                // injected default locale by formatCurrency.
                String textPrice = String.format("%s %s",
                        amountModel.getCurrencyCode(),
                        CurrencyUtilsKt.formatCurrency(amountModel, Injection.getDefaultLocale()));
                binding.productPrice.setText(textPrice);
            } else {
                binding.productPrice.setText("");
            }

            ImageLoader.with(itemView.getContext())
                    .load(productModel.getImage())
                    .placeholder(R.drawable.image_placeholder)
                    .fitCenter()
                    .centerInside()
                    .into(binding.productImage);
        } else {
            binding.productLayout.setVisibility(View.GONE);
        }

        binding.authorName.setText(model.getAuthor().getName());
        binding.authorRole.setText(model.getAuthor().getRole());

        ImageLoader.with(itemView.getContext())
                .load(model.getAuthor().getPictureUrl())
                .resize(256, 256)
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(binding.authorImageview);

        binding.instructionTextview.setText(instructionDetail.getText());

        // Rows from the UI model are never markable, so the control is always hidden.
        binding.layoutMarkAsRead.setVisibility(View.GONE);
    }

    /**
     * Inflates without attaching to the parent, leaving RecyclerView to add the row.
     */
    public static InstructionViewHolder create(ViewGroup parent) {
        return new InstructionViewHolder(InstructionItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false)
        );
    }
}
