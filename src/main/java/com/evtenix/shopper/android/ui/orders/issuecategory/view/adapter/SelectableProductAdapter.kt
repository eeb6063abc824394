package com.evtenix.shopper.android.ui.orders.issuecategory.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.databinding.ItemProductBinding
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel

/**
 * Product rows with a check box: tapping a row selects or unselects the product the issue is about.
 */
class SelectableProductAdapter(private val context: Context) :
    RecyclerView.Adapter<SelectableProductAdapter.SelectableProductViewHolder>() {

    private var productModelList: List<ProductModel> = emptyList()

    val selectedProductModels: MutableList<ProductModel> = ArrayList()

    fun setProductModelList(productModels: List<ProductModel>) {
        productModelList = productModels
        selectedProductModels.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableProductViewHolder =
        SelectableProductViewHolder(ItemProductBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: SelectableProductViewHolder, position: Int) {
        holder.bind(productModelList[position])
    }

    override fun getItemCount(): Int = productModelList.size

    inner class SelectableProductViewHolder(binding: ItemProductBinding) : GenericProductViewHolder(binding) {

        override fun bind(productModel: ProductModel) {
            super.bind(productModel)
            binding.productSelect.isVisible = true
            binding.productSelect.isClickable = false
            binding.productSelect.isChecked = selectedProductModels.contains(productModel)
        }

        override fun onClick(productModel: ProductModel) {
            if (!selectedProductModels.remove(productModel)) {
                selectedProductModels.add(productModel)
            }
            binding.productSelect.isChecked = selectedProductModels.contains(productModel)
        }

        override fun setOnReplacedAdditionalAppearance() {
            //no additional setup required
        }
    }
}
