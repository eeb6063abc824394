/*
 * Binds the generic placeholder layout, a RelativeLayout root with a title, a paragraph and a
 * button. bind looks up the children and fills the private constructor, and it also exposes the
 * root as the instructions container field. The inflate overloads only create the tree and defer
 * to bind.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutPlaceholderGenericBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPlaceholder;

  /**
   * Holds the root RelativeLayout, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutPlaceholderInstructionsContainer;

  @NonNull
  public final TextView textParagraphPlaceholder;

  @NonNull
  public final TextView textTitlePlaceholder;

  private LayoutPlaceholderGenericBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonPlaceholder,
      @NonNull RelativeLayout layoutPlaceholderInstructionsContainer,
      @NonNull TextView textParagraphPlaceholder, @NonNull TextView textTitlePlaceholder) {
    this.rootView = rootView;
    this.buttonPlaceholder = buttonPlaceholder;
    this.layoutPlaceholderInstructionsContainer = layoutPlaceholderInstructionsContainer;
    this.textParagraphPlaceholder = textParagraphPlaceholder;
    this.textTitlePlaceholder = textTitlePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false for the inflater, so parent supplies LayoutParams while
    // addView below decides attachment. Attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_placeholder_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderGenericBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block knows which id was not found.
    int id;
    missingId: {
      id = R.id.button_placeholder;
      Button buttonPlaceholder = rootView.findViewById(id);
      if (buttonPlaceholder == null) {
        break missingId;
      }

      // The cast runs only after the button is found. A missing button is therefore reported by id
      // before a wrong root type can raise ClassCastException here.
      RelativeLayout layoutPlaceholderInstructionsContainer = (RelativeLayout) rootView;

      id = R.id.text_paragraph_placeholder;
      TextView textParagraphPlaceholder = rootView.findViewById(id);
      if (textParagraphPlaceholder == null) {
        break missingId;
      }

      id = R.id.text_title_placeholder;
      TextView textTitlePlaceholder = rootView.findViewById(id);
      if (textTitlePlaceholder == null) {
        break missingId;
      }

      return new LayoutPlaceholderGenericBinding((RelativeLayout) rootView, buttonPlaceholder,
          layoutPlaceholderInstructionsContainer, textParagraphPlaceholder, textTitlePlaceholder);
    }
    // If the title lookup is the one that fails, id holds R.id.text_title_placeholder and the
    // message ends in id/text_title_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
