package com.evtenix.shopper.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.databinding.ItemPaymentStepBinding
import com.evtenix.shopper.commons.SupportedCodeType
import com.evtenix.shopper.domain.model.StepsInfo

class StepsRecyclerAdapter(
    private val steps: List<StepsInfo>,
    private val showGeneratedBarcode: (String, SupportedCodeType) -> Unit
) : RecyclerView.Adapter<StepViewHolder>() {

    /**
     * This method returns a item payment step value for each one of the stepsInfo elements
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val viewBinding =
            ItemPaymentStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder shares the same barcode callback passed to the adapter.
        return StepViewHolder(viewBinding, showGeneratedBarcode)
    }

    /**
     * This method returns the number of items which the recyclerview should have
     */
    override fun getItemCount() = steps.size

    /**
     * This method is in charge of populate all of the items
     */
    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // The total size is passed so the holder can tell which row is last and hide its bottom
        // connector.
        holder.bind(steps[position], steps.size, position)
    }

}
