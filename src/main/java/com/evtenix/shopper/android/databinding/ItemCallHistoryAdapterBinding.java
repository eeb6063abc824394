/*
 * Binds the six child views of the item_call_history_adapter layout (a divider, two images and
 * three texts) to final fields of a LinearLayout-rooted binding. inflate creates the layout and
 * passes its root to bind. bind looks up each child by ID in a fixed order, throws on the first
 * one missing, and returns only a fully populated binding.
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
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemCallHistoryAdapterBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike the children it is not looked up; it is cast from the view passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class used for the divider satisfies the lookup.
   */
  @NonNull
  public final View dividerCalls;

  @NonNull
  public final ImageView imageCallIcon;

  @NonNull
  public final ImageView imageRateCall;

  @NonNull
  public final TextView textCallDescription;

  @NonNull
  public final TextView textCallDuration;

  @NonNull
  public final TextView textCallTime;

  private ItemCallHistoryAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerCalls, @NonNull ImageView imageCallIcon,
      @NonNull ImageView imageRateCall, @NonNull TextView textCallDescription,
      @NonNull TextView textCallDuration, @NonNull TextView textCallTime) {
    this.rootView = rootView;
    this.dividerCalls = dividerCalls;
    this.imageCallIcon = imageCallIcon;
    this.imageRateCall = imageRateCall;
    this.textCallDescription = textCallDescription;
    this.textCallDuration = textCallDuration;
    this.textCallTime = textCallTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. It happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_history_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the error
    // path, with id still set to the lookup that failed.
    missingId: {
      id = R.id.divider_calls;
      View dividerCalls = rootView.findViewById(id);
      if (dividerCalls == null) {
        break missingId;
      }

      id = R.id.image_call_icon;
      ImageView imageCallIcon = rootView.findViewById(id);
      if (imageCallIcon == null) {
        break missingId;
      }

      id = R.id.image_rate_call;
      ImageView imageRateCall = rootView.findViewById(id);
      if (imageRateCall == null) {
        break missingId;
      }

      id = R.id.text_call_description;
      TextView textCallDescription = rootView.findViewById(id);
      if (textCallDescription == null) {
        break missingId;
      }

      id = R.id.text_call_duration;
      TextView textCallDuration = rootView.findViewById(id);
      if (textCallDuration == null) {
        break missingId;
      }

      id = R.id.text_call_time;
      TextView textCallTime = rootView.findViewById(id);
      if (textCallTime == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ItemCallHistoryAdapterBinding((LinearLayout) rootView, dividerCalls,
          imageCallIcon, imageRateCall, textCallDescription, textCallDuration, textCallTime);
    }
    // Example: if text_call_duration is absent, id equals R.id.text_call_duration and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
