/*
 * Serves a replaceable list of prebuilt fragments to a ViewPager2. createFragment returns the
 * stored instance rather than creating one. Item ids come from each fragment's hashCode, and
 * containsItem checks against the current list.
 */
package com.evtenix.shopper.android.ui.permissions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

const val TAG = "PermissionsPagerAdapter"

class PermissionsPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    private val fragmentList = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragmentList.size

    override fun getItemId(position: Int): Long = fragmentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragmentList.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun updateList(newFragmentList: List<Fragment>) {
        fragmentList.clear()
        fragmentList.addAll(newFragmentList)
        // After a list replacement, ids that are no longer in the list fail containsItem, which
        // tells FragmentStateAdapter to drop those pages.
        notifyDataSetChanged()
    }
}
