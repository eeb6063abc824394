/*
 * Binds the shopper_status_card_message layout: a CardView root that also serves as the cardView
 * field, plus an icon, a title text view and a background view. bind checks the three children in
 * order and throws with the name of the first one absent. inflate therefore either returns a
 * complete binding or fails.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ShopperStatusCardMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView statusTypeIcon;

  @NonNull
  public final TextView textViewStatusTextTitle;

  @NonNull
  public final View viewBackground;

  private ShopperStatusCardMessageBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView statusTypeIcon, @NonNull TextView textViewStatusTextTitle,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.statusTypeIcon = statusTypeIcon;
    this.textViewStatusTextTitle = textViewStatusTextTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopperStatusCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopperStatusCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; attachToParent true requires a non-null parent and
    // attaches before binding is checked.
    View root = inflater.inflate(R.layout.shopper_status_card_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopperStatusCardMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // rather than with the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.status_type_icon;
      ImageView statusTypeIcon = rootView.findViewById(id);
      if (statusTypeIcon == null) {
        break missingId;
      }

      id = R.id.textView_statusTextTitle;
      TextView textViewStatusTextTitle = rootView.findViewById(id);
      if (textViewStatusTextTitle == null) {
        break missingId;
      }

      // viewBackground is typed as plain View, so any view type carrying this id satisfies the
      // lookup.
      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ShopperStatusCardMessageBinding((CardView) rootView, cardView, statusTypeIcon,
          textViewStatusTextTitle, viewBackground);
    }
    // getResourceName gives the package:type/name of the id that broke out of the block, so the
    // message identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
