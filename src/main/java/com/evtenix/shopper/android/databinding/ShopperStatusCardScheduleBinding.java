/*
 * Binds the shopper_status_card_schedule layout, a CardView root with an icon, four text views and
 * a background view. As in the other status cards, the root is reused as the cardView field. bind
 * finds the six children by id in a fixed order and throws with the name of the first one missing.
 * Either inflate overload returns a binding only when every child exists.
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

public final class ShopperStatusCardScheduleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same reference as rootView, so getRoot and cardView return one object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView statusTypeIcon;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewStatusText;

  @NonNull
  public final TextView textViewStatusTextTitle;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final View viewBackground;

  private ShopperStatusCardScheduleBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView statusTypeIcon, @NonNull TextView textViewDay,
      @NonNull TextView textViewStatusText, @NonNull TextView textViewStatusTextTitle,
      @NonNull TextView textViewTime, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.statusTypeIcon = statusTypeIcon;
    this.textViewDay = textViewDay;
    this.textViewStatusText = textViewStatusText;
    this.textViewStatusTextTitle = textViewStatusTextTitle;
    this.textViewTime = textViewTime;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopperStatusCardScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopperStatusCardScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; if attachToParent is true, parent must be non-null, and
    // the view is attached before bind can throw.
    View root = inflater.inflate(R.layout.shopper_status_card_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopperStatusCardScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast needs a CardView root; it runs first, so a wrong root type throws
      // ClassCastException before any child is checked.
      CardView cardView = (CardView) rootView;

      // id is written before every lookup below, so a break leaves it naming the child that was
      // not found; with several absent, the earliest in this order wins.
      id = R.id.status_type_icon;
      ImageView statusTypeIcon = rootView.findViewById(id);
      if (statusTypeIcon == null) {
        break missingId;
      }

      id = R.id.textView_day;
      TextView textViewDay = rootView.findViewById(id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textView_statusText;
      TextView textViewStatusText = rootView.findViewById(id);
      if (textViewStatusText == null) {
        break missingId;
      }

      id = R.id.textView_statusTextTitle;
      TextView textViewStatusTextTitle = rootView.findViewById(id);
      if (textViewStatusTextTitle == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // cardView and the root are passed as the same object.
      return new ShopperStatusCardScheduleBinding((CardView) rootView, cardView, statusTypeIcon,
          textViewDay, textViewStatusText, textViewStatusTextTitle, textViewTime, viewBackground);
    }
    // Reached only through a break, with id holding the missing child's id; getResourceName turns
    // it into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
