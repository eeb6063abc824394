/*
 * Binds the grid_image_item layout, whose LinearLayout root holds one SimpleDraweeView found under
 * order_image. inflate creates the tree and defers to bind, which checks that this view exists and
 * wraps both references in the binding.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class GridImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView orderImage;

  /**
   * Private, and reached only from bind after orderImage is known to be non-null.
   */
  private GridImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView orderImage) {
    this.rootView = rootView;
    this.orderImage = orderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params for that container without
    // attaching it. Attachment, if requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.grid_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridImageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With a single lookup, a break here always means order_image was not found, and the message
    // names it.
    missingId: {
      id = R.id.order_image;
      SimpleDraweeView orderImage = rootView.findViewById(id);
      if (orderImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GridImageItemBinding((LinearLayout) rootView, orderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
