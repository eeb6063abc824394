/*
 * Binds the onboarding screen, exposing a ViewPager and a CircleIndicator under a RelativeLayout
 * root. inflate creates R.layout.activity_on_boarding, and bind looks up the indicator and then
 * the pager. The binding only holds the references: nothing here links the indicator to the pager
 * or gives the pager an adapter, so that setup falls to whoever uses the binding.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evtenix.shopper.android.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator pagerIndicator;

  @NonNull
  public final ViewPager pagerOnBoarding;

  private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator pagerIndicator, @NonNull ViewPager pagerOnBoarding) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.pagerOnBoarding = pagerOnBoarding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by hand afterwards, and only when
    // attachToParent is true; a null parent in that case throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pager_indicator;
      CircleIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pager_on_boarding;
      // This lookup runs only if the indicator was found, so a layout missing both views reports
      // pager_indicator.
      ViewPager pagerOnBoarding = rootView.findViewById(id);
      if (pagerOnBoarding == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      return new ActivityOnBoardingBinding((RelativeLayout) rootView, pagerIndicator,
          pagerOnBoarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
