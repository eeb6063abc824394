/*
 * Shows store branches in a RecyclerView, each row giving the name, the address and a check mark
 * on the current branch. setBranches replaces the whole list and redraws every row. Row taps go to
 * one optional listener, set by setOnBranchClicked, with the view, the position and that branch.
 */
package com.evtenix.shopper.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.databinding.NearbyBranchItemRowBinding
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.domain.models.OrderStoreBranch

class NearbyBranchesRecyclerAdapter(
    private var branches: List<OrderStoreBranch> = listOf()
) : RecyclerView.Adapter<NearbyBranchesRecyclerAdapter.NearbyBranchesViewHolder>() {

    /**
     * Null until setOnBranchClicked is called, so taps before then are ignored.
     */
    private var onBranchClickedListener: OnBranchClicked? = null

    interface OnBranchClicked {
        fun onBranchClicked(view: View, position: Int, closeBranch: OrderStoreBranch)
    }

    inner class NearbyBranchesViewHolder(
        val binding: NearbyBranchItemRowBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // The whole row is clickable and routes to onClick below.
            itemView.setOnClickListener(this)
        }

        fun bind(branch: OrderStoreBranch) {

            when {
                // When the check fails, the view becomes INVISIBLE rather than GONE, so the row
                // keeps its layout space.
                Utils.checkStringNotNullOrEmpty(branch.branchName) -> {
                    binding.textViewBranchName.text = branch.branchName
                    binding.textViewBranchName.visibility = View.VISIBLE
                }
                else -> binding.textViewBranchName.visibility = View.INVISIBLE
            }

            when {
                Utils.checkStringNotNullOrEmpty(branch.address) -> {
                    binding.textViewBranchAddress.text = branch.address
                    binding.textViewBranchAddress.visibility = View.VISIBLE
                }
                else -> binding.textViewBranchAddress.visibility = View.INVISIBLE
            }

            // GONE here, unlike the text views, so a non-current row gives up the check mark's
            // space.
            binding.imageViewChecked.visibility = when {
                branch.isCurrent -> View.VISIBLE
                else -> View.GONE
            }
        }

        override fun onClick(view: View) {
            // The position is read at tap time and indexes the current branches list, so the
            // branch passed matches the row as it is now laid out.
            val position = layoutPosition
            onBranchClickedListener?.onBranchClicked(view, position, branches[position])
        }
    }

    fun setOnBranchClicked(onBranchClicked: OnBranchClicked) {
        this.onBranchClickedListener = onBranchClicked
    }

    fun setBranches(branches: List<OrderStoreBranch>) {
        this.branches = branches
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyBranchesViewHolder {
        return NearbyBranchesViewHolder(
            NearbyBranchItemRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: NearbyBranchesViewHolder, position: Int) {
        holder.bind(branches[position])
    }

    override fun getItemCount(): Int = branches.size
}
