/*
 * Binds the activity_order_summary layout, whose root is a LinearLayout, to four typed fields. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds each child by id in a
 * fixed order, casts the root, and builds the binding. A missing child stops bind with a
 * NullPointerException naming that child's id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ConsiderationBannerView;

public final class ActivityOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageBack;

  /**
   * Typed as the app's own ConsiderationBannerView, so the view with this id in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final ConsiderationBannerView layoutBannerConsideration;

  @NonNull
  public final TextView textOrderUuid;

  private ActivityOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView imageBack,
      @NonNull ConsiderationBannerView layoutBannerConsideration,
      @NonNull TextView textOrderUuid) {
    this.rootView = rootView;
    this.container = container;
    this.imageBack = imageBack;
    this.layoutBannerConsideration = layoutBannerConsideration;
    this.textOrderUuid = textOrderUuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; it is attached separately so that the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; checking
    // stops at the first miss.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(R.id.image_back);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layout_banner_consideration;
      ConsiderationBannerView layoutBannerConsideration = rootView.findViewById(R.id.layout_banner_consideration);
      if (layoutBannerConsideration == null) {
        break missingId;
      }

      id = R.id.text_order_uuid;
      TextView textOrderUuid = rootView.findViewById(R.id.text_order_uuid);
      if (textOrderUuid == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; if the root is not a LinearLayout, the cast
      // throws ClassCastException.
      return new ActivityOrderSummaryBinding((LinearLayout) rootView, container, imageBack,
          layoutBannerConsideration, textOrderUuid);
    }
    // Builds the error text from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
