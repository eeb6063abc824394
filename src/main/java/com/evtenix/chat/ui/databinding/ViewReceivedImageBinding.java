/*
 * Keeps direct references to the four views of a received-image message row so callers can fill
 * them without repeated lookups. inflate adds the view_received_image layout's views straight into
 * the given parent and passes that parent to bind, so the parent becomes the binding's root. bind
 * builds the immutable holder only when every view is found, and otherwise throws naming the first
 * missing ID.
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
import com.evtenix.chat.ui.widget.SenderView;

public final class ViewReceivedImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView imageViewImageElement;

  @NonNull
  public final SenderView senderViewSender;

  @NonNull
  public final TextView textViewDate;

  private ViewReceivedImageBinding(@NonNull View rootView, @NonNull Barrier barrier1,
      @NonNull ImageView imageViewImageElement, @NonNull SenderView senderViewSender,
      @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.imageViewImageElement = imageViewImageElement;
    this.senderViewSender = senderViewSender;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceivedImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it, so the return value
    // is ignored and the lookups run on parent.
    inflater.inflate(R.layout.view_received_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReceivedImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id holding the one not found;
    // e.g. with barrier1 present but no imageView_image_element, the throw reports that second ID.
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

      id = R.id.senderView_sender;
      SenderView senderViewSender = (SenderView) rootView.findViewById(id);
      if (senderViewSender == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      return new ViewReceivedImageBinding(rootView, barrier1, imageViewImageElement,
          senderViewSender, textViewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
