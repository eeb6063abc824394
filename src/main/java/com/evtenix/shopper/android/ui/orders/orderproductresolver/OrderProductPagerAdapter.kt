/*
 * Supplies a pager with two fixed pages: position 0 returns the fragment for products still to be
 * resolved, and every other position returns the fragment for resolved ones. Both fragments are
 * built by the caller and handed in. Two helper methods inflate matching custom tab views from one
 * shared layout, each with its own title string and a count text that starts at "0".
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evtenix.shopper.android.R

/**
 * Pager adapter with a tab for the products still to be resolved and a tab for the resolved ones.
 */
class OrderProductPagerAdapter(private val toBeResolvedFragment: ProductListResolverFragment,
                               private val resolverFragment: ProductListResolverFragment,
                               private val context: Context, fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Matches the position that getItem maps to the to-be-resolved fragment.
     */
    var toBeResolvedIndex = 0
        private set
    /**
     * Matches position 1, which getItem maps to the resolved fragment.
     */
    val resolvedIndex = 1

    /**
     * Any position other than 0 falls through to the resolved fragment, so with getCount returning
     * 2, position 1 lands there.
     */
    override fun getItem(position: Int): ProductListResolverFragment {
        return if (position == 0){
            toBeResolvedFragment
        } else{
            resolverFragment
        }
    }

    override fun getCount(): Int = 2

    fun getToBeResolvedTabView(): View{
        // Inflated with a null root because the tab view has no parent yet, so the layout params
        // of the layout's root element are not applied.
        @SuppressLint("InflateParams") val tabContainer = LayoutInflater
                .from(context).inflate(R.layout.tab_title_product_resolver, null)
        tabContainer.findViewById<TextView>(R.id.title).
                text = context.resources.getString(R.string.UNCONFIRMED)
        // The count shows "0" at creation.
        tabContainer.findViewById<TextView>(R.id.count).text = "0"
        return tabContainer
    }

    fun getResolvedTabView(): View{
        @SuppressLint("InflateParams") val tabContainer = LayoutInflater
                .from(context).inflate(R.layout.tab_title_product_resolver, null)
        tabContainer.findViewById<TextView>(R.id.title).
                text = context.resources.getString(R.string.CONFIRMED)
        tabContainer.findViewById<TextView>(R.id.count).text = "0"
        return tabContainer
    }
}
