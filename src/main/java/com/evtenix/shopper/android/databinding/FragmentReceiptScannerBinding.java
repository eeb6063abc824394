/*
 * Binds fragment_receipt_scanner, whose ConstraintLayout root holds a ticket image, an
 * instructions container and a FrameLayout container. inflate loads the layout detached and hands
 * the root to bind. bind finds the image, the instructions container and the FrameLayout in that
 * order. It returns the holder when all three exist and otherwise throws naming the first missing
 * id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentReceiptScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id imageView_scanTicket; bind sets no image on it.
   */
  @NonNull
  public final ImageView imageViewScanTicket;

  @NonNull
  public final LinearLayout linearLayoutScannerInstructions;

  /**
   * Shares the id belritra_scanner_container with the product scanner layout. Each binding only
   * searches its own root, so the two never clash.
   */
  @NonNull
  public final FrameLayout belritraScannerContainer;

  private FragmentReceiptScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewScanTicket,
      @NonNull LinearLayout linearLayoutScannerInstructions,
      @NonNull FrameLayout belritraScannerContainer) {
    this.rootView = rootView;
    this.imageViewScanTicket = imageViewScanTicket;
    this.linearLayoutScannerInstructions = linearLayoutScannerInstructions;
    this.belritraScannerContainer = belritraScannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root and its ConstraintLayout cast holds.
    View root = inflater.inflate(R.layout.fragment_receipt_scanner, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor; if the first two views exist and belritra_scanner_container
    // does not, id ends as that id and the message names it.
    missingId: {
      id = R.id.imageView_scanTicket;
      ImageView imageViewScanTicket = rootView.findViewById(id);
      if (imageViewScanTicket == null) {
        break missingId;
      }

      id = R.id.linearLayout_scanner_instructions;
      LinearLayout linearLayoutScannerInstructions = rootView.findViewById(id);
      if (linearLayoutScannerInstructions == null) {
        break missingId;
      }

      id = R.id.belritra_scanner_container;
      FrameLayout belritraScannerContainer = rootView.findViewById(id);
      if (belritraScannerContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentReceiptScannerBinding((ConstraintLayout) rootView, imageViewScanTicket,
          linearLayoutScannerInstructions, belritraScannerContainer);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
