/*
 * Binds the toolbar_chat layout, a LinearLayout root holding a close image, a call-request image
 * button and a title text view. Inflation goes through bind, which fetches the three children once
 * and stores them in final fields. bind throws a NullPointerException naming the first child it
 * cannot find.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ToolbarChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  /**
   * Declared as ImageButton, so the view with this id must be an ImageButton or a subclass of it.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton requestCallButton;

  @NonNull
  public final TextView textTitleActionbar;

  private ToolbarChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
      @NonNull ImageButton requestCallButton, @NonNull TextView textTitleActionbar) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.requestCallButton = requestCallButton;
    this.textTitleActionbar = textTitleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated root is returned for binding. The caller's
    // attach request is carried out right after, on a parent that must not be null.
    View root = inflater.inflate(R.layout.toolbar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups is close image, call button, then title. If the close image and the
      // title were both absent, the message names imageClose.
      id = R.id.imageClose;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.requestCallButton;
      ImageButton requestCallButton = rootView.findViewById(id);
      if (requestCallButton == null) {
        break missingId;
      }

      id = R.id.textTitleActionbar;
      TextView textTitleActionbar = rootView.findViewById(id);
      if (textTitleActionbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ToolbarChatBinding((LinearLayout) rootView, imageClose, requestCallButton,
          textTitleActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
