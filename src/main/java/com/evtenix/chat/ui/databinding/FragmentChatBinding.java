/*
 * Holds typed references to the chat screen's views. The inflate methods build the fragment_chat
 * layout and pass its root to bind, which looks up each required child by id. bind then either
 * returns one object holding them all or throws naming the first id it could not find. The
 * placeholder child is wrapped in its own LayoutPlaceholderBinding, so that class's bind checks
 * its inner views as well. All fields are final and set once in the private constructor, so a
 * binding always reflects the view tree it was built from.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;
import com.evtenix.chat.ui.widget.ChatInputView;
import com.evtenix.chat.ui.widget.ConnectionStatusView;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout chatContainer;

  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final RecyclerView chatMessages;

  @NonNull
  public final ProgressBar chatProgress;

  @NonNull
  public final ConnectionStatusView connectionStatusView;

  /**
   * A nested binding for the included placeholder layout rather than a plain view; its button and
   * text views are reached through this object.
   */
  @NonNull
  public final LayoutPlaceholderBinding layoutPlaceholder;

  private FragmentChatBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout chatContainer, @NonNull ChatInputView chatInput,
      @NonNull RecyclerView chatMessages, @NonNull ProgressBar chatProgress,
      @NonNull ConnectionStatusView connectionStatusView,
      @NonNull LayoutPlaceholderBinding layoutPlaceholder) {
    this.rootView = rootView;
    this.chatContainer = chatContainer;
    this.chatInput = chatInput;
    this.chatMessages = chatMessages;
    this.chatProgress = chatProgress;
    this.connectionStatusView = connectionStatusView;
    this.layoutPlaceholder = layoutPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent. A
    // given parent still supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only the earliest missing id is
    // reported. For example, if chatInput is absent, id still holds R.id.chatInput when the break
    // reaches the throw.
    missingId: {
      id = R.id.chatContainer;
      CoordinatorLayout chatContainer = rootView.findViewById(id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chatInput;
      ChatInputView chatInput = rootView.findViewById(id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chatMessages;
      RecyclerView chatMessages = rootView.findViewById(id);
      if (chatMessages == null) {
        break missingId;
      }

      id = R.id.chatProgress;
      ProgressBar chatProgress = rootView.findViewById(id);
      if (chatProgress == null) {
        break missingId;
      }

      id = R.id.connectionStatusView;
      ConnectionStatusView connectionStatusView = rootView.findViewById(id);
      if (connectionStatusView == null) {
        break missingId;
      }

      id = R.id.layoutPlaceholder;
      // This view only needs to exist here. LayoutPlaceholderBinding.bind checks its children and
      // throws its own error if one is missing.
      View layoutPlaceholder = rootView.findViewById(id);
      if (layoutPlaceholder == null) {
        break missingId;
      }
      LayoutPlaceholderBinding binding_layoutPlaceholder = LayoutPlaceholderBinding.bind(layoutPlaceholder);

      // The cast assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new FragmentChatBinding((LinearLayout) rootView, chatContainer, chatInput, chatMessages,
          chatProgress, connectionStatusView, binding_layoutPlaceholder);
    }
    // Turns the numeric id into its resource name, so the message names the id rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
