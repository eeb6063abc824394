/*
 * Shows one sample row: its title, quantity, stock and image, plus a confirmed or rejected mark
 * with the reject reason. bind() stores the current model as the tag of both action buttons. That
 * way the two listeners, made once per holder, always act on whichever sample the row shows now.
 * Tapping OK clears any reject reason and asks the presenter to confirm; tapping cancel marks the
 * row and asks the presenter for reject reasons. In read-only rows the buttons are hidden and no
 * listener is attached.
 */
package com.evtenix.shopper.android.ui.sampling.view.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.SamplingItemRowBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.ui.sampling.SamplingContract;
import com.evtenix.shopper.android.ui.sampling.model.SamplingModel;
import com.evtenix.shopper.android.utils.Utils;

public class SamplingsViewHolder extends RecyclerView.ViewHolder {

    private SamplingItemRowBinding binding;

    private final SamplingContract.Presenter samplingsPresenter;

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SamplingModel samplingModel = (SamplingModel) view.getTag();
            // hide reject message if a state was already chosen
            if(samplingModel.getState() != SamplingModel.State.NOT_SELECTED){
                binding.textViewSamplingCancelConfirmation.setVisibility(View.INVISIBLE);
                binding.imageViewCheckCancel.setVisibility(View.GONE);
            }
            binding.textViewSamplingOkConfirmation.setVisibility(View.VISIBLE);
            binding.imageViewCheckOk.setVisibility(View.VISIBLE);

            // A confirmed sample must not keep a reason from an earlier reject, so it is dropped
            // before the presenter is told.
            if(samplingModel.getRejectReason() != null) {
                samplingModel.setRejectReason(null);
            }

            samplingsPresenter.confirmSample(samplingModel);
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SamplingModel samplingModel = (SamplingModel) view.getTag();

            // hide confirmation message if a state was already chosen
            if(samplingModel.getState() != SamplingModel.State.NOT_SELECTED){
                binding.textViewSamplingOkConfirmation.setVisibility(View.INVISIBLE);
                binding.imageViewCheckOk.setVisibility(View.GONE);
            }
            binding.textViewSamplingCancelConfirmation.setVisibility(View.VISIBLE);
            binding.imageViewCheckCancel.setVisibility(View.VISIBLE);

            // Only the marks change here; the sample's reason and state are left to the presenter.
            samplingsPresenter.getSamplingsRejectReasons(samplingModel);
        }
    };

    /**
     * Read-only rows hide both action layouts and get no listeners, so they can't change a sample.
     */
    public SamplingsViewHolder(SamplingItemRowBinding binding, SamplingContract.Presenter samplingsPresenter, Boolean readOnly) {
        super(binding.getRoot());
        this.binding = binding;
        this.samplingsPresenter = samplingsPresenter;
        if(readOnly){
            binding.linearLayoutSamplingsOk.setVisibility(View.GONE);
            binding.linearLayoutSamplingsCancel.setVisibility(View.GONE);
        } else {
            binding.linearLayoutSamplingsOk.setOnClickListener(okClickListener);
            binding.linearLayoutSamplingsCancel.setOnClickListener(cancelClickListener);
        }
    }

    public void bind(SamplingModel samplingModel) {
        binding.linearLayoutSamplingsOk.setTag(samplingModel);
        binding.linearLayoutSamplingsCancel.setTag(samplingModel);

        // Picks the singular string only when the count as an int is exactly 1. For example, 1
        // unit uses SAMPLING_STOCK_UNIT, while 0 or 3 use the plural string. The count is
        // formatted into the chosen string as text.
        String stockText = samplingModel.getStockUnits().intValue() == 1 ?
                    String.format(itemView.getContext().getString(R.string.SAMPLING_STOCK_UNIT), String.valueOf(samplingModel.getStockUnits().intValue())):
                    String.format(itemView.getContext().getString(R.string.SAMPLING_STOCK_UNIT_PLURALIZE), String.valueOf(samplingModel.getStockUnits().intValue()));
        // Same singular or plural choice, for the item quantity.
        String quantityText = samplingModel.getItemQuantity().intValue() == 1 ?
                String.format(itemView.getContext().getString(R.string.SAMPLING_QUANTITY), String.valueOf(samplingModel.getItemQuantity().intValue())):
                String.format(itemView.getContext().getString(R.string.SAMPLING_QUANTITY_PLURALIZE), String.valueOf(samplingModel.getItemQuantity().intValue()));

        binding.textViewSamplingSubtitle.setText(quantityText);
        binding.textViewSampleStock.setText(stockText);
        binding.textViewSamplingTitle.setText(samplingModel.getItemTitle());

        // A REJECT state needs a reason, or this throws. Both marks are reset here first, so a
        // reused row does not keep an earlier row's mark.
        binding.textViewSamplingOkConfirmation.setVisibility(View.INVISIBLE);
        binding.imageViewCheckOk.setVisibility(View.GONE);
        binding.textViewSamplingCancelConfirmation.setVisibility(View.INVISIBLE);
        binding.imageViewCheckCancel.setVisibility(View.GONE);
        // REJECT shows the reason text on the cancel side. Any other chosen state counts as
        // confirmed and shows the OK mark; NOT_SELECTED leaves both hidden.
        if(samplingModel.getState() == SamplingModel.State.REJECT){
            binding.textViewSamplingCancelConfirmation.setText(samplingModel.getRejectReason().getText());
            binding.textViewSamplingCancelConfirmation.setVisibility(View.VISIBLE);
            binding.imageViewCheckCancel.setVisibility(View.VISIBLE);
        } else if(samplingModel.getState() != SamplingModel.State.NOT_SELECTED){
            binding.textViewSamplingOkConfirmation.setVisibility(View.VISIBLE);
            binding.imageViewCheckOk.setVisibility(View.VISIBLE);
        }

        // Only a non-empty URL is loaded, scaled to 100 by 100 into the row's image view.
        if(Utils.checkStringNotNullOrEmpty(samplingModel.getItemImageUrl())){
            ImageLoader.with(itemView.getContext()).load(samplingModel.getItemImageUrl()).resize(100, 100).into(binding.imageVewSamplingImage);
        }
    }
}
