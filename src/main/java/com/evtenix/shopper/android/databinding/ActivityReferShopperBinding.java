/*
 * Binds the activity_refer_shopper layout under a FrameLayout root: a share button, a content list
 * container, three text views and an included progress-bar layout. inflate produces the views, and
 * bind resolves them by ID in the order of the fields, wrapping the progress container in
 * ProgressbarDefaultBinding before moving on. Any absent view ends bind with an exception naming
 * it, so a returned binding has every field filled.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityReferShopperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonReferShare;

  @NonNull
  public final LinearLayout contentList;

  /**
   * Holds the binding of the included progress layout rather than the container View itself.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final TextView textContentNotAvailable;

  @NonNull
  public final TextView textReferLink;

  @NonNull
  public final TextView textReferParagraph;

  private ActivityReferShopperBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonReferShare, @NonNull LinearLayout contentList,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull TextView textContentNotAvailable, @NonNull TextView textReferLink,
      @NonNull TextView textReferParagraph) {
    this.rootView = rootView;
    this.buttonReferShare = buttonReferShare;
    this.contentList = contentList;
    this.progressBarContainer = progressBarContainer;
    this.textContentNotAvailable = textContentNotAvailable;
    this.textReferLink = textReferLink;
    this.textReferParagraph = textReferParagraph;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferShopperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferShopperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root instead of the parent.
    // The explicit addView below does the attaching when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refer_shopper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferShopperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if content_list is missing, the later progress and text
    // views are never searched and id stays at R.id.content_list.
    missingId: {
      id = R.id.button_refer_share;
      Button buttonReferShare = rootView.findViewById(id);
      if (buttonReferShare == null) {
        break missingId;
      }

      id = R.id.content_list;
      LinearLayout contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, called on the container view that was just
      // found.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.text_content_not_available;
      TextView textContentNotAvailable = rootView.findViewById(id);
      if (textContentNotAvailable == null) {
        break missingId;
      }

      id = R.id.text_refer_link;
      TextView textReferLink = rootView.findViewById(id);
      if (textReferLink == null) {
        break missingId;
      }

      id = R.id.text_refer_paragraph;
      TextView textReferParagraph = rootView.findViewById(id);
      if (textReferParagraph == null) {
        break missingId;
      }

      // Requires the root passed in to be a FrameLayout.
      return new ActivityReferShopperBinding((FrameLayout) rootView, buttonReferShare, contentList,
          binding_progressBarContainer, textContentNotAvailable, textReferLink, textReferParagraph);
    }
    // getResourceName yields the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
