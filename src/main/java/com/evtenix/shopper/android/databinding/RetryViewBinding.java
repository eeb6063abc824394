/*
 * Binds the retry_view layout, an error panel with a retry button and title and paragraph texts
 * inside a RelativeLayout root. inflate builds the tree and passes it to bind. bind looks up the
 * button and the two texts by id and treats the root itself as the error layout.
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

public final class RetryViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * Not a separate child: bind assigns the root here, so layoutError and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final TextView textParagraphRetry;

  @NonNull
  public final TextView textTitleRetry;

  private RetryViewBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonRetry,
      @NonNull RelativeLayout layoutError, @NonNull TextView textParagraphRetry,
      @NonNull TextView textTitleRetry) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.layoutError = layoutError;
    this.textParagraphRetry = textParagraphRetry;
    this.textTitleRetry = textTitleRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only supplies LayoutParams, and attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.retry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run button_retry, text_paragraph_retry, text_title_retry. The first null lookup breaks
   * out with id still naming it.
   */
  @NonNull
  public static RetryViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      // No lookup or null check here. The root is reused, so a non-RelativeLayout root fails with
      // ClassCastException at this cast, before the text lookups.
      RelativeLayout layoutError = (RelativeLayout) rootView;

      id = R.id.text_paragraph_retry;
      TextView textParagraphRetry = rootView.findViewById(id);
      if (textParagraphRetry == null) {
        break missingId;
      }

      id = R.id.text_title_retry;
      TextView textTitleRetry = rootView.findViewById(id);
      if (textTitleRetry == null) {
        break missingId;
      }

      return new RetryViewBinding((RelativeLayout) rootView, buttonRetry, layoutError,
          textParagraphRetry, textTitleRetry);
    }
    // getResourceName converts the failed id into package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
