/*
 * Holds the FrameLayout root of the unread-messages separator and its one text view. Inflation
 * produces a separate root that is attached to a parent only when asked, and bind fails with the
 * resource name if the text view is absent.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;

public final class ViewUnreadMessagesSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewMessageStatus;

  private ViewUnreadMessagesSeparatorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewMessageStatus) {
    this.rootView = rootView;
    this.textViewMessageStatus = textViewMessageStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnreadMessagesSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnreadMessagesSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_unread_messages_separator, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case or
      // addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnreadMessagesSeparatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView_message_status;
      TextView textViewMessageStatus = (TextView) rootView.findViewById(id);
      if (textViewMessageStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing any other view type that contains the ID
      // throws ClassCastException.
      return new ViewUnreadMessagesSeparatorBinding((FrameLayout) rootView, textViewMessageStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
