/*
 * Binds the view_chat_input layout: a LinearLayout root holding image views for send, camera and a
 * custom action, the message EditText, a quick replies container with its RecyclerView, a
 * separation view and a text input container. inflate builds the layout and hands its root to
 * bind. bind checks each required child by id in a fixed order and returns one binding holding all
 * of them, or throws naming the first missing id.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;

public final class ViewChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final ImageView imageViewCameraButton;

  @NonNull
  public final ImageView imageViewCustomActionButton;

  /**
   * Refers to the root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final LinearLayout quickRepliesContainer;

  @NonNull
  public final RecyclerView quickRepliesRecyclerView;

  /**
   * A plain View with no narrower type; only its presence is checked.
   */
  @NonNull
  public final View separation;

  @NonNull
  public final LinearLayout textInputContainer;

  private ViewChatInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonSend,
      @NonNull EditText editTextMessage, @NonNull ImageView imageViewCameraButton,
      @NonNull ImageView imageViewCustomActionButton, @NonNull LinearLayout inputContainer,
      @NonNull LinearLayout quickRepliesContainer,
      @NonNull RecyclerView quickRepliesRecyclerView, @NonNull View separation,
      @NonNull LinearLayout textInputContainer) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextMessage = editTextMessage;
    this.imageViewCameraButton = imageViewCameraButton;
    this.imageViewCustomActionButton = imageViewCustomActionButton;
    this.inputContainer = inputContainer;
    this.quickRepliesContainer = quickRepliesContainer;
    this.quickRepliesRecyclerView = quickRepliesRecyclerView;
    this.separation = separation;
    this.textInputContainer = textInputContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent; the manual
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first miss. For example, if both the EditText and
      // the RecyclerView were absent, id would hold R.id.editText_message when the break lands, so
      // only that id is named.
      id = R.id.button_send;
      ImageView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editText_message;
      EditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.imageView_camera_button;
      ImageView imageViewCameraButton = rootView.findViewById(id);
      if (imageViewCameraButton == null) {
        break missingId;
      }

      id = R.id.imageView_custom_action_button;
      ImageView imageViewCustomActionButton = rootView.findViewById(id);
      if (imageViewCustomActionButton == null) {
        break missingId;
      }

      // Taken by casting the root, with no lookup and no missing-id check. A root of another type
      // throws ClassCastException here, after the first four lookups have passed.
      LinearLayout inputContainer = (LinearLayout) rootView;

      id = R.id.quick_replies_container;
      LinearLayout quickRepliesContainer = rootView.findViewById(id);
      if (quickRepliesContainer == null) {
        break missingId;
      }

      id = R.id.quick_replies_recycler_view;
      RecyclerView quickRepliesRecyclerView = rootView.findViewById(id);
      if (quickRepliesRecyclerView == null) {
        break missingId;
      }

      id = R.id.separation;
      View separation = rootView.findViewById(id);
      if (separation == null) {
        break missingId;
      }

      id = R.id.text_input_container;
      LinearLayout textInputContainer = rootView.findViewById(id);
      if (textInputContainer == null) {
        break missingId;
      }

      // The root is cast again to fill rootView, so rootView and inputContainer end up as the same
      // object.
      return new ViewChatInputBinding((LinearLayout) rootView, buttonSend, editTextMessage,
          imageViewCameraButton, imageViewCustomActionButton, inputContainer, quickRepliesContainer,
          quickRepliesRecyclerView, separation, textInputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
