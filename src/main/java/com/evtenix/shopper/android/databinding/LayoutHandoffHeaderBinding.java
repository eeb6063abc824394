/*
 * Ties the handoff header layout to typed fields: a ConstraintLayout root with TextViews for
 * client address, name and distance, and a CircleImageView avatar. bind resolves the four children
 * by ID in the order address, avatar, name, distance. It throws a NullPointerException naming the
 * first missing child; otherwise every field is set.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutHandoffHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clientAddress;

  /**
   * The view under client_avatar must be a CircleImageView, or the assignment from findViewById in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView clientAvatar;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView distanceBetweenPickerDriver;

  private LayoutHandoffHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clientAddress, @NonNull CircleImageView clientAvatar,
      @NonNull TextView clientName, @NonNull TextView distanceBetweenPickerDriver) {
    this.rootView = rootView;
    this.clientAddress = clientAddress;
    this.clientAvatar = clientAvatar;
    this.clientName = clientName;
    this.distanceBetweenPickerDriver = distanceBetweenPickerDriver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHandoffHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHandoffHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters without attaching; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_handoff_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHandoffHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if client_address and client_avatar exist but client_name
    // does not, id still holds client_name when the block exits, and that is the name in the
    // message.
    missingId: {
      id = R.id.client_address;
      TextView clientAddress = rootView.findViewById(id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.client_avatar;
      CircleImageView clientAvatar = rootView.findViewById(id);
      if (clientAvatar == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = rootView.findViewById(id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.distance_between_picker_driver;
      TextView distanceBetweenPickerDriver = rootView.findViewById(id);
      if (distanceBetweenPickerDriver == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutHandoffHeaderBinding((ConstraintLayout) rootView, clientAddress,
          clientAvatar, clientName, distanceBetweenPickerDriver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
