/*
 * Keeps references to the four views that make up a sender header: a barrier, an avatar image and
 * two text fields. inflate adds the view_sender layout's views into the given parent, which then
 * serves as the root, and bind resolves each ID in order, throwing with the resource name of the
 * first one it cannot find.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;

public final class ViewSenderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final TextView textViewAuthor;

  @NonNull
  public final TextView textViewRole;

  private ViewSenderBinding(@NonNull View rootView, @NonNull Barrier barrier2,
      @NonNull ImageView imageViewAvatar, @NonNull TextView textViewAuthor,
      @NonNull TextView textViewRole) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewAuthor = textViewAuthor;
    this.textViewRole = textViewRole;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSenderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here is what lets bind(parent) find the new views; bind on an empty parent would
    // throw at barrier2.
    inflater.inflate(R.layout.view_sender, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSenderBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which ID is reported when several are absent: a layout
    // missing both the avatar and textView_role reports imageView_avatar.
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = (Barrier) rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      ImageView imageViewAvatar = (ImageView) rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textView_author;
      TextView textViewAuthor = (TextView) rootView.findViewById(id);
      if (textViewAuthor == null) {
        break missingId;
      }

      id = R.id.textView_role;
      TextView textViewRole = (TextView) rootView.findViewById(id);
      if (textViewRole == null) {
        break missingId;
      }

      // All four views are non-null at this point, matching the @NonNull fields.
      return new ViewSenderBinding(rootView, barrier2, imageViewAvatar, textViewAuthor,
          textViewRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
