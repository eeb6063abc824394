/*
 * Common base holder that takes any view binding and holds its root.
 */
package com.evtenix.shopper.android.ui.settings

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class GenericOptionViewHolder(viewBinding: ViewBinding)
    : RecyclerView.ViewHolder(viewBinding.root)
