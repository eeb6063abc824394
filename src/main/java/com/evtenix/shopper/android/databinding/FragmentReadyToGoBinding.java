/*
 * Binds fragment_ready_to_go, the largest layout here: a FrameLayout root with a bottom sheet, a
 * map, a floating action button, sheet and footer texts, several containers, a progress bar and a
 * ready button. inflate loads it detached and calls bind, which checks fourteen ids in field
 * order. Two includes, directions_header and layout_placeholder_error, are wrapped in their own
 * bindings, while include_address_header stays a bare LinearLayout. The first missing id aborts
 * the lookups and is named in the thrown exception.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentReadyToGoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view class from an external library; bind only locates it and sets nothing on it.
   */
  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final TextView bottomSheetSubtitle;

  @NonNull
  public final TextView bottomSheetTitle;

  /**
   * Wrapped in its own binding, so its children are reached through this object rather than by id
   * lookups on the root.
   */
  @NonNull
  public final LayoutAddressDirectionsHeaderBinding directionsHeader;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final TextView footerTitle;

  /**
   * Kept as a bare LinearLayout rather than a binding, unlike directions_header, so its children
   * need their own lookups.
   */
  @NonNull
  public final LinearLayout includeAddressHeader;

  /**
   * Wrapped the same way as the other bindings' placeholders, but reached here under the id
   * layout_placeholder_error.
   */
  @NonNull
  public final LayoutPlaceholderGenericBinding layoutPlaceholderError;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  /**
   * bind only finds the MapView and calls none of its lifecycle methods; forwarding those stays
   * with the owner of this binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button readyButton;

  private FragmentReadyToGoBinding(@NonNull FrameLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull TextView bottomSheetSubtitle,
      @NonNull TextView bottomSheetTitle,
      @NonNull LayoutAddressDirectionsHeaderBinding directionsHeader,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerSubtitle, @NonNull TextView footerTitle,
      @NonNull LinearLayout includeAddressHeader,
      @NonNull LayoutPlaceholderGenericBinding layoutPlaceholderError,
      @NonNull LinearLayout linearLayoutContainer, @NonNull MapView map,
      @NonNull ProgressBar progressBar, @NonNull Button readyButton) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetSubtitle = bottomSheetSubtitle;
    this.bottomSheetTitle = bottomSheetTitle;
    this.directionsHeader = directionsHeader;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.footerSubtitle = footerSubtitle;
    this.footerTitle = footerTitle;
    this.includeAddressHeader = includeAddressHeader;
    this.layoutPlaceholderError = layoutPlaceholderError;
    this.linearLayoutContainer = linearLayoutContainer;
    this.map = map;
    this.progressBar = progressBar;
    this.readyButton = readyButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadyToGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadyToGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's FrameLayout root; the parent, if
    // any, supplies only layout params.
    View root = inflater.inflate(R.layout.fragment_ready_to_go, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadyToGoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups run in field order; a null result at any step breaks out with id pointing
    // at that view.
    missingId: {
      id = R.id.bottomSheetLayout;
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_subtitle;
      TextView bottomSheetSubtitle = rootView.findViewById(id);
      if (bottomSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = rootView.findViewById(id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.directions_header;
      View directionsHeader = rootView.findViewById(id);
      if (directionsHeader == null) {
        break missingId;
      }
      // Bound only after the include was found, so the nested bind never receives null.
      LayoutAddressDirectionsHeaderBinding binding_directionsHeader = LayoutAddressDirectionsHeaderBinding.bind(directionsHeader);

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_subtitle;
      TextView footerSubtitle = rootView.findViewById(id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = rootView.findViewById(id);
      if (footerTitle == null) {
        break missingId;
      }

      // Looked up and cast directly; if the included layout's root is not a LinearLayout, this
      // assignment throws ClassCastException.
      id = R.id.include_address_header;
      LinearLayout includeAddressHeader = rootView.findViewById(id);
      if (includeAddressHeader == null) {
        break missingId;
      }

      id = R.id.layout_placeholder_error;
      View layoutPlaceholderError = rootView.findViewById(id);
      if (layoutPlaceholderError == null) {
        break missingId;
      }
      // Same pattern as directions_header: the found view is handed to the nested binding's bind.
      LayoutPlaceholderGenericBinding binding_layoutPlaceholderError = LayoutPlaceholderGenericBinding.bind(layoutPlaceholderError);

      id = R.id.linearLayout_container;
      LinearLayout linearLayoutContainer = rootView.findViewById(id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ready_button;
      Button readyButton = rootView.findViewById(id);
      if (readyButton == null) {
        break missingId;
      }

      // Arguments follow field declaration order; swapping two of the same type, such as
      // footerSubtitle and footerTitle, would compile and silently mislabel them.
      return new FragmentReadyToGoBinding((FrameLayout) rootView, bottomSheetLayout,
          bottomSheetSubtitle, bottomSheetTitle, binding_directionsHeader, fab, footerLayout,
          footerSubtitle, footerTitle, includeAddressHeader, binding_layoutPlaceholderError,
          linearLayoutContainer, map, progressBar, readyButton);
    }
    // id holds the first failed lookup, so the message names exactly one missing view even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
