/*
 * Binds message_item, a RelativeLayout holding a circular profile image and author, date and
 * message TextViews. inflate creates the tree and hands it to bind, which also accepts a root
 * inflated elsewhere; bind casts the root, resolves the four children by id in order and throws on
 * the first one absent, naming its resource. The returned binding keeps only these view
 * references.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView textViewAuthor;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  private MessageItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull CircleImageView profileImage, @NonNull TextView textViewAuthor,
      @NonNull TextView textViewDate, @NonNull TextView textViewMessage) {
    // rootView and container receive the same object from bind.
    this.rootView = rootView;
    this.container = container;
    this.profileImage = profileImage;
    this.textViewAuthor = textViewAuthor;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // container is the root cast to RelativeLayout, so a root of any other type fails here with
      // ClassCastException before any child is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      // findViewById's generic result is cast to CircleImageView by this assignment, so a view of
      // another type under profile_image fails with ClassCastException.
      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textView_author;
      TextView textViewAuthor = rootView.findViewById(id);
      if (textViewAuthor == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new MessageItemBinding((RelativeLayout) rootView, container, profileImage,
          textViewAuthor, textViewDate, textViewMessage);
    }
    // For example, with profile_image and textView_author present but textView_date missing, id
    // holds textView_date when the break happens, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
