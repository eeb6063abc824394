/*
 * Binds the progress_image_item_row layout to typed view references. inflate builds the view tree
 * from the layout resource and passes it to bind. bind looks up nine child views by id and stores
 * them, with the RelativeLayout root, in final public fields. Callers either use inflate, which
 * always ends in bind, or call bind on a view tree they already hold. The binding keeps no other
 * state.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ProgressImageItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonReady;

  @NonNull
  public final RelativeLayout cardImage;

  @NonNull
  public final ImageView iconUpload;

  @NonNull
  public final ImageView imageViewReceipt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final TextView textViewOrderId;

  @NonNull
  public final TextView textViewUploadingImage;

  @NonNull
  public final TextView textViewUploadingImageProgress;

  private ProgressImageItemRowBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonReady,
      @NonNull RelativeLayout cardImage, @NonNull ImageView iconUpload,
      @NonNull ImageView imageViewReceipt, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarImage, @NonNull TextView textViewOrderId,
      @NonNull TextView textViewUploadingImage,
      @NonNull TextView textViewUploadingImageProgress) {
    this.rootView = rootView;
    this.buttonReady = buttonReady;
    this.cardImage = cardImage;
    this.iconUpload = iconUpload;
    this.imageViewReceipt = imageViewReceipt;
    this.progressBar = progressBar;
    this.progressBarImage = progressBarImage;
    this.textViewOrderId = textViewOrderId;
    this.textViewUploadingImage = textViewUploadingImage;
    this.textViewUploadingImageProgress = textViewUploadingImageProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressImageItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressImageItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies LayoutParams for the root.
    // Attaching happens through addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.progress_image_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine ids in field order. The first one findViewById returns null for ends the
   * labeled block, so only that id is reported and the ids after it are never checked. A view
   * whose type differs from its declared field type throws ClassCastException at the assignment
   * rather than reaching the null check.
   */
  @NonNull
  public static ProgressImageItemRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.button_ready;
      Button buttonReady = rootView.findViewById(id);
      if (buttonReady == null) {
        break missingId;
      }

      id = R.id.card_image;
      RelativeLayout cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.icon_upload;
      ImageView iconUpload = rootView.findViewById(id);
      if (iconUpload == null) {
        break missingId;
      }

      id = R.id.imageView_receipt;
      ImageView imageViewReceipt = rootView.findViewById(id);
      if (imageViewReceipt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar_image;
      ProgressBar progressBarImage = rootView.findViewById(id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.textView_orderId;
      TextView textViewOrderId = rootView.findViewById(id);
      if (textViewOrderId == null) {
        break missingId;
      }

      id = R.id.textView_uploadingImage;
      TextView textViewUploadingImage = rootView.findViewById(id);
      if (textViewUploadingImage == null) {
        break missingId;
      }

      id = R.id.textView_uploadingImageProgress;
      TextView textViewUploadingImageProgress = rootView.findViewById(id);
      if (textViewUploadingImageProgress == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here, even when every child was found.
      return new ProgressImageItemRowBinding((RelativeLayout) rootView, buttonReady, cardImage,
          iconUpload, imageViewReceipt, progressBar, progressBarImage, textViewOrderId,
          textViewUploadingImage, textViewUploadingImageProgress);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that int into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
