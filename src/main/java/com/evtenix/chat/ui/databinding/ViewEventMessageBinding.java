/*
 * Binds the view_event_message layout by inflating it straight into a given parent and then
 * finding the event message and event time text views inside that parent. The parent itself
 * therefore becomes the binding's root, and bind searches everything under it, throwing with the
 * first missing id's name.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;

public final class ViewEventMessageBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, which is the parent when
   * built through inflate, not a root taken from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textViewEventMessage;

  @NonNull
  public final TextView textViewEventTime;

  private ViewEventMessageBinding(@NonNull View rootView, @NonNull TextView textViewEventMessage,
      @NonNull TextView textViewEventTime) {
    this.rootView = rootView;
    this.textViewEventMessage = textViewEventMessage;
    this.textViewEventTime = textViewEventTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time. This check gives a named error before inflating,
    // since the parent must hold the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the layout to parent and returns the parent, so the result is not
    // needed and bind is given the parent directly.
    inflater.inflate(R.layout.view_event_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEventMessageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.textView_event_message;
      TextView textViewEventMessage = rootView.findViewById(id);
      if (textViewEventMessage == null) {
        break missingId;
      }

      id = R.id.textView_event_time;
      TextView textViewEventTime = rootView.findViewById(id);
      if (textViewEventTime == null) {
        break missingId;
      }

      // rootView is kept uncast, so no particular root type is required.
      return new ViewEventMessageBinding(rootView, textViewEventMessage, textViewEventTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
