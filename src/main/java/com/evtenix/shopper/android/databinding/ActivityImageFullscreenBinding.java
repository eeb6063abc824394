/*
 * Binds the fullscreen image layout, rooted in a RelativeLayout, to typed references for eleven of
 * its views: a PhotoView for the image, close and rotate buttons, a CircleImageView, a progress
 * bar, two containers and four text views. inflate builds the tree from
 * R.layout.activity_image_fullscreen and passes it to bind. bind finds every view by id in a fixed
 * order and either returns a complete binding or throws, naming the first id it could not find.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import uk.co.senab.photoview.PhotoView;

public final class ActivityImageFullscreenBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it as a RelativeLayout, so bind's cast fails if the
   * layout root is any other type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's PhotoView, so the view under R.id.image must be that class or a
   * subclass for bind's cast to succeed.
   */
  @NonNull
  public final PhotoView image;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageButton imageButtonRotate;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  @NonNull
  public final TextView textViewAuthor;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewRol;

  private ActivityImageFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView image, @NonNull ImageButton imageButtonClose,
      @NonNull ImageButton imageButtonRotate, @NonNull LinearLayout linearLayoutContainer,
      @NonNull CircleImageView profileImage, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayoutContainer, @NonNull TextView textViewAuthor,
      @NonNull TextView textViewCaption, @NonNull TextView textViewDate,
      @NonNull TextView textViewRol) {
    this.rootView = rootView;
    this.image = image;
    this.imageButtonClose = imageButtonClose;
    this.imageButtonRotate = imageButtonRotate;
    this.linearLayoutContainer = linearLayoutContainer;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.textViewAuthor = textViewAuthor;
    this.textViewCaption = textViewCaption;
    this.textViewDate = textViewDate;
    this.textViewRol = textViewRol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is what bind receives; the parent, if given,
    // only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_image_fullscreen, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFullscreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so on a break it names the missing view. For example, with
    // progressBar absent, the five earlier lookups succeed, id is R.id.progressBar, and the
    // remaining five lookups are skipped.
    missingId: {
      id = R.id.image;
      PhotoView image = (PhotoView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageButton_close;
      ImageButton imageButtonClose = (ImageButton) rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.imageButton_rotate;
      ImageButton imageButtonRotate = (ImageButton) rootView.findViewById(id);
      if (imageButtonRotate == null) {
        break missingId;
      }

      id = R.id.linearLayout_container;
      LinearLayout linearLayoutContainer = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = (CircleImageView) rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout_container;
      RelativeLayout relativeLayoutContainer = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.textView_author;
      TextView textViewAuthor = (TextView) rootView.findViewById(id);
      if (textViewAuthor == null) {
        break missingId;
      }

      id = R.id.textView_caption;
      TextView textViewCaption = (TextView) rootView.findViewById(id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_rol;
      TextView textViewRol = (TextView) rootView.findViewById(id);
      if (textViewRol == null) {
        break missingId;
      }

      // Reaching this point means none of the eleven lookups returned null, so the returned
      // binding holds every view found above.
      return new ActivityImageFullscreenBinding((RelativeLayout) rootView, image, imageButtonClose,
          imageButtonRotate, linearLayoutContainer, profileImage, progressBar,
          relativeLayoutContainer, textViewAuthor, textViewCaption, textViewDate, textViewRol);
    }
    // Converts the int id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so bind and both inflate overloads never return a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
