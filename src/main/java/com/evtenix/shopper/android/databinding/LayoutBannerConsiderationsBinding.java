/*
 * Binds the layout_banner_considerations layout, a RelativeLayout holding an image plus title and
 * paragraph text views, to typed fields. bind resolves three children by id and takes the
 * container field straight from the root. It then either returns a complete instance or throws,
 * naming the first id not found. The inflate overloads build the view and hand it to bind.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutBannerConsiderationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBannerConsideration;

  /**
   * Refers to the same object as rootView, so getRoot() and this field are interchangeable, and
   * any change made through one is seen through the other.
   */
  @NonNull
  public final RelativeLayout layoutContainerBannerConsiderations;

  @NonNull
  public final TextView textParagraphBannerConsideration;

  @NonNull
  public final TextView textTitleBannerConsideration;

  private LayoutBannerConsiderationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBannerConsideration,
      @NonNull RelativeLayout layoutContainerBannerConsiderations,
      @NonNull TextView textParagraphBannerConsideration,
      @NonNull TextView textTitleBannerConsideration) {
    this.rootView = rootView;
    this.imageBannerConsideration = imageBannerConsideration;
    this.layoutContainerBannerConsiderations = layoutContainerBannerConsiderations;
    this.textParagraphBannerConsideration = textParagraphBannerConsideration;
    this.textTitleBannerConsideration = textTitleBannerConsideration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerConsiderationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerConsiderationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_considerations, parent, false);
    // Attaching requires a non-null parent; the view is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerConsiderationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_banner_consideration;
      ImageView imageBannerConsideration = rootView.findViewById(id);
      if (imageBannerConsideration == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup or null check is needed and id is left
      // unchanged. The cast throws ClassCastException before the remaining lookups run if the root
      // is not a RelativeLayout.
      RelativeLayout layoutContainerBannerConsiderations = (RelativeLayout) rootView;

      id = R.id.text_paragraph_banner_consideration;
      TextView textParagraphBannerConsideration = rootView.findViewById(id);
      if (textParagraphBannerConsideration == null) {
        break missingId;
      }

      id = R.id.text_title_banner_consideration;
      TextView textTitleBannerConsideration = rootView.findViewById(id);
      if (textTitleBannerConsideration == null) {
        break missingId;
      }

      // The root is cast again for this argument, and both casts yield the same object as the
      // container field.
      return new LayoutBannerConsiderationsBinding((RelativeLayout) rootView,
          imageBannerConsideration, layoutContainerBannerConsiderations,
          textParagraphBannerConsideration, textTitleBannerConsideration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
