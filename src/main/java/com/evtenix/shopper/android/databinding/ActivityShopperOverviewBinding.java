/*
 * Binds the activity_shopper_overview layout to twenty-one typed fields. These cover the earnings
 * and metrics cards, their text and icon views, a RecyclerView for the metric section, two
 * separators, a SwipeRefreshLayout, a NestedScrollView and a toolbar. Callers get an instance from
 * an inflate overload, which builds the tree and passes it to bind, or by calling bind on a tree
 * they hold. bind checks every id in declaration order and throws a NullPointerException naming
 * the first id it cannot find. Otherwise it builds the instance, keeping the root
 * CoordinatorLayout for getRoot.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityShopperOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardViewEarnings;

  @NonNull
  public final CardView cardViewMetrics;

  @NonNull
  public final ConstraintLayout earningCard;

  @NonNull
  public final TextView earningCurrentPeriod;

  @NonNull
  public final TextView earningExtraMessage;

  @NonNull
  public final TextView earningLastPeriod;

  @NonNull
  public final LinearLayout earningSection;

  @NonNull
  public final TextView earningSectionTitle;

  @NonNull
  public final TextView earningsHelpText;

  @NonNull
  public final ImageView iconInfoMetric;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout lastWeek;

  @NonNull
  public final TextView metricCalculationDescription;

  /**
   * bind only locates this list. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView metricSectionContainer;

  @NonNull
  public final TextView metricSectionTitle;

  @NonNull
  public final TextView orderCountCurrentPeriod;

  /**
   * Held as a plain View, like separatorMetric, so any view class under this id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separatorMetric;

  @NonNull
  public final SwipeRefreshLayout srlOverview;

  @NonNull
  public final NestedScrollView svOverview;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Reached only from bind after all twenty-one lookups succeed, so no field of a built instance
   * is null.
   */
  private ActivityShopperOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardViewEarnings, @NonNull CardView cardViewMetrics,
      @NonNull ConstraintLayout earningCard, @NonNull TextView earningCurrentPeriod,
      @NonNull TextView earningExtraMessage, @NonNull TextView earningLastPeriod,
      @NonNull LinearLayout earningSection, @NonNull TextView earningSectionTitle,
      @NonNull TextView earningsHelpText, @NonNull ImageView iconInfoMetric, @NonNull ImageView info,
      @NonNull LinearLayout lastWeek, @NonNull TextView metricCalculationDescription,
      @NonNull RecyclerView metricSectionContainer, @NonNull TextView metricSectionTitle,
      @NonNull TextView orderCountCurrentPeriod, @NonNull View separator,
      @NonNull View separatorMetric, @NonNull SwipeRefreshLayout srlOverview,
      @NonNull NestedScrollView svOverview, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.cardViewEarnings = cardViewEarnings;
    this.cardViewMetrics = cardViewMetrics;
    this.earningCard = earningCard;
    this.earningCurrentPeriod = earningCurrentPeriod;
    this.earningExtraMessage = earningExtraMessage;
    this.earningLastPeriod = earningLastPeriod;
    this.earningSection = earningSection;
    this.earningSectionTitle = earningSectionTitle;
    this.earningsHelpText = earningsHelpText;
    this.iconInfoMetric = iconInfoMetric;
    this.info = info;
    this.lastWeek = lastWeek;
    this.metricCalculationDescription = metricCalculationDescription;
    this.metricSectionContainer = metricSectionContainer;
    this.metricSectionTitle = metricSectionTitle;
    this.orderCountCurrentPeriod = orderCountCurrentPeriod;
    this.separator = separator;
    this.separatorMetric = separatorMetric;
    this.srlOverview = srlOverview;
    this.svOverview = svOverview;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is a free-standing tree that the caller attaches
   * itself.
   */
  @NonNull
  public static ActivityShopperOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards only when
   * attachToParent is true. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static ActivityShopperOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopper_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout and returns a new instance on each call.
   * findViewById searches rootView and its descendants, and every id below is required.
   */
  @NonNull
  public static ActivityShopperOverviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup. After a break it therefore names the first view in this
    // order that was not found, e.g. earning_card if cardView_earnings and cardView_metrics were
    // present but earning_card was not.
    missingId: {
      id = R.id.cardView_earnings;
      CardView cardViewEarnings = rootView.findViewById(R.id.cardView_earnings);
      if (cardViewEarnings == null) {
        break missingId;
      }

      id = R.id.cardView_metrics;
      CardView cardViewMetrics = rootView.findViewById(R.id.cardView_metrics);
      if (cardViewMetrics == null) {
        break missingId;
      }

      id = R.id.earning_card;
      ConstraintLayout earningCard = rootView.findViewById(R.id.earning_card);
      if (earningCard == null) {
        break missingId;
      }

      id = R.id.earning_current_period;
      TextView earningCurrentPeriod = rootView.findViewById(R.id.earning_current_period);
      if (earningCurrentPeriod == null) {
        break missingId;
      }

      id = R.id.earning_extra_message;
      TextView earningExtraMessage = rootView.findViewById(R.id.earning_extra_message);
      if (earningExtraMessage == null) {
        break missingId;
      }

      id = R.id.earning_last_period;
      TextView earningLastPeriod = rootView.findViewById(R.id.earning_last_period);
      if (earningLastPeriod == null) {
        break missingId;
      }

      id = R.id.earning_section;
      LinearLayout earningSection = rootView.findViewById(R.id.earning_section);
      if (earningSection == null) {
        break missingId;
      }

      id = R.id.earning_section_title;
      TextView earningSectionTitle = rootView.findViewById(R.id.earning_section_title);
      if (earningSectionTitle == null) {
        break missingId;
      }

      id = R.id.earnings_help_text;
      TextView earningsHelpText = rootView.findViewById(R.id.earnings_help_text);
      if (earningsHelpText == null) {
        break missingId;
      }

      // icon_info_metric and separator_metric are ids shared with the metric-details layout. The
      // search stays within this tree, so a view with the same id elsewhere is never picked up.
      id = R.id.icon_info_metric;
      ImageView iconInfoMetric = rootView.findViewById(R.id.icon_info_metric);
      if (iconInfoMetric == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = rootView.findViewById(R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.last_week;
      LinearLayout lastWeek = rootView.findViewById(R.id.last_week);
      if (lastWeek == null) {
        break missingId;
      }

      id = R.id.metric_calculation_description;
      TextView metricCalculationDescription = rootView.findViewById(R.id.metric_calculation_description);
      if (metricCalculationDescription == null) {
        break missingId;
      }

      id = R.id.metric_section_container;
      // The found view is cast to RecyclerView on assignment. A different view class under this id
      // throws ClassCastException instead of the missing-view error.
      RecyclerView metricSectionContainer = rootView.findViewById(R.id.metric_section_container);
      if (metricSectionContainer == null) {
        break missingId;
      }

      id = R.id.metric_section_title;
      TextView metricSectionTitle = rootView.findViewById(R.id.metric_section_title);
      if (metricSectionTitle == null) {
        break missingId;
      }

      id = R.id.order_count_current_period;
      TextView orderCountCurrentPeriod = rootView.findViewById(R.id.order_count_current_period);
      if (orderCountCurrentPeriod == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_metric;
      View separatorMetric = rootView.findViewById(R.id.separator_metric);
      if (separatorMetric == null) {
        break missingId;
      }

      id = R.id.srl_overview;
      SwipeRefreshLayout srlOverview = rootView.findViewById(R.id.srl_overview);
      if (srlOverview == null) {
        break missingId;
      }

      id = R.id.sv_overview;
      NestedScrollView svOverview = rootView.findViewById(R.id.sv_overview);
      if (svOverview == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The final cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityShopperOverviewBinding((CoordinatorLayout) rootView, cardViewEarnings,
          cardViewMetrics, earningCard, earningCurrentPeriod, earningExtraMessage,
          earningLastPeriod, earningSection, earningSectionTitle, earningsHelpText, iconInfoMetric,
          info, lastWeek, metricCalculationDescription, metricSectionContainer, metricSectionTitle,
          orderCountCurrentPeriod, separator, separatorMetric, srlOverview, svOverview,
          toolbarActionbar);
    }
    // Only reached by a break, so id holds the failed lookup; getResourceName gives its readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message lets a missing view be traced to its layout id when bind fails, rather than
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
