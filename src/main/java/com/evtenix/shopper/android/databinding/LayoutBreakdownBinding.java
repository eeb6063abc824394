/*
 * Binds the layout_breakdown layout, a ConstraintLayout root holding an icon, two LinearLayout
 * containers and text views for info, order uuid, type and paid, to typed public fields. Instances
 * are built only by bind, and only after all seven child lookups succeed. The inflate overloads
 * inflate the layout and delegate to bind, so they share its failure behaviour.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id cl_commission_type must be a LinearLayout or a subclass, because the lookup
   * in bind casts to this declared type.
   */
  @NonNull
  public final LinearLayout clCommissionType;

  @NonNull
  public final ImageView ivBreakdownIcon;

  @NonNull
  public final LinearLayout llBreakdown;

  @NonNull
  public final TextView tvBreakdownInfo;

  @NonNull
  public final TextView tvBreakdownOrderUuid;

  @NonNull
  public final TextView tvBreakdownType;

  @NonNull
  public final TextView tvPaid;

  private LayoutBreakdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clCommissionType, @NonNull ImageView ivBreakdownIcon,
      @NonNull LinearLayout llBreakdown, @NonNull TextView tvBreakdownInfo,
      @NonNull TextView tvBreakdownOrderUuid, @NonNull TextView tvBreakdownType,
      @NonNull TextView tvPaid) {
    this.rootView = rootView;
    this.clCommissionType = clCommissionType;
    this.ivBreakdownIcon = ivBreakdownIcon;
    this.llBreakdown = llBreakdown;
    this.tvBreakdownInfo = tvBreakdownInfo;
    this.tvBreakdownOrderUuid = tvBreakdownOrderUuid;
    this.tvBreakdownType = tvBreakdownType;
    this.tvPaid = tvPaid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater turn the root's layout
    // attributes into parameters for that parent. Attaching is left to the addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBreakdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_commission_type;
      LinearLayout clCommissionType = rootView.findViewById(id);
      if (clCommissionType == null) {
        break missingId;
      }

      id = R.id.iv_breakdown_icon;
      ImageView ivBreakdownIcon = rootView.findViewById(id);
      if (ivBreakdownIcon == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake_case ids around it, so the field name
      // and id match exactly here.
      id = R.id.llBreakdown;
      LinearLayout llBreakdown = rootView.findViewById(id);
      if (llBreakdown == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_info;
      TextView tvBreakdownInfo = rootView.findViewById(id);
      if (tvBreakdownInfo == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_order_uuid;
      TextView tvBreakdownOrderUuid = rootView.findViewById(id);
      if (tvBreakdownOrderUuid == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_type;
      TextView tvBreakdownType = rootView.findViewById(id);
      if (tvBreakdownType == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      TextView tvPaid = rootView.findViewById(id);
      if (tvPaid == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. Four of them are
      // TextViews, so swapping two would still compile but bind the wrong view to a field.
      return new LayoutBreakdownBinding((ConstraintLayout) rootView, clCommissionType, ivBreakdownIcon,
          llBreakdown, tvBreakdownInfo, tvBreakdownOrderUuid, tvBreakdownType, tvPaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
