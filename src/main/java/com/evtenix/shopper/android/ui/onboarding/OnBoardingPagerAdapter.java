/*
 * Gives a pager one OnBoardingFragment per onboarding instruction, and marks the fragment at the
 * final position as the last page so it shows the finish button.
 */
package com.evtenix.shopper.android.ui.onboarding;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtenix.shopper.android.network.responses.OnboardingInstruction;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingPagerAdapter extends FragmentPagerAdapter {

    private List<OnboardingInstruction> instructionsList = new ArrayList<>();

    public OnBoardingPagerAdapter(FragmentManager fragmentManager, List<OnboardingInstruction> instructionsList) {
        super(fragmentManager);
        // Keeps the caller's list by reference, replacing the empty default list.
        this.instructionsList = instructionsList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position; with 3
        // instructions, getCount is 3 and only position 2 is flagged as last.
        return OnBoardingFragment.create(instructionsList.get(position), position == this.getCount() - 1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return instructionsList.size();
    }
}
