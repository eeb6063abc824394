/*
 * Binds the transportation_item layout, a RelativeLayout root holding an icon, a name text view
 * and a background view. The inflate methods hand their tree to bind. bind resolves the three
 * children once, in a fixed order, and throws a NullPointerException with the resource name of the
 * first one missing.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class TransportationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewTransportationIcon;

  @NonNull
  public final TextView textViewTransportationName;

  /**
   * Kept as a plain View, so callers get no type-specific methods from it; any widget placed at
   * view_background will do.
   */
  @NonNull
  public final View viewBackground;

  private TransportationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewTransportationIcon,
      @NonNull TextView textViewTransportationName, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.imageViewTransportationIcon = imageViewTransportationIcon;
    this.textViewTransportationName = textViewTransportationName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. The attach step that follows needs a
    // non-null parent when it is requested.
    View root = inflater.inflate(R.layout.transportation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first lookup, so a layout missing the icon and the name reports
      // imageView_transportationIcon.
      id = R.id.imageView_transportationIcon;
      ImageView imageViewTransportationIcon = rootView.findViewById(id);
      if (imageViewTransportationIcon == null) {
        break missingId;
      }

      id = R.id.textView_transportationName;
      TextView textViewTransportationName = rootView.findViewById(id);
      if (textViewTransportationName == null) {
        break missingId;
      }

      // Because the expected type is View, any view with this id satisfies the lookup; only its
      // absence fails.
      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new TransportationItemBinding((RelativeLayout) rootView,
          imageViewTransportationIcon, textViewTransportationName, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
