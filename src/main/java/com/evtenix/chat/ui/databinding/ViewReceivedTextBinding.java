/*
 * Keeps direct references to the seven views of a received-text message row, including the sender
 * header, the bubble corner and the content container. inflate puts the view_received_text
 * layout's views into the parent and binds against that parent, so every ID is resolved across the
 * parent's whole subtree. bind checks the views one by one in declaration order and stops at the
 * first absent one, so the holder is never built with a null field.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;
import com.evtenix.chat.ui.widget.SenderView;

public final class ViewReceivedTextBinding implements ViewBinding {
  /**
   * When created through inflate this is the container passed in, not a view produced from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final View bubbleCorner;

  @NonNull
  public final FrameLayout messageCardContentContainer;

  @NonNull
  public final SenderView senderViewSender;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessageStatus;

  @NonNull
  public final TextView textViewTextElement;

  private ViewReceivedTextBinding(@NonNull View rootView, @NonNull Barrier barrier1,
      @NonNull View bubbleCorner, @NonNull FrameLayout messageCardContentContainer,
      @NonNull SenderView senderViewSender, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessageStatus, @NonNull TextView textViewTextElement) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.bubbleCorner = bubbleCorner;
    this.messageCardContentContainer = messageCardContentContainer;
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
  public static ViewReceivedTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the lookups search parent's whole subtree, these IDs must not also appear on
    // parent's other children, or findViewById may return that other view first.
    inflater.inflate(R.layout.view_received_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReceivedTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = (Barrier) rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.bubble_corner;
      // No cast here, so any view type carrying bubble_corner is accepted; the other lookups throw
      // ClassCastException if the view found is of a different type.
      View bubbleCorner = rootView.findViewById(id);
      if (bubbleCorner == null) {
        break missingId;
      }

      id = R.id.message_card_content_container;
      FrameLayout messageCardContentContainer = (FrameLayout) rootView.findViewById(id);
      if (messageCardContentContainer == null) {
        break missingId;
      }

      id = R.id.senderView_sender;
      SenderView senderViewSender = (SenderView) rootView.findViewById(id);
      if (senderViewSender == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_message_status;
      TextView textViewMessageStatus = (TextView) rootView.findViewById(id);
      if (textViewMessageStatus == null) {
        break missingId;
      }

      id = R.id.textView_text_element;
      TextView textViewTextElement = (TextView) rootView.findViewById(id);
      if (textViewTextElement == null) {
        break missingId;
      }

      return new ViewReceivedTextBinding(rootView, barrier1, bubbleCorner,
          messageCardContentContainer, senderViewSender, textViewDate, textViewMessageStatus,
          textViewTextElement);
    }
    // Reached only through a break, so id always names a missing view; getResourceName turns the
    // number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
