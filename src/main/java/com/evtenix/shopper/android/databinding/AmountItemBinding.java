/*
 * Binds the amount_item layout, a RelativeLayout with four required children, to typed fields.
 * inflate builds the tree and hands it to bind, which checks the children in a fixed order and
 * builds the binding only when every one is present.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class AmountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get only base View operations such as visibility, not a
   * specific widget API.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imageViewHelpImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewHelpText;

  private AmountItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView imageViewHelpImage, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewHelpText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imageViewHelpImage = imageViewHelpImage;
    this.progressBar = progressBar;
    this.textViewHelpText = textViewHelpText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amount_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null: if bottom_divider exists but imageView_helpImage does not,
    // id is left at R.id.imageView_helpImage and progressBar and textView_helpText are never
    // searched.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.imageView_helpImage;
      ImageView imageViewHelpImage = rootView.findViewById(id);
      if (imageViewHelpImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView_helpText;
      TextView textViewHelpText = rootView.findViewById(id);
      if (textViewHelpText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new AmountItemBinding((RelativeLayout) rootView, bottomDivider, imageViewHelpImage,
          progressBar, textViewHelpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
