/*
 * Gives typed access to the single image in the image view layout. The inflate overloads build the
 * tree and pass it to bind, which casts the root to a CardView and looks up the one
 * SimpleDraweeView child before calling the private constructor.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutImageViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Points at the root card itself, not a child, so this field and getRoot return the same view.
   */
  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final SimpleDraweeView imageViewInstruction;

  private LayoutImageViewBinding(@NonNull CardView rootView, @NonNull CardView cardOrderOptions,
      @NonNull SimpleDraweeView imageViewInstruction) {
    this.rootView = rootView;
    this.cardOrderOptions = cardOrderOptions;
    this.imageViewInstruction = imageViewInstruction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get LayoutParams but never attaches inside the inflater;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.layout_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cardOrderOptions = (CardView) rootView;

      id = R.id.imageView_instruction;
      SimpleDraweeView imageViewInstruction = rootView.findViewById(id);
      if (imageViewInstruction == null) {
        break missingId;
      }

      return new LayoutImageViewBinding((CardView) rootView, cardOrderOptions, imageViewInstruction);
    }
    // Reachable only when the imageView_instruction lookup returned null, so the message always
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
