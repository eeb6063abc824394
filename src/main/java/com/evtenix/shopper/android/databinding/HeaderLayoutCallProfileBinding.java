/*
 * Binds the header_layout_call_profile layout, exposing its LinearLayout root and two TextViews
 * found under header_view_subtitle and header_view_title. Both inflate overloads end in bind. bind
 * also accepts a tree inflated by other means, as long as both ids are found under the root it is
 * given.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class HeaderLayoutCallProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerViewSubtitle;

  @NonNull
  public final TextView headerViewTitle;

  /**
   * Private; bind is the only caller, so both text views are non-null in every instance.
   */
  private HeaderLayoutCallProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerViewSubtitle, @NonNull TextView headerViewTitle) {
    this.rootView = rootView;
    this.headerViewSubtitle = headerViewSubtitle;
    this.headerViewTitle = headerViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutCallProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutCallProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached. With true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.header_layout_call_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutCallProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The subtitle is searched before the title, so when both are absent the message names
    // header_view_subtitle.
    missingId: {
      id = R.id.header_view_subtitle;
      TextView headerViewSubtitle = rootView.findViewById(id);
      if (headerViewSubtitle == null) {
        break missingId;
      }

      id = R.id.header_view_title;
      TextView headerViewTitle = rootView.findViewById(id);
      if (headerViewTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for any other root type.
      return new HeaderLayoutCallProfileBinding((LinearLayout) rootView, headerViewSubtitle,
          headerViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
