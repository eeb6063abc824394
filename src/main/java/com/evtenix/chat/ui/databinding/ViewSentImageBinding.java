/*
 * Keeps references to the four views of a sent-image message row: a barrier, the image, the date
 * and the message status. inflate attaches the view_sent_image layout's views to the given parent
 * and then binds against that parent, so the parent also serves as the root. Lookups run in a
 * fixed order and stop at the first ID that is absent.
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

public final class ViewSentImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView imageViewImageElement;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessageStatus;

  private ViewSentImageBinding(@NonNull View rootView, @NonNull Barrier barrier1,
      @NonNull ImageView imageViewImageElement, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessageStatus) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.imageViewImageElement = imageViewImageElement;
    this.textViewDate = textViewDate;
    this.textViewMessageStatus = textViewMessageStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSentImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null contract at run time, turning a null parent into an immediate
    // NullPointerException with message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sent_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSentImageBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the received-image binding, no sender view is looked up here, and the status text is
    // required instead.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = (Barrier) rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.imageView_image_element;
      ImageView imageViewImageElement = (ImageView) rootView.findViewById(id);
      if (imageViewImageElement == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_message_status;
      TextView textViewMessageStatus = (TextView) rootView.findViewById(id);
      if (textViewMessageStatus == null) {
        break missingId;
      }

      return new ViewSentImageBinding(rootView, barrier1, imageViewImageElement, textViewDate,
          textViewMessageStatus);
    }
    // The exception carries the full resource name of the missing ID, which the labeled block left
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
