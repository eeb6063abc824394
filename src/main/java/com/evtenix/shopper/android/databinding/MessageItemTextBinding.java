/*
 * Binds message_item_text, a RelativeLayout root with one message TextView. inflate builds the
 * tree, attaches it by hand when asked, and passes it to bind, which casts the root and looks up
 * the message view, throwing if it is absent.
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

public final class MessageItemTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textViewMessage;

  private MessageItemTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.container = container;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's own RelativeLayout; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemTextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Because the root is cast before the lookup, a wrong root type throws ClassCastException
      // even when textView_message exists.
      RelativeLayout container = (RelativeLayout) rootView;

      // textView_message is also looked up by MessageItemBinding; each search is limited to its
      // own root's subtree.
      id = R.id.textView_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new MessageItemTextBinding((RelativeLayout) rootView, container, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
