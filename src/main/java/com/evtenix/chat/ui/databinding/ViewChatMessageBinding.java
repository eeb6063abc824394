/*
 * Binds the view_chat_message layout, a ConstraintLayout root holding an error icon, read-time and
 * status text views, and a RecyclerView for the message's elements. The inflate methods build the
 * layout and call bind. bind checks the four children by id in order and either returns a binding
 * holding them or throws naming the first id it could not find.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;

public final class ViewChatMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView readTimeText;

  @NonNull
  public final RecyclerView recycleViewChatMessageElements;

  @NonNull
  public final TextView statusText;

  private ViewChatMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorIcon,
      @NonNull TextView readTimeText, @NonNull RecyclerView recycleViewChatMessageElements,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.readTimeText = readTimeText;
    this.recycleViewChatMessageElements = recycleViewChatMessageElements;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root. With attachToParent true, a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.readTimeText;
      TextView readTimeText = rootView.findViewById(id);
      if (readTimeText == null) {
        break missingId;
      }

      // On a miss, the message names this resource id, recycleView_chat_message_elements, not the
      // Java field name.
      id = R.id.recycleView_chat_message_elements;
      RecyclerView recycleViewChatMessageElements = rootView.findViewById(id);
      if (recycleViewChatMessageElements == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new ViewChatMessageBinding((ConstraintLayout) rootView, errorIcon, readTimeText,
          recycleViewChatMessageElements, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
