/*
 * Binds the views of the add caption screen to typed fields. The screen is a RelativeLayout root
 * holding a zoomable PhotoView image, a message EditText, send and close controls, a footer and a
 * progress bar. inflate creates the layout and passes its root to bind, which looks up each child
 * by ID in a fixed order and throws a NullPointerException naming the first one absent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import uk.co.senab.photoview.PhotoView;

public final class ActivityAddCaptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is typed as ImageView, so the layout may declare any ImageView subclass, such as
   * ImageButton, under this ID.
   */
  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final LinearLayout footer;

  /**
   * PhotoView comes from the uk.co.senab.photoview library; the layout must declare that class for
   * this ID, or bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView image;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found.
   */
  private ActivityAddCaptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonSend, @NonNull EditText editTextMessage,
      @NonNull LinearLayout footer, @NonNull PhotoView image,
      @NonNull ImageButton imageButtonClose, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextMessage = editTextMessage;
    this.footer = footer;
    this.image = image;
    this.imageButtonClose = imageButtonClose;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCaptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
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

      id = R.id.image;
      PhotoView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageButton_close;
      ImageButton imageButtonClose = rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout, even when
      // all six children were found.
      return new ActivityAddCaptionBinding((RelativeLayout) rootView, buttonSend, editTextMessage,
          footer, image, imageButtonClose, progressBar);
    }
    // id still holds the ID whose lookup returned null, so the message names the first absent view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
