/*
 * Builds the pages of an item-fields pager from a list of fragment codes, omitting the bar-code
 * page when there is none, and maps positions to new fragments or back to their codes.
 */
package com.evtenix.shopper.android.picking.itemfields

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsBarCodeFragment
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsPriceFragment
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsQuantityFragment

class ItemFieldsPagerAdapter(manager: FragmentManager, hasBarCode: Boolean) : FragmentStatePagerAdapter(manager, 1) {
    /**
     * Positions index this list and its values are the companion codes; without a bar code,
     * position 0 holds QUANTITY_FRAGMENT and position 1 holds PRICE_FRAGMENT.
     */
    private val data: ArrayList<Int> = if(hasBarCode) arrayListOf(0,1,2) else arrayListOf(1,2)

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Return the Fragment associated with a specified position.
     * @param position the fragment position
     */
    override fun getItem(position: Int): Fragment {
        // Each call creates a new fragment.
        return when(data[position]) {
            BAR_CODE_FRAGMENT -> ItemFieldsBarCodeFragment()
            QUANTITY_FRAGMENT -> ItemFieldsQuantityFragment()
            PRICE_FRAGMENT -> ItemFieldsPriceFragment()
            else -> ItemFieldsQuantityFragment()
        }
    }

    /**
     * Returns the code at a position, or -1 when the position is outside the list, e.g. position 2
     * when there is no bar code.
     */
    fun getCurrentFragmentValue(position: Int): Int {
        return try {
            data[position]
        } catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    companion object {
        const val BAR_CODE_FRAGMENT = 0
        const val QUANTITY_FRAGMENT = 1
        const val PRICE_FRAGMENT = 2
    }
}
