/*
 * Binds the chat topic layout, a ConstraintLayout root with a RecyclerView of topics and a
 * description text. inflate builds the tree and passes it to bind. bind looks up both children by
 * id and constructs the binding, or throws a NullPointerException naming the first id not found.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutSomChatTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChatTopics;

  @NonNull
  public final TextView tvDialogDescription;

  private LayoutSomChatTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChatTopics, @NonNull TextView tvDialogDescription) {
    this.rootView = rootView;
    this.rvChatTopics = rvChatTopics;
    this.tvDialogDescription = tvDialogDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate: no LayoutParams come from a container and nothing is attached.
   */
  @NonNull
  public static LayoutSomChatTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSomChatTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView handles it when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_som_chat_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSomChatTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_chat_topics;
      // The RecyclerView is checked first, so if both children are missing the message names
      // rv_chat_topics.
      RecyclerView rvChatTopics = rootView.findViewById(id);
      if (rvChatTopics == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = rootView.findViewById(id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new LayoutSomChatTopicBinding((ConstraintLayout) rootView, rvChatTopics,
          tvDialogDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
