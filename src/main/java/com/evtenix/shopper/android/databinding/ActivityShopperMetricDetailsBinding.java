/*
 * Binds the activity_shopper_metric_details layout to eleven typed fields. The layout holds a
 * LineChart from the com.github.mikephil.charting library alongside text, image, separator and
 * scroll views. The inflate overloads build a tree and pass it to bind, and bind can also be
 * called on an existing tree. bind looks up every id in declaration order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it builds an instance whose
 * getRoot returns the root CoordinatorLayout.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityShopperMetricDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout containerMetricDisplayValue;

  @NonNull
  public final ImageView iconInfoMetric;

  @NonNull
  public final TextView metricFeedback;

  @NonNull
  public final LineChart metricGraph;

  @NonNull
  public final TextView metricUnit;

  @NonNull
  public final TextView metricValue;

  /**
   * Held as a plain View, so any view class under separator_metric is accepted without a cast
   * failure.
   */
  @NonNull
  public final View separatorMetric;

  @NonNull
  public final ScrollView svMetricDetails;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final TextView tvInfoDescription;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Called only from bind, once all eleven lookups have returned non-null views.
   */
  private ActivityShopperMetricDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout containerMetricDisplayValue, @NonNull ImageView iconInfoMetric,
      @NonNull TextView metricFeedback, @NonNull LineChart metricGraph,
      @NonNull TextView metricUnit, @NonNull TextView metricValue,
      @NonNull View separatorMetric, @NonNull ScrollView svMetricDetails,
      @NonNull Toolbar toolbarActionbar, @NonNull TextView tvInfoDescription,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.containerMetricDisplayValue = containerMetricDisplayValue;
    this.iconInfoMetric = iconInfoMetric;
    this.metricFeedback = metricFeedback;
    this.metricGraph = metricGraph;
    this.metricUnit = metricUnit;
    this.metricValue = metricValue;
    this.separatorMetric = separatorMetric;
    this.svMetricDetails = svMetricDetails;
    this.toolbarActionbar = toolbarActionbar;
    this.tvInfoDescription = tvInfoDescription;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopperMetricDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true. In that case
   * parent must not be null.
   */
  @NonNull
  public static ActivityShopperMetricDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopper_metric_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopperMetricDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any check skips the constructor call and lands on the throw below, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.container_metric_display_value;
      LinearLayout containerMetricDisplayValue = rootView.findViewById(R.id.container_metric_display_value);
      if (containerMetricDisplayValue == null) {
        break missingId;
      }

      id = R.id.icon_info_metric;
      ImageView iconInfoMetric = rootView.findViewById(R.id.icon_info_metric);
      if (iconInfoMetric == null) {
        break missingId;
      }

      id = R.id.metricFeedback;
      TextView metricFeedback = rootView.findViewById(R.id.metricFeedback);
      if (metricFeedback == null) {
        break missingId;
      }

      id = R.id.metricGraph;
      // findViewById is generic, so the view under metricGraph is cast to LineChart on assignment.
      // A different view class with that id throws ClassCastException rather than the missing-view
      // error.
      LineChart metricGraph = rootView.findViewById(R.id.metricGraph);
      if (metricGraph == null) {
        break missingId;
      }

      id = R.id.metricUnit;
      TextView metricUnit = rootView.findViewById(R.id.metricUnit);
      if (metricUnit == null) {
        break missingId;
      }

      id = R.id.metricValue;
      TextView metricValue = rootView.findViewById(R.id.metricValue);
      if (metricValue == null) {
        break missingId;
      }

      id = R.id.separator_metric;
      View separatorMetric = rootView.findViewById(R.id.separator_metric);
      if (separatorMetric == null) {
        break missingId;
      }

      id = R.id.sv_metric_details;
      ScrollView svMetricDetails = rootView.findViewById(R.id.sv_metric_details);
      if (svMetricDetails == null) {
        break missingId;
      }

      // toolbar_actionbar is also used by the account and overview layouts. Each binding searches
      // only its own tree, so the shared id does not mix them up.
      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.tv_info_description;
      TextView tvInfoDescription = rootView.findViewById(R.id.tv_info_description);
      if (tvInfoDescription == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = rootView.findViewById(R.id.tv_info_title);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root throws
      // ClassCastException here.
      return new ActivityShopperMetricDetailsBinding((CoordinatorLayout) rootView,
          containerMetricDisplayValue, iconInfoMetric, metricFeedback, metricGraph, metricUnit,
          metricValue, separatorMetric, svMetricDetails, toolbarActionbar, tvInfoDescription,
          tvInfoTitle);
    }
    // Converts the failed integer id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
