/*
 * Shows an order's instructions in a list, one row per instruction, with an optional filter that
 * hides instructions already marked read. Every adapter callback goes through
 * filteredInstructions(), which rebuilds the visible list from the shared instructions list on
 * each call, so positions always refer to the filtered view. Row types are picked by the
 * instruction's runtime class, and a single placeholder row stands in when nothing is visible.
 * Checking or unchecking a row's box writes the new status to the instruction and saves it, and
 * the row is dropped when the read filter is on.
 */
package com.evtenix.shopper.android.adapters;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.adapters.holders.GenericViewHolder;
import com.evtenix.shopper.android.adapters.holders.ImageInstructionViewHolder;
import com.evtenix.shopper.android.adapters.holders.InstructionViewHolder;
import com.evtenix.shopper.android.adapters.holders.PlaceholderViewHolder;
import com.evtenix.shopper.android.adapters.holders.SamplingInstructionViewHolder;
import com.evtenix.shopper.android.entity.orders.ProductBrief;
import com.evtenix.shopper.android.model.entities.OrderImageInstructionModel;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.model.entities.OrderProductInstruction;
import com.evtenix.shopper.android.model.entities.SamplingOrderInstruction;
import com.evtenix.shopper.android.model.types.InstructionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row adapter whose holders all extend GenericViewHolder; view types come from the constants
 * below.
 */
public class InstructionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; the two methods must agree
     * on them.
     */
    private static final int PRODUCT_INSTRUCTION = 0;
    private static final int PRODUCT_PLACEHOLDER = 1;
    private static final int SAMPLING_INSTRUCTION = 2;
    private static final int IMAGE_INSTRUCTION = 3;

    private List<OrderInstruction> instructions;
    /**
     * Public and read on every callback; changing it does not refresh the list by itself.
     */
    public boolean hideReadInstructions = false;
    /**
     * Passed to every bind call; a new value only shows on rows bound after the change.
     */
    private boolean hideMarkInstructions = false;

    /**
     * Maps a product identifier to its brief, used only for OrderProductInstruction rows.
     */
    private Map<String, ProductBrief> productsMap;

    public InstructionsAdapter(List<OrderInstruction> instructions, Map<String, ProductBrief> productsMap ) {
        this.instructions = instructions;
        this.productsMap = productsMap;
    }

    @NonNull
    @Override
    public GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any unknown type falls back to a placeholder row, so holder creation never fails.
        switch (viewType) {
            case PRODUCT_INSTRUCTION:
                return InstructionViewHolder.create(parent);
            case PRODUCT_PLACEHOLDER:
                return PlaceholderViewHolder.create(parent);
            case SAMPLING_INSTRUCTION:
                return SamplingInstructionViewHolder.create(parent);
            case IMAGE_INSTRUCTION:
                return ImageInstructionViewHolder.create(parent);

            default:
                return PlaceholderViewHolder.create(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The sampling and image checks run before the product default, so those subclasses get
        // their own layouts.
        if (!isShowingPlaceholder(position)) {
            OrderInstruction instruction = filteredInstructions().get(position);

            if (instruction instanceof SamplingOrderInstruction) {
                return SAMPLING_INSTRUCTION;
            }
            if (instruction instanceof OrderImageInstructionModel) {
                return IMAGE_INSTRUCTION;
            }
            return PRODUCT_INSTRUCTION;
        }

        return PRODUCT_PLACEHOLDER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final GenericViewHolder vh = (GenericViewHolder) viewHolder;

        // The holder type was chosen from the same filtered position, so the casts below match the
        // instruction's class.
        if ((vh instanceof InstructionViewHolder) || (vh instanceof SamplingInstructionViewHolder) || (vh instanceof ImageInstructionViewHolder)) {
            final OrderInstruction instruction = filteredInstructions().get(position);

            CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the position at click time rather than capturing position, because
                    // earlier removals can shift this row.
                    int adapterPosition = vh.getAdapterPosition();
                    OrderInstruction clickedInstruction = filteredInstructions().get(adapterPosition);
                    // Checked means READ, unchecked goes back to SEEN, and the change is saved
                    // straight away.
                    clickedInstruction.setStatus(isChecked ? InstructionStatus.READ : InstructionStatus.SEEN);
                    clickedInstruction.save();

                    // After the status change filteredInstructions() leaves this row out, so the
                    // item count drops by one and matches the removal notice.
                    if (hideReadInstructions && (clickedInstruction.getStatus() == InstructionStatus.READ)) {
                        notifyItemRemoved(adapterPosition);
                    }
                }
            };

            if (instruction instanceof SamplingOrderInstruction) {
                ((SamplingInstructionViewHolder) viewHolder).bind((SamplingOrderInstruction) instruction, hideMarkInstructions, checkedChangeListener);
            } else if (instruction instanceof OrderImageInstructionModel) {
                ((ImageInstructionViewHolder) viewHolder).bind((OrderImageInstructionModel) instruction, hideMarkInstructions, checkedChangeListener);
            } else {
                // Map.get yields null when the identifier has no entry, and the holder is then
                // bound with a null product.
                final ProductBrief product = instruction instanceof OrderProductInstruction ? productsMap.get(((OrderProductInstruction) instruction).getProductIdentifier()) : null;

                ((InstructionViewHolder) viewHolder).bind(instruction, product, hideMarkInstructions, checkedChangeListener);
            }
        } else {
            ((PlaceholderViewHolder) vh).bind();
        }
    }

    /**
     * Reports at least one row so the placeholder shows when the filtered list is empty; 0
     * instructions gives 1 and 3 gives 3.
     */
    @Override
    public int getItemCount() {
        //we assume each adapter is showing a placeholder if the view has no instructions
        return Math.max(filteredInstructions().size(), 1);
    }

    private boolean isShowingPlaceholder(int position) {
        // Only position 0 of an empty filtered list is the placeholder.
        return ((filteredInstructions().size() == 0) && (position == 0));
    }

    private List<OrderInstruction> filteredInstructions() {
        // Builds a new list on each call, so a status change shows on the next callback without
        // any cached state to update.
        if (hideReadInstructions) {
            List<OrderInstruction> result = new ArrayList<>();
            for (OrderInstruction instruction : instructions) {
                if (instruction.getStatus() != InstructionStatus.READ) {
                    result.add(instruction);
                }
            }

            return result;
        } else {
            return instructions;
        }
    }

    public List<OrderInstruction> getInstructions() {
        return instructions;
    }

    public void setHideMarkInstructions(boolean hideMarkInstructions) {
        this.hideMarkInstructions = hideMarkInstructions;
    }
}
