/*
 * Inflates the overview_item layout and binds an info icon plus description, unit and value text
 * views under a ConstraintLayout root, with overviewItemContainer exposing that same root. bind
 * finds the four children by id and builds the binding only if all of them exist; the inflate
 * overloads are shortcuts that inflate first and then call it.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class OverviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconInfoMetric;

  @NonNull
  public final TextView metricDescription;

  @NonNull
  public final TextView metricUnit;

  @NonNull
  public final TextView metricValue;

  /**
   * Same object as rootView; it comes from casting the root, not from findViewById.
   */
  @NonNull
  public final ConstraintLayout overviewItemContainer;

  private OverviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconInfoMetric, @NonNull TextView metricDescription,
      @NonNull TextView metricUnit, @NonNull TextView metricValue,
      @NonNull ConstraintLayout overviewItemContainer) {
    this.rootView = rootView;
    this.iconInfoMetric = iconInfoMetric;
    this.metricDescription = metricDescription;
    this.metricUnit = metricUnit;
    this.metricValue = metricValue;
    this.overviewItemContainer = overviewItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps root as the inflated
    // ConstraintLayout instead of parent; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // If metric_unit is missing, the break leaves id at R.id.metric_unit and the message names it,
    // even when metric_value is also missing, because later lookups never run.
    missingId: {
      id = R.id.icon_info_metric;
      ImageView iconInfoMetric = rootView.findViewById(id);
      if (iconInfoMetric == null) {
        break missingId;
      }

      id = R.id.metric_description;
      TextView metricDescription = rootView.findViewById(id);
      if (metricDescription == null) {
        break missingId;
      }

      id = R.id.metric_unit;
      TextView metricUnit = rootView.findViewById(id);
      if (metricUnit == null) {
        break missingId;
      }

      id = R.id.metric_value;
      TextView metricValue = rootView.findViewById(id);
      if (metricValue == null) {
        break missingId;
      }

      // This cast happens only after all four lookups succeed; a root of another type throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout overviewItemContainer = (ConstraintLayout) rootView;

      return new OverviewItemBinding((ConstraintLayout) rootView, iconInfoMetric, metricDescription,
          metricUnit, metricValue, overviewItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
