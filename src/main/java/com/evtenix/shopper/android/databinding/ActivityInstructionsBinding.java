/*
 * Binds the instructions layout, rooted in a LinearLayout, to typed references for a FrameLayout
 * container, a SwitchCompat and a toolbar. inflate builds the tree from
 * R.layout.activity_instructions, and bind looks up the three ids in order, returning a binding
 * only when all three are present.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SwitchCompat switchFilter;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull SwitchCompat switchFilter,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.container = container;
    this.switchFilter = switchFilter;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root, not the parent; attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run container, then switchFilter, then toolbarActionbar; the first missing one ends
    // the block with id still set to it, and the code after the block turns that id into the
    // exception message.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.switch_filter;
      SwitchCompat switchFilter = (SwitchCompat) rootView.findViewById(id);
      if (switchFilter == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityInstructionsBinding((LinearLayout) rootView, container, switchFilter,
          toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
