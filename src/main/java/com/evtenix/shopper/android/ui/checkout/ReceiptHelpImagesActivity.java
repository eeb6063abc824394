/*
 * Shows the help images of a receipt field in a swipeable pager. onCreate unwraps the
 * "help_images" list from the intent extras and hands it to the pager adapter. The page indicator
 * is made visible only when there is more than one image.
 */
package com.evtenix.shopper.android.ui.checkout;

import android.os.Bundle;
import android.view.View;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.AmountHelpPagerAdapter;
import com.evtenix.shopper.android.databinding.ActivityReceiptHelpImageBinding;
import com.evtenix.shopper.android.ui.BaseActivity;

import java.util.List;

import org.parceler.Parcels;

public class ReceiptHelpImagesActivity extends BaseActivity {

    private ActivityReceiptHelpImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReceiptHelpImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpToolbarAndTitleAndHome(getString(R.string.INSTRUCTIONS_SECTION_TITLE), null);

        List images = Parcels.unwrap(getIntent().getExtras().getParcelable("help_images"));
        binding.pager.setAdapter(new AmountHelpPagerAdapter(images, this));
        binding.pagerIndicator.setViewPager(binding.pager);
        // INVISIBLE rather than GONE keeps the indicator's space in the layout when there is one
        // image or none.
        binding.pagerIndicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
