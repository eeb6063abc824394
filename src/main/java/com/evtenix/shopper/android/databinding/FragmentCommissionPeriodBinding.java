/*
 * Binds the views of the fragment_commission_period layout under a ConstraintLayout root: a header
 * layout, a card, a linear layout, dates and total text views, a swipe-to-refresh layout with its
 * RecyclerView, and an included retry view. bind looks each id up in order, wraps the included
 * retry view in its own RetryViewBinding and throws naming the first id it cannot find. The
 * inflate overloads only create the tree and delegate to bind.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentCommissionPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPeriodHeader;

  @NonNull
  public final CardView cvTotal;

  @NonNull
  public final ConstraintLayout flCommissions;

  @NonNull
  public final LinearLayout llTotalBreakdown;

  /**
   * Holds a nested binding rather than a View, so callers reach the retry layout's children
   * through that binding's own fields.
   */
  @NonNull
  public final RetryViewBinding retryView;

  @NonNull
  public final RecyclerView rvCommissions;

  @NonNull
  public final SwipeRefreshLayout srlCommissions;

  @NonNull
  public final TextView tvPeriodDates;

  @NonNull
  public final TextView tvPeriodTotal;

  private FragmentCommissionPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPeriodHeader, @NonNull CardView cvTotal,
      @NonNull ConstraintLayout flCommissions, @NonNull LinearLayout llTotalBreakdown,
      @NonNull RetryViewBinding retryView, @NonNull RecyclerView rvCommissions,
      @NonNull SwipeRefreshLayout srlCommissions, @NonNull TextView tvPeriodDates,
      @NonNull TextView tvPeriodTotal) {
    this.rootView = rootView;
    this.clPeriodHeader = clPeriodHeader;
    this.cvTotal = cvTotal;
    this.flCommissions = flCommissions;
    this.llTotalBreakdown = llTotalBreakdown;
    this.retryView = retryView;
    this.rvCommissions = rvCommissions;
    this.srlCommissions = srlCommissions;
    this.tvPeriodDates = tvPeriodDates;
    this.tvPeriodTotal = tvPeriodTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommissionPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when a parent is given; the parent then
    // only contributes layout params until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_commission_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommissionPeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_period_header;
      ConstraintLayout clPeriodHeader = rootView.findViewById(id);
      if (clPeriodHeader == null) {
        break missingId;
      }

      id = R.id.cv_total;
      CardView cvTotal = rootView.findViewById(id);
      if (cvTotal == null) {
        break missingId;
      }

      // flCommissions is the root itself, taken by cast rather than findViewById, so it is the
      // same object getRoot returns and needs no missing-id check; id keeps cv_total's value
      // meanwhile.
      ConstraintLayout flCommissions = (ConstraintLayout) rootView;

      id = R.id.ll_total_breakdown;
      LinearLayout llTotalBreakdown = rootView.findViewById(id);
      if (llTotalBreakdown == null) {
        break missingId;
      }

      id = R.id.retry_view;
      // The included layout is found as a plain View and then handed to RetryViewBinding.bind; an
      // exception from that call propagates past the missing-id handling below, since nothing here
      // catches it.
      View retryView = rootView.findViewById(id);
      if (retryView == null) {
        break missingId;
      }
      RetryViewBinding binding_retryView = RetryViewBinding.bind(retryView);

      id = R.id.rv_commissions;
      RecyclerView rvCommissions = rootView.findViewById(id);
      if (rvCommissions == null) {
        break missingId;
      }

      id = R.id.srl_commissions;
      SwipeRefreshLayout srlCommissions = rootView.findViewById(id);
      if (srlCommissions == null) {
        break missingId;
      }

      id = R.id.tv_period_dates;
      TextView tvPeriodDates = rootView.findViewById(id);
      if (tvPeriodDates == null) {
        break missingId;
      }

      id = R.id.tv_period_total;
      TextView tvPeriodTotal = rootView.findViewById(id);
      if (tvPeriodTotal == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and flCommissions reference
      // the same ConstraintLayout; a root of another type would already have failed at the
      // flCommissions cast.
      return new FragmentCommissionPeriodBinding((ConstraintLayout) rootView, clPeriodHeader,
          cvTotal, flCommissions, llTotalBreakdown, binding_retryView, rvCommissions,
          srlCommissions, tvPeriodDates, tvPeriodTotal);
    }
    // A layout without srl_commissions ends here with id equal to R.id.srl_commissions, giving
    // "Missing required view with ID: <package>:id/srl_commissions".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
