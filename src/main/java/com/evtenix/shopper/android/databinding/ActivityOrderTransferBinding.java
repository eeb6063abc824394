/*
 * Binds the activity_order_transfer layout, which has a CoordinatorLayout root, a toolbar, and an
 * included layout. bind finds the included layout's root by id and wraps it in its own
 * FragmentOrderTransferBinding. It then finds the toolbar and creates this binding from both. A
 * missing id ends with a NullPointerException naming it.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityOrderTransferBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included layout, built by FragmentOrderTransferBinding.bind on the view
   * with id fragment_order_transfer.
   */
  @NonNull
  public final FragmentOrderTransferBinding fragmentOrderTransfer;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityOrderTransferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentOrderTransferBinding fragmentOrderTransfer,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.fragmentOrderTransfer = fragmentOrderTransfer;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams that match the
    // parent, while inflate still returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_order_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragment_order_transfer;
      View fragmentOrderTransfer = rootView.findViewById(R.id.fragment_order_transfer);
      if (fragmentOrderTransfer == null) {
        break missingId;
      }
      // Only the included view's presence is checked here; its inner views are resolved by
      // FragmentOrderTransferBinding.bind, which runs before the toolbar lookup.
      FragmentOrderTransferBinding binding_fragmentOrderTransfer = FragmentOrderTransferBinding.bind(fragmentOrderTransfer);

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityOrderTransferBinding((CoordinatorLayout) rootView,
          binding_fragmentOrderTransfer, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
