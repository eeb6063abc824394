/*
 * Binds the view_received_actionable layout by inflating it straight into a required parent and
 * then finding its eight children inside that parent. The children are a constraint barrier, a
 * bubble corner view, a content FrameLayout, a RecyclerView of actions, a SenderView, and date,
 * status and text element TextViews. The parent becomes the binding's root, so lookups search
 * everything under it. bind checks the ids in a fixed order and either returns the full binding or
 * throws naming the first missing id.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;
import com.evtenix.chat.ui.widget.SenderView;

public final class ViewReceivedActionableBinding implements ViewBinding {
  /**
   * A plain View because it holds whichever view was passed to bind, which is the parent when
   * built through inflate.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier positions other views rather than showing content, but it is still
   * required and checked like the rest.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final View bubbleCorner;

  @NonNull
  public final FrameLayout messageCardContentContainer;

  @NonNull
  public final RecyclerView recycleViewActions;

  @NonNull
  public final SenderView senderViewSender;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessageStatus;

  @NonNull
  public final TextView textViewTextElement;

  private ViewReceivedActionableBinding(@NonNull View rootView, @NonNull Barrier barrier1,
      @NonNull View bubbleCorner, @NonNull FrameLayout messageCardContentContainer,
      @NonNull RecyclerView recycleViewActions, @NonNull SenderView senderViewSender,
      @NonNull TextView textViewDate, @NonNull TextView textViewMessageStatus,
      @NonNull TextView textViewTextElement) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.bubbleCorner = bubbleCorner;
    this.messageCardContentContainer = messageCardContentContainer;
    this.recycleViewActions = recycleViewActions;
    this.senderViewSender = senderViewSender;
    this.textViewDate = textViewDate;
    this.textViewMessageStatus = textViewMessageStatus;
    this.textViewTextElement = textViewTextElement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceivedActionableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check because the annotation is not enforced; without a parent the layout could
    // not be attached and bind would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The call returns the parent itself, so its result is
    // not kept.
    inflater.inflate(R.layout.view_received_actionable, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReceivedActionableBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // This is the first lookup, so if every child is missing the error names barrier1. If only
      // textView_text_element is missing, all seven earlier checks pass and the error names that
      // last id.
      id = R.id.barrier1;
      Barrier barrier1 = rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.bubble_corner;
      View bubbleCorner = rootView.findViewById(id);
      if (bubbleCorner == null) {
        break missingId;
      }

      id = R.id.message_card_content_container;
      FrameLayout messageCardContentContainer = rootView.findViewById(id);
      if (messageCardContentContainer == null) {
        break missingId;
      }

      id = R.id.recycleView_actions;
      RecyclerView recycleViewActions = rootView.findViewById(id);
      if (recycleViewActions == null) {
        break missingId;
      }

      id = R.id.senderView_sender;
      SenderView senderViewSender = rootView.findViewById(id);
      if (senderViewSender == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_message_status;
      TextView textViewMessageStatus = rootView.findViewById(id);
      if (textViewMessageStatus == null) {
        break missingId;
      }

      id = R.id.textView_text_element;
      TextView textViewTextElement = rootView.findViewById(id);
      if (textViewTextElement == null) {
        break missingId;
      }

      // No cast of the root, unlike the bindings that inflate detached, since any parent view can
      // serve as root.
      return new ViewReceivedActionableBinding(rootView, barrier1, bubbleCorner,
          messageCardContentContainer, recycleViewActions, senderViewSender, textViewDate,
          textViewMessageStatus, textViewTextElement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
