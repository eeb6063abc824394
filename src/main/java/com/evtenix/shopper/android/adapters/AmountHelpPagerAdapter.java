package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evtenix.shopper.android.databinding.LayoutImageViewBinding;
import com.evtenix.shopper.android.network.responses.HelpImages;

import java.util.List;

/**
 * One page per help image of a receipt field (where to find the total, the date ...).
 */
public class AmountHelpPagerAdapter extends PagerAdapter {

    private final List<HelpImages> images;
    private final Context context;

    public AmountHelpPagerAdapter(List<HelpImages> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutImageViewBinding binding = LayoutImageViewBinding.inflate(LayoutInflater.from(context), container, false);
        binding.imageViewInstruction.setImageURI(images.get(position).getImageUrl());
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
