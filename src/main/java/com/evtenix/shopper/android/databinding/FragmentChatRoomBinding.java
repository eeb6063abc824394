/*
 * Binds the eight required child views of fragment_chat_room under a RelativeLayout root: the
 * message list, the input field, the send and photo controls, the footer, a progress bar and two
 * text views. inflate builds the view tree and passes it to bind, which looks each id up in turn
 * and throws naming the first absent one. The resulting instance only holds references and exposes
 * the root through getRoot.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The send control is typed ImageView, so callers attach click handling to an ImageView rather
   * than a Button.
   */
  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageButton imageButtonPhoto;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final TextView textviewEmptyMessages;

  @NonNull
  public final TextView tvChatHasBeenDisable;

  private FragmentChatRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonSend,
      @NonNull EditText editTextMessage, @NonNull LinearLayout footer,
      @NonNull ImageButton imageButtonPhoto, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewMessages, @NonNull TextView textviewEmptyMessages,
      @NonNull TextView tvChatHasBeenDisable) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextMessage = editTextMessage;
    this.footer = footer;
    this.imageButtonPhoto = imageButtonPhoto;
    this.progressBar = progressBar;
    this.recyclerViewMessages = recyclerViewMessages;
    this.textviewEmptyMessages = textviewEmptyMessages;
    this.tvChatHasBeenDisable = tvChatHasBeenDisable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes have no container to build layout
    // params from until whoever adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; a non-null parent still shapes its layout
    // params, and addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so a layout missing both footer and
    // recyclerView_messages reports only footer.
    missingId: {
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

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.imageButton_photo;
      ImageButton imageButtonPhoto = rootView.findViewById(id);
      if (imageButtonPhoto == null) {
        break missingId;
      }

      // This id comes from the io.intercom.android R class rather than the app's R, so the layout
      // must give its progress bar an id that resolves to that same value for the lookup to
      // succeed.
      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_messages;
      RecyclerView recyclerViewMessages = rootView.findViewById(id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.textview_empty_messages;
      TextView textviewEmptyMessages = rootView.findViewById(id);
      if (textviewEmptyMessages == null) {
        break missingId;
      }

      id = R.id.tv_chat_has_been_disable;
      TextView tvChatHasBeenDisable = rootView.findViewById(id);
      if (tvChatHasBeenDisable == null) {
        break missingId;
      }

      return new FragmentChatRoomBinding((RelativeLayout) rootView, buttonSend, editTextMessage,
          footer, imageButtonPhoto, progressBar, recyclerViewMessages, textviewEmptyMessages,
          tvChatHasBeenDisable);
    }
    // Reached only through a break; id still holds the failing lookup's id, which getResourceName
    // turns into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
