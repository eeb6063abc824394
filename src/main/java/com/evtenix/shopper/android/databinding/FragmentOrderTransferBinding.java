/*
 * Wraps a layout rooted at a LinearLayout in an object holding a call row, a map frame and
 * MapView, a progress bar, and placeholder and retry containers. inflate builds the tree and hands
 * its root to bind. bind walks the ids in a fixed order, stops at the first one that is missing
 * and turns it into an exception naming that id. Two sub-layouts are kept as their own binding
 * objects rather than as raw views, and one field is the root itself.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.gms.maps.MapView;

public final class FragmentOrderTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callArrow;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final RelativeLayout callLayout;

  @NonNull
  public final TextView callTextView;

  @NonNull
  public final FrameLayout frameMap;

  /**
   * Held as the binding object built by LayoutHandoffHeaderBinding.bind from the view found under
   * layout_handoff_header, not as that bare view.
   */
  @NonNull
  public final LayoutHandoffHeaderBinding layoutHandoffHeader;

  /**
   * Not a child view: bind sets this to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutOrderTransfer;

  @NonNull
  public final MapView mapOrderTransfer;

  @NonNull
  public final LinearLayout placeholderContainer;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * Like layoutHandoffHeader, this is a nested binding built from the view under retryView.
   * retryViewContainer is a separate LinearLayout lookup.
   */
  @NonNull
  public final RetryViewBinding retryView;

  @NonNull
  public final LinearLayout retryViewContainer;

  private FragmentOrderTransferBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callArrow, @NonNull ImageView callIcon,
      @NonNull RelativeLayout callLayout, @NonNull TextView callTextView,
      @NonNull FrameLayout frameMap, @NonNull LayoutHandoffHeaderBinding layoutHandoffHeader,
      @NonNull LinearLayout layoutOrderTransfer, @NonNull MapView mapOrderTransfer,
      @NonNull LinearLayout placeholderContainer, @NonNull ProgressBar progressBarLoading,
      @NonNull RetryViewBinding retryView, @NonNull LinearLayout retryViewContainer) {
    this.rootView = rootView;
    this.callArrow = callArrow;
    this.callIcon = callIcon;
    this.callLayout = callLayout;
    this.callTextView = callTextView;
    this.frameMap = frameMap;
    this.layoutHandoffHeader = layoutHandoffHeader;
    this.layoutOrderTransfer = layoutOrderTransfer;
    this.mapOrderTransfer = mapOrderTransfer;
    this.placeholderContainer = placeholderContainer;
    this.progressBarLoading = progressBarLoading;
    this.retryView = retryView;
    this.retryViewContainer = retryViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params for the root. The view is added to parent below, and
    // only when attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_order_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.call_arrow;
      ImageView callArrow = (ImageView) rootView.findViewById(id);
      if (callArrow == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = (ImageView) rootView.findViewById(id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.call_layout;
      RelativeLayout callLayout = (RelativeLayout) rootView.findViewById(id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.call_text_view;
      TextView callTextView = (TextView) rootView.findViewById(id);
      if (callTextView == null) {
        break missingId;
      }

      id = R.id.frame_map;
      FrameLayout frameMap = (FrameLayout) rootView.findViewById(id);
      if (frameMap == null) {
        break missingId;
      }

      id = R.id.layout_handoff_header;
      // Looked up as a plain View because only its binding is kept. The null check comes before
      // the nested bind so that a missing sub-layout is reported under this id.
      View layoutHandoffHeader = rootView.findViewById(id);
      if (layoutHandoffHeader == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly and skips the message
      // built at the end.
      LayoutHandoffHeaderBinding binding_layoutHandoffHeader = LayoutHandoffHeaderBinding.bind(layoutHandoffHeader);

      // No lookup and no change to id: the root is reused. A root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view exception.
      LinearLayout layoutOrderTransfer = (LinearLayout) rootView;

      id = R.id.map_order_transfer;
      MapView mapOrderTransfer = (MapView) rootView.findViewById(id);
      if (mapOrderTransfer == null) {
        break missingId;
      }

      id = R.id.placeholder_container;
      LinearLayout placeholderContainer = (LinearLayout) rootView.findViewById(id);
      if (placeholderContainer == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = (ProgressBar) rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.retryView;
      View retryView = rootView.findViewById(id);
      if (retryView == null) {
        break missingId;
      }
      // Built only after the null check above, in the same way as the header binding.
      RetryViewBinding binding_retryView = RetryViewBinding.bind(retryView);

      id = R.id.retryView_container;
      LinearLayout retryViewContainer = (LinearLayout) rootView.findViewById(id);
      if (retryViewContainer == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again for the private root field, so that field and
      // layoutOrderTransfer refer to one view.
      return new FragmentOrderTransferBinding((LinearLayout) rootView, callArrow, callIcon,
          callLayout, callTextView, frameMap, binding_layoutHandoffHeader, layoutOrderTransfer,
          mapOrderTransfer, placeholderContainer, progressBarLoading, binding_retryView,
          retryViewContainer);
    }
    // id holds whichever lookup broke out of the block, so the message names the first missing
    // view in lookup order. For example, it names call_icon when call_arrow exists but call_icon
    // does not, even if views after it are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
