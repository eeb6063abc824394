/*
 * Builds the three-page product list pager for one order's picking screen and the custom views for
 * its tabs. Each page is a ProductListPickingFragment for the same order, in the states pending,
 * review and found. Pages are looked up by the tag FragmentPagerAdapter gives its fragments, so a
 * fragment that is already attached is reused. Titles and icons share indexes 0 to 2, so the
 * title, icon and fragment for one position always belong to the same state.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.IconTextTabAdapterItemBinding;
import com.evtenix.shopper.android.databinding.IconTextTabWithCountAdapterItemBinding;
import com.evtenix.shopper.android.enums.ProductListState;

public class ProductsTabsAdapter extends FragmentPagerAdapter {

    /**
     * Icons per tab index. The length of this array sets getCount, so it must stay in step with
     * tabTitles and the cases in getItem.
     */
    int[] imageResId = {
            R.drawable.ic_inbox_white_48dp,
            R.drawable.ic_schedule_white_48dp,
            R.drawable.ic_found
    };
    private FragmentManager fm;
    Context context;
    private final String orderId;
    /**
     * View id of the ViewPager. It is needed to rebuild the fragment tags.
     */
    private int pagerId;
    String[] tabTitles;

    public ProductsTabsAdapter(FragmentManager fm, Context context, String orderId, int id) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.orderId = orderId;
        this.pagerId = id;
        // Titles are read once, in the context's locale, and upper-cased. Index order matches
        // imageResId.
        tabTitles = new String[]{
                context.getString(R.string.PENDING).toUpperCase(),
                context.getString(R.string.UNCONFIRMED).toUpperCase(),
                context.getString(R.string.CONFIRMED).toUpperCase()
        };
    }

    /**
     * With the default getItemId, which returns the position, a pager with id 7 finds position 1
     * under the tag "android:switcher:7:1". Returns null when no fragment with that tag is in the
     * manager yet.
     */
    public Fragment findFragmentByPosition(int position) {
        // Tag format used by FragmentPagerAdapter for the fragments it adds.
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + getItemId(position));
    }

    @Override
    public int getCount() {
        return imageResId.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returning the attached fragment avoids creating a second instance for a page the manager
        // already holds, for example after a restore.
        Fragment fragment = findFragmentByPosition(position);
        if (fragment != null) {
            return fragment;
        } else {
            switch (position) {
                case 0:
                    return ProductListPickingFragment.Companion.newInstance(String.valueOf(orderId), ProductListState.PENDING);
                case 1:
                    return ProductListPickingFragment.Companion.newInstance(String.valueOf(orderId), ProductListState.REVIEW);
                case 2:
                    return ProductListPickingFragment.Companion.newInstance(String.valueOf(orderId), ProductListState.FOUND);
            }
        }
        // Reached only for positions outside 0 to 2.
        return null;
    }

    /**
     * Inflates a new icon-and-title tab on each call. The position must be 0 to 2, or the array
     * lookups throw.
     */
    public View getTabView(int position, boolean textVisibility) {
        IconTextTabAdapterItemBinding binding = IconTextTabAdapterItemBinding.inflate(LayoutInflater.from(context));

        binding.title.setText(tabTitles[position]);
        binding.icon.setImageResource(imageResId[position]);

        // A tab with textVisibility false is dimmed to 30% opacity. It is not hidden.
        if (!textVisibility) {
            binding.getRoot().setAlpha(0.3f);
        }

        return binding.getRoot();
    }

    /**
     * Same as getTabView, but the layout also has a count label that shows the given number.
     */
    public View getTabViewWithCounter(int position, boolean textVisibility, int count) {
        IconTextTabWithCountAdapterItemBinding binding = IconTextTabWithCountAdapterItemBinding.inflate(LayoutInflater.from(context));
        binding.title.setText(tabTitles[position]);
        binding.icon.setImageResource(imageResId[position]);
        if (position != 3) {
            binding.count.setText(String.valueOf(count));
            binding.count.setVisibility(View.VISIBLE);
        } else {
            binding.count.setVisibility(View.GONE);
        }
        if (!textVisibility) {
            binding.getRoot().setAlpha(0.3f);
        }
        return binding.getRoot();
    }

}
