/*
 * Binds the barcode list screen. inflate builds R.layout.activity_item_barcode_list, and bind
 * looks up the empty-state text, the list, the progress bar and the toolbar in that order before
 * constructing the binding. The four views are exposed as final fields next to the
 * ConstraintLayout root, and getRoot returns that root.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityItemBarcodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeEmptyField;

  @NonNull
  public final RecyclerView barcodeList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityItemBarcodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barcodeEmptyField, @NonNull RecyclerView barcodeList,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.barcodeEmptyField = barcodeEmptyField;
    this.barcodeList = barcodeList;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBarcodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBarcodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. The view is added
    // to the parent afterwards, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_item_barcode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBarcodeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barcode_empty_field;
      TextView barcodeEmptyField = rootView.findViewById(id);
      if (barcodeEmptyField == null) {
        break missingId;
      }

      id = R.id.barcode_list;
      RecyclerView barcodeList = rootView.findViewById(id);
      if (barcodeList == null) {
        break missingId;
      }

      // The progress bar and toolbar are looked up with ids from io.intercom.android.R instead of
      // the app's own R. The layout must tag those views with ids that resolve to the same
      // numbers, or this lookup returns null.
      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.toolbar;
      // The variable is declared as MaterialToolbar, so a plain Toolbar under this id passes no
      // null check: it fails the implicit cast with ClassCastException.
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityItemBarcodeListBinding((ConstraintLayout) rootView, barcodeEmptyField,
          barcodeList, progressBar, toolbar);
    }
    // id is the last value assigned before the break. For example, if barcode_list is missing, the
    // progress bar lookup never runs and the message names barcode_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
