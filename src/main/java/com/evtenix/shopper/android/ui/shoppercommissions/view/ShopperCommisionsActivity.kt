/*
 * Shows earnings as tabs, with one CommissionPeriodFragment page per reporting period, built from
 * start and end date strings in the intent extras. A page for the current week and a page for the
 * previous week are each added only when both of their dates are present. The pager can therefore
 * hold two pages, one page or none. Adapter keeps the fragments and their tab titles in two
 * parallel lists indexed by page position, and a TabLayout is linked to the pager so that it shows
 * those titles.
 */
package com.evtenix.shopper.android.ui.shoppercommissions.view

import android.os.Bundle

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.google.android.material.tabs.TabLayout

class ShopperCommisionsActivity : BaseShopperActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopper_commissions)
        setSupportActionBar(findViewById(R.id.toolbar))

        // The !! throws if the activity is started without any extras.
        setupViewPager(findViewById(R.id.view_pager), intent.extras!!)
        // This runs after setupViewPager, so the TabLayout builds its tabs from the adapter's page
        // titles.
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById(R.id.view_pager))

        findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorColor(ResourcesCompat.getColor(resources, R.color.white, theme))

        supportActionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.EARNINGS_TITLE)
        }
    }

    private fun setupViewPager(viewPager: ViewPager, extras: Bundle) {
        val adapter = Adapter(supportFragmentManager)
        val currentStartDate = extras.getString("current_start_date")
        val currentEndDate = extras.getString("current_end_date")
        // The current week is added first and becomes page 0. If only the previous week's dates
        // are present, that page becomes page 0 instead.
        if (currentStartDate != null && currentEndDate != null) {
            adapter.addFragment(CommissionPeriodFragment.newInstance(currentStartDate, currentEndDate), getString(R.string.CURRENT_WEEK))
        }
        val lastStartDate = extras.getString("last_start_date")
        val lastEndDate = extras.getString("last_end_date")
        if (lastStartDate != null && lastEndDate != null) {
            adapter.addFragment(CommissionPeriodFragment.newInstance(lastStartDate, lastEndDate), getString(R.string.PREVIOUS_WEEK))
        }
        viewPager.adapter = adapter
    }

    /**
     * The pages are fixed once the adapter is set on the pager, because addFragment is only called
     * from setupViewPager before that happens.
     */
    class Adapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val fragmentList = mutableListOf<Fragment>()
        private val fragmentTitleList = mutableListOf<String>()

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * Adding a fragment and its title in the same call keeps the two lists the same length, so
         * getItem(i) and getPageTitle(i) refer to the same page.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            fragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragmentTitleList[position]
        }
    }
}
