/*
 * Holds the views of the item_consideration_row layout: a background image, a foreground image, a
 * title and a paragraph text, inside a RelativeLayout root. Callers obtain it either through
 * inflate, which creates the layout and passes its root to bind, or by calling bind on an already
 * inflated view. bind resolves the four children by ID and throws NullPointerException for the
 * first missing one rather than returning a partly filled binding.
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

public final class ItemConsiderationRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and cast from the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The background and foreground images are separate image views, and bind requires both to be
   * present in the layout.
   */
  @NonNull
  public final ImageView backgroundItemConsideration;

  @NonNull
  public final ImageView imageItemConsideration;

  @NonNull
  public final TextView textParagraphItemConsideration;

  @NonNull
  public final TextView textTitleItemConsideration;

  private ItemConsiderationRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundItemConsideration, @NonNull ImageView imageItemConsideration,
      @NonNull TextView textParagraphItemConsideration,
      @NonNull TextView textTitleItemConsideration) {
    this.rootView = rootView;
    this.backgroundItemConsideration = backgroundItemConsideration;
    this.imageItemConsideration = imageItemConsideration;
    this.textParagraphItemConsideration = textParagraphItemConsideration;
    this.textTitleItemConsideration = textTitleItemConsideration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsiderationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsiderationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflating with attach true would return the parent
    // instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_consideration_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsiderationRowBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the failure branch can name it.
    int id;
    missingId: {
      id = R.id.background_item_consideration;
      ImageView backgroundItemConsideration = rootView.findViewById(id);
      if (backgroundItemConsideration == null) {
        break missingId;
      }

      id = R.id.image_item_consideration;
      ImageView imageItemConsideration = rootView.findViewById(id);
      if (imageItemConsideration == null) {
        break missingId;
      }

      id = R.id.text_paragraph_item_consideration;
      TextView textParagraphItemConsideration = rootView.findViewById(id);
      if (textParagraphItemConsideration == null) {
        break missingId;
      }

      id = R.id.text_title_item_consideration;
      TextView textTitleItemConsideration = rootView.findViewById(id);
      if (textTitleItemConsideration == null) {
        break missingId;
      }

      // Reached only when all four IDs resolved. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemConsiderationRowBinding((RelativeLayout) rootView,
          backgroundItemConsideration, imageItemConsideration, textParagraphItemConsideration,
          textTitleItemConsideration);
    }
    // For example, with text_title_item_consideration missing, the first three lookups succeed and
    // the message names that title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
