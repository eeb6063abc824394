/*
 * Binds the shopper_status_card_branch layout, whose CardView root holds a branch icon row, two
 * icons, three text views and a background view. Inflation passes the root to bind, which reuses
 * the root as cardView. bind finds the other seven children by id and stops at the first absent
 * one with an exception that names it. The root can therefore be reached both through getRoot and
 * through the public cardView field.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ShopperStatusCardBranchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; bind casts the root instead of looking this view up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayoutBranchIcons;

  @NonNull
  public final ImageView statusBranchIcon;

  @NonNull
  public final ImageView statusTypeIcon;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewBranch;

  @NonNull
  public final TextView textViewStatusTextTitle;

  /**
   * Declared as a plain View, so any view type under view_background satisfies the lookup, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewBackground;

  private ShopperStatusCardBranchBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout linearLayoutBranchIcons, @NonNull ImageView statusBranchIcon,
      @NonNull ImageView statusTypeIcon, @NonNull TextView textViewAddress,
      @NonNull TextView textViewBranch, @NonNull TextView textViewStatusTextTitle,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearLayoutBranchIcons = linearLayoutBranchIcons;
    this.statusBranchIcon = statusBranchIcon;
    this.statusTypeIcon = statusTypeIcon;
    this.textViewAddress = textViewAddress;
    this.textViewBranch = textViewBranch;
    this.textViewStatusTextTitle = textViewStatusTextTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopperStatusCardBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopperStatusCardBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching; attaching needs a non-null parent, and a
    // bind failure after it leaves the view in parent.
    View root = inflater.inflate(R.layout.shopper_status_card_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopperStatusCardBranchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as cardView, so it is never looked up and can never be the missing view.
      // A root that is not a CardView throws ClassCastException here, before any child is checked.
      CardView cardView = (CardView) rootView;

      // From here on, id is set before each lookup so the throw below can name the first child not
      // found, following the order written here.
      id = R.id.linearLayout_branchIcons;
      LinearLayout linearLayoutBranchIcons = rootView.findViewById(id);
      if (linearLayoutBranchIcons == null) {
        break missingId;
      }

      id = R.id.status_branchIcon;
      ImageView statusBranchIcon = rootView.findViewById(id);
      if (statusBranchIcon == null) {
        break missingId;
      }

      id = R.id.status_type_icon;
      ImageView statusTypeIcon = rootView.findViewById(id);
      if (statusTypeIcon == null) {
        break missingId;
      }

      id = R.id.textView_address;
      TextView textViewAddress = rootView.findViewById(id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textView_branch;
      TextView textViewBranch = rootView.findViewById(id);
      if (textViewBranch == null) {
        break missingId;
      }

      id = R.id.textView_statusTextTitle;
      TextView textViewStatusTextTitle = rootView.findViewById(id);
      if (textViewStatusTextTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // The first two arguments are the same root object, once as the private root and once as
      // cardView.
      return new ShopperStatusCardBranchBinding((CardView) rootView, cardView,
          linearLayoutBranchIcons, statusBranchIcon, statusTypeIcon, textViewAddress,
          textViewBranch, textViewStatusTextTitle, viewBackground);
    }
    // Only reached by a break; id then holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
