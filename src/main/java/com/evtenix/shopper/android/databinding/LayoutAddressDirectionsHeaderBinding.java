/*
 * Binds the layout_address_directions_header layout, a ConstraintLayout root with client address
 * and name text views and a circular avatar image, to typed fields. Instances come only from bind,
 * reached directly or through the inflate overloads. bind checks the three children in declaration
 * order before building the object.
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

public final class LayoutAddressDirectionsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clientAddress;

  /**
   * Typed as the CircleImageView class from the de.hdodenhof library, so a plain ImageView with
   * the client_avatar id would fail the cast in bind.
   */
  @NonNull
  public final CircleImageView clientAvatar;

  @NonNull
  public final TextView clientName;

  private LayoutAddressDirectionsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clientAddress, @NonNull CircleImageView clientAvatar,
      @NonNull TextView clientName) {
    this.rootView = rootView;
    this.clientAddress = clientAddress;
    this.clientAvatar = clientAvatar;
    this.clientName = clientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressDirectionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressDirectionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_address_directions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressDirectionsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // Example: if client_avatar were absent, the break above would fire before this lookup runs,
      // so the error names client_avatar even if client_name is also missing.
      id = R.id.client_name;
      TextView clientName = rootView.findViewById(id);
      if (clientName == null) {
        break missingId;
      }

      return new LayoutAddressDirectionsHeaderBinding((ConstraintLayout) rootView, clientAddress,
          clientAvatar, clientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
