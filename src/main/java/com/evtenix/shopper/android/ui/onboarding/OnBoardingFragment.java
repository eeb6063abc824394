/*
 * Shows one onboarding page. create puts a Parceler-wrapped instruction and a last-page flag into
 * the arguments, onCreate reads them back, and onCreateView fills the title, text, image and
 * colours from the instruction. onAttach requires the host activity to implement
 * OnBoardingFinished. The finish button appears only on the last page, and pressing it hides the
 * content, shows a progress spinner and notifies the activity.
 */
package com.evtenix.shopper.android.ui.onboarding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtenix.shopper.android.databinding.FragmentOnBoardingBinding;
import com.evtenix.shopper.android.fragments.BaseFragment;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.interfaces.OnBoardingFinished;
import com.evtenix.shopper.android.network.responses.OnboardingInstruction;

import org.parceler.Parcels;

public class OnBoardingFragment extends BaseFragment {

    public final static String ARG_ON_BOARDING = "on_boarding";
    public final static String ARG_IS_LAST_ONE = "is_last_one";

    private final static String LIGHT_COLOR = "#FFFFFF";
    /**
     * The BF alpha byte is 191 of 255, about 75 percent opacity, so the paragraph text is a
     * slightly faded form of the title colour.
     */
    private final static String LIGHT_COLOR_WITH_ALPHA = "#BFFFFFFF";

    private final static String DARK_COLOR = "#212121";
    private final static String DARK_COLOR_WITH_ALPHA = "#BF212121";

    private OnboardingInstruction instructions;
    private FragmentOnBoardingBinding binding;
    private OnBoardingFinished listener;
    private boolean isLastOne;

    /**
     * Instances should be built here: onCreate reads these arguments, and onCreateView uses
     * instructions without a null check.
     */
    public static OnBoardingFragment create(OnboardingInstruction instructions, boolean isLastOne) {
        OnBoardingFragment fragment = new OnBoardingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ON_BOARDING, Parcels.wrap(instructions));
        args.putBoolean(ARG_IS_LAST_ONE, isLastOne);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, instructions stays null and isLastOne stays false.
        if (getArguments().containsKey(ARG_ON_BOARDING)) {
            instructions = Parcels.unwrap(getArguments().getParcelable(ARG_ON_BOARDING));
            isLastOne = getArguments().getBoolean(ARG_IS_LAST_ONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnBoardingBinding.inflate(inflater);
        binding.textTitleBoarding.setText(instructions.getTitle());
        binding.textParagraphBoarding.setText(instructions.getDescription());

        if (instructions.getImageset() != null) {
            ImageLoader.with(getContext())
                    .load(instructions.getImageset().getCorrectDensityIcon())
                    .config(Bitmap.Config.RGB_565)
                    .noFade()
                    .into(binding.imageHeroBoarding);
        }

        // The background colour has no leading hash, so one is added before parsing; "FF5722"
        // becomes "#FF5722", and a malformed value makes parseColor throw
        // IllegalArgumentException.
        binding.layoutContainerBoarding.setBackgroundColor(Color.parseColor("#" + instructions.getBackgroundColor()));

        // A light instruction gets white text, a white spinner and a white button with dark text;
        // otherwise the scheme is flipped to dark.
        if (instructions.isIsLight()) {
            binding.textTitleBoarding.setTextColor(Color.parseColor(LIGHT_COLOR));
            // MULTIPLY tints the spinner's indeterminate drawable with the given colour.
            binding.progressBarOnboarding.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            binding.textParagraphBoarding.setTextColor(Color.parseColor(LIGHT_COLOR_WITH_ALPHA));
            binding.buttonFinishBoarding.setBackgroundColor(Color.parseColor(LIGHT_COLOR));
            binding.buttonFinishBoarding.setTextColor(Color.parseColor(DARK_COLOR));
        } else {
            binding.textTitleBoarding.setTextColor(Color.parseColor(DARK_COLOR));
            binding.progressBarOnboarding.getIndeterminateDrawable().setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.MULTIPLY);
            binding.textParagraphBoarding.setTextColor(Color.parseColor(DARK_COLOR_WITH_ALPHA));
            binding.buttonFinishBoarding.setBackgroundColor(Color.parseColor(DARK_COLOR));
            binding.buttonFinishBoarding.setTextColor(Color.parseColor(LIGHT_COLOR));
        }

        binding.buttonFinishBoarding.setVisibility(isLastOne ? View.VISIBLE : View.GONE);
        binding.buttonFinishBoarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops repeated taps from notifying the activity more
                // than once.
                binding.buttonFinishBoarding.setEnabled(false);

                binding.progressBarOnboarding.setVisibility(View.VISIBLE);
                binding.imageHeroBoarding.setVisibility(View.GONE);
                binding.layoutContentBoarding.setVisibility(View.GONE);

                // listener is set in onAttach, which runs before onCreateView, so it is in place
                // by the time the button can be clicked.
                listener.onBoardingFinishedClicked();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host activity that does not implement OnBoardingFinished fails here with a message
            // naming the context.
            listener = (OnBoardingFinished) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnBoardingFinished");
        }
    }

}
