/*
 * Gives typed access to the views of the dialog_custom_requests_product layout: a root
 * RelativeLayout plus a button, a FrameLayout container and two text views. Both inflate overloads
 * build the tree and pass its root to bind, which looks up each child by ID once. bind can also
 * wrap a view inflated elsewhere. The fields are final, so a binding keeps the views it found when
 * it was created.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class DialogCustomRequestsProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOkCustomRequest;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView textParagraphShowcaseParagraph;

  @NonNull
  public final TextView textTitleShowcaseTitle;

  private DialogCustomRequestsProductBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonOkCustomRequest, @NonNull FrameLayout container,
      @NonNull TextView textParagraphShowcaseParagraph,
      @NonNull TextView textTitleShowcaseTitle) {
    this.rootView = rootView;
    this.buttonOkCustomRequest = buttonOkCustomRequest;
    this.container = container;
    this.textParagraphShowcaseParagraph = textParagraphShowcaseParagraph;
    this.textTitleShowcaseTitle = textTitleShowcaseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomRequestsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomRequestsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater derive fitting layout params; attaching is done below
    // instead, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_requests_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomRequestsProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view in this
    // order; views after it are never searched.
    missingId: {
      id = R.id.button_ok_custom_request;
      Button buttonOkCustomRequest = rootView.findViewById(id);
      if (buttonOkCustomRequest == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_paragraph_showcase_paragraph;
      TextView textParagraphShowcaseParagraph = rootView.findViewById(id);
      if (textParagraphShowcaseParagraph == null) {
        break missingId;
      }

      id = R.id.text_title_showcase_title;
      TextView textTitleShowcaseTitle = rootView.findViewById(id);
      if (textTitleShowcaseTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DialogCustomRequestsProductBinding((RelativeLayout) rootView, buttonOkCustomRequest,
          container, textParagraphShowcaseParagraph, textTitleShowcaseTitle);
    }
    // Turns the numeric ID into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
