/*
 * Inflates the order_waiting_fragment layout under a ConstraintLayout root and resolves fourteen
 * child views: two buttons, three barriers, the call avatar and status images, the call title,
 * name and body texts, a chronometer, a text clock, an inner content container and a progress bar.
 * The inflate overloads delegate to bind, which looks the children up in a fixed order and
 * constructs the binding only when every one is found. As a result, each public field is non-null
 * for as long as the binding exists.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class OrderWaitingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonSkipWait;

  /**
   * Barriers are constraint helpers in the layout, but bind treats them like any other child: a
   * missing barrier makes bind fail just as a missing button would.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final ImageView callCustomerAvatar;

  @NonNull
  public final ImageView callCustomerStatus;

  @NonNull
  public final TextView callTextBody;

  @NonNull
  public final Chronometer callTextChronometer;

  @NonNull
  public final TextClock callTextClock;

  @NonNull
  public final TextView callTextCustomerName;

  @NonNull
  public final TextView callTextTitle;

  @NonNull
  public final Barrier clockBarrierBottom;

  @NonNull
  public final Barrier clockBarrierTop;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  private OrderWaitingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull Button buttonSkipWait,
      @NonNull Barrier buttonsBarrier, @NonNull ImageView callCustomerAvatar,
      @NonNull ImageView callCustomerStatus, @NonNull TextView callTextBody,
      @NonNull Chronometer callTextChronometer, @NonNull TextClock callTextClock,
      @NonNull TextView callTextCustomerName, @NonNull TextView callTextTitle,
      @NonNull Barrier clockBarrierBottom, @NonNull Barrier clockBarrierTop,
      @NonNull ConstraintLayout contentContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonSkipWait = buttonSkipWait;
    this.buttonsBarrier = buttonsBarrier;
    this.callCustomerAvatar = callCustomerAvatar;
    this.callCustomerStatus = callCustomerStatus;
    this.callTextBody = callTextBody;
    this.callTextChronometer = callTextChronometer;
    this.callTextClock = callTextClock;
    this.callTextCustomerName = callTextCustomerName;
    this.callTextTitle = callTextTitle;
    this.clockBarrierBottom = clockBarrierBottom;
    this.clockBarrierTop = clockBarrierTop;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderWaitingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderWaitingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps the returned view as the inflated
    // ConstraintLayout that bind casts; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.order_waiting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderWaitingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id, so only the earliest missing view is reported. For example, if both call_text_clock and
    // call_text_title were absent, the message would name call_text_clock, because the title
    // lookup never runs.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_skip_wait;
      Button buttonSkipWait = rootView.findViewById(id);
      if (buttonSkipWait == null) {
        break missingId;
      }

      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = rootView.findViewById(id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.call_customer_avatar;
      ImageView callCustomerAvatar = rootView.findViewById(id);
      if (callCustomerAvatar == null) {
        break missingId;
      }

      id = R.id.call_customer_status;
      ImageView callCustomerStatus = rootView.findViewById(id);
      if (callCustomerStatus == null) {
        break missingId;
      }

      id = R.id.call_text_body;
      TextView callTextBody = rootView.findViewById(id);
      if (callTextBody == null) {
        break missingId;
      }

      id = R.id.call_text_chronometer;
      Chronometer callTextChronometer = rootView.findViewById(id);
      if (callTextChronometer == null) {
        break missingId;
      }

      id = R.id.call_text_clock;
      TextClock callTextClock = rootView.findViewById(id);
      if (callTextClock == null) {
        break missingId;
      }

      id = R.id.call_text_customer_name;
      TextView callTextCustomerName = rootView.findViewById(id);
      if (callTextCustomerName == null) {
        break missingId;
      }

      id = R.id.call_text_title;
      TextView callTextTitle = rootView.findViewById(id);
      if (callTextTitle == null) {
        break missingId;
      }

      id = R.id.clock_barrier_bottom;
      Barrier clockBarrierBottom = rootView.findViewById(id);
      if (clockBarrierBottom == null) {
        break missingId;
      }

      id = R.id.clock_barrier_top;
      Barrier clockBarrierTop = rootView.findViewById(id);
      if (clockBarrierTop == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from the io.intercom.android R class rather than
      // the app's R, so the layout must contain a view whose id equals that value.
      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all fourteen children were found.
      return new OrderWaitingFragmentBinding((ConstraintLayout) rootView, buttonContinue,
          buttonSkipWait, buttonsBarrier, callCustomerAvatar, callCustomerStatus, callTextBody,
          callTextChronometer, callTextClock, callTextCustomerName, callTextTitle, clockBarrierBottom,
          clockBarrierTop, contentContainer, progressBar);
    }
    // getResourceName turns the numeric id into a package-qualified id/entry string for the
    // message; this runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
