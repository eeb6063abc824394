/*
 * Binds a sampling instruction row, which shows a sample's name and image, from either the stored
 * sampling entity or the recent-instructions UI model. Both paths fill in the instruction text,
 * the author avatar, name and role. Only the entity path shows the mark-as-read checkbox and wires
 * the caller's listener; the UI-model path always hides it.
 */
package com.evtenix.shopper.android.adapters.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.InstructionSamplingItemBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.model.entities.SamplingOrderInstruction;
import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderAuthorModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionDetailModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderSampleInstructionModel;

public class SamplingInstructionViewHolder extends GenericViewHolder {

    private InstructionSamplingItemBinding binding;

    public SamplingInstructionViewHolder(InstructionSamplingItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * hideMark decides whether the mark-as-read row is visible, and the listener receives the
     * user's check changes.
     */
    public void bind(SamplingOrderInstruction instruction, boolean hideMark,
                     CompoundButton.OnCheckedChangeListener listener) {
        binding.instructionTextview.setText(instruction.getText());

        binding.samplingName.setText(instruction.getSampleName());
        // The sample image is loaded with a placeholder drawable and fitted inside its view.
        ImageLoader.with(itemView.getContext())
                .load(instruction.getSampleImageUrl())
                .placeholder(R.drawable.image_placeholder)
                .fitCenter()
                .centerInside()
                .into(binding.samplingImage);

        binding.authorName.setText(instruction.getAuthorName());
        binding.authorRole.setText(instruction.getAuthorRole());

        // The avatar is loaded at 256x256, centre-cropped, with the default avatar drawable shown
        // while loading and on error.
        ImageLoader.with(itemView.getContext())
                .load(instruction.getAuthorPictureUrl())
                .resize(256, 256)
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(binding.authorImageview);

        binding.instructionTextview.setText(instruction.getText());

        // The listener is detached before setChecked so a recycled holder does not report this
        // programmatic change to the new listener.
        binding.markAsReadCheckbox.setOnCheckedChangeListener(null);
        binding.markAsReadCheckbox.setChecked(instruction.getStatus() == InstructionStatus.READ);
        binding.markAsReadCheckbox.setOnCheckedChangeListener(listener);

        // Both branches set visibility so a recycled holder does not keep the previous row's
        // state.
        if (hideMark) {
            binding.layoutMarkAsRead.setVisibility(View.GONE);
        } else {
            binding.layoutMarkAsRead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds from the UI model; the mark-as-read row is always hidden and the checkbox is not
     * touched.
     */
    public void bind(OrderInstructionModel model) {
        OrderInstructionDetailModel instructionDetail = model.getOrderInstructionDetail();

        binding.instructionTextview.setText(instructionDetail.getText());

        OrderSampleInstructionModel sampleInstruction = instructionDetail.getSampleInstruction();
        // The sample name and image are set only when the detail carries a sample instruction.
        if (sampleInstruction != null) {
            binding.samplingName.setText(sampleInstruction.getSampleName());
            ImageLoader.with(itemView.getContext())
                    .load(sampleInstruction.getSampleImageUrl())
                    .placeholder(R.drawable.image_placeholder)
                    .fitCenter()
                    .centerInside()
                    .into(binding.samplingImage);
        }

        OrderAuthorModel author = model.getAuthor();
        binding.authorName.setText(author.getName());
        binding.authorRole.setText(author.getRole());

        ImageLoader.with(itemView.getContext())
                .load(author.getPictureUrl())
                .resize(256, 256)
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(binding.authorImageview);

        binding.instructionTextview.setText(instructionDetail.getText());

        // Rows from the UI model cannot be marked as read here, so the control is hidden.
        binding.layoutMarkAsRead.setVisibility(View.GONE);
    }

    /**
     * Inflates the row without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    public static SamplingInstructionViewHolder create(ViewGroup parent) {
        return new SamplingInstructionViewHolder(
                InstructionSamplingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }
}
