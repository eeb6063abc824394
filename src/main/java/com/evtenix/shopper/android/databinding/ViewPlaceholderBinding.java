/*
 * Wraps the placeholder layout, a RelativeLayout root holding one title text view, and exposes
 * that view as a field. bind must find the title or it throws, naming the missing id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ViewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView placeholderTitleTextview;

  private ViewPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView placeholderTitleTextview) {
    this.rootView = rootView;
    this.placeholderTitleTextview = placeholderTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional addView below controls attachment. When a parent
    // is given, it only sets the root's layout parameters.
    View root = inflater.inflate(R.layout.view_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With one required view the block has two outcomes: a null lookup breaks out to the throw,
    // and a found view returns the binding.
    missingId: {
      id = R.id.placeholder_title_textview;
      TextView placeholderTitleTextview = rootView.findViewById(id);
      if (placeholderTitleTextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewPlaceholderBinding((RelativeLayout) rootView, placeholderTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
