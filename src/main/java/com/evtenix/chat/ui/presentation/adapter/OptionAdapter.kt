package com.evtenix.chat.ui.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.chat.ui.databinding.ItemOptionBinding
import com.evtenix.chat.ui.presentation.model.Option
import com.evtenix.chat.ui.presentation.model.OptionState

/**
 * The options of an actionable element, one button each. An option's look comes from the state the
 * room holds for its action (currentState), falling back to its "default" state.
 */
class OptionAdapter(
    private val options: List<Option>,
    private val currentState: Map<String, String>?,
    private val actionsListener: ((action: String, title: String, value: String) -> Unit)?
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun getItemCount() = options.size

    inner class OptionViewHolder(private val binding: ItemOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: Option) {
            val stateName = currentState?.get(option.action) ?: OptionState.DEFAULT_STATE
            val state = option.states[stateName] ?: option.states[OptionState.DEFAULT_STATE]
                ?: OptionState.DEFAULT_OPTION
            val title = state.title ?: option.title
            val enabled = state.enabled && state.style != OptionState.DISABLED_STYLE

            binding.buttonOption.text = title
            binding.buttonOption.isEnabled = enabled
            binding.buttonOption.setOnClickListener {
                actionsListener?.invoke(option.action, title, option.value)
            }
        }
    }
}
