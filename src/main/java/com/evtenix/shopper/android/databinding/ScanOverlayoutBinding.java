/*
 * Wraps the scan_overlayout layout, whose CoordinatorLayout root holds one required Toolbar, the
 * only child exposed. The inflate overloads create the layout and pass it to bind, which finds the
 * toolbar by id and throws if it is absent.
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

public final class ScanOverlayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ScanOverlayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanOverlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanOverlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true, a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.scan_overlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanOverlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the labeled block only routes the missing case to the throw below; by
    // then id already holds R.id.toolbar_actionbar.
    missingId: {
      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout, otherwise ClassCastException.
      return new ScanOverlayoutBinding((CoordinatorLayout) rootView, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
