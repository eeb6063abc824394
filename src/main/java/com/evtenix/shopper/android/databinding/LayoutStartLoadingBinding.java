/*
 * Binds the loading layout, a RelativeLayout root with a ProgressBar and a helper text. bind casts
 * the root into the layoutLoadingDisconnected field, looks up the two children and builds the
 * binding. The inflate overloads only produce the tree for bind.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutStartLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout layoutLoadingDisconnected;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textHelperLoading;

  private LayoutStartLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutLoadingDisconnected, @NonNull ProgressBar progressBar,
      @NonNull TextView textHelperLoading) {
    this.rootView = rootView;
    this.layoutLoadingDisconnected = layoutLoadingDisconnected;
    this.progressBar = progressBar;
    this.textHelperLoading = textHelperLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching. A true attachToParent goes through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_start_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of the missing-id check.
      RelativeLayout layoutLoadingDisconnected = (RelativeLayout) rootView;

      // The ProgressBar id constant comes from io.intercom.android.R rather than the app's own R
      // class, so the layout must give the bar that id.
      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_helper_loading;
      TextView textHelperLoading = rootView.findViewById(id);
      if (textHelperLoading == null) {
        break missingId;
      }

      return new LayoutStartLoadingBinding((RelativeLayout) rootView, layoutLoadingDisconnected,
          progressBar, textHelperLoading);
    }
    // id holds the failed lookup. If the helper text is absent, the message ends in
    // id/text_helper_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
