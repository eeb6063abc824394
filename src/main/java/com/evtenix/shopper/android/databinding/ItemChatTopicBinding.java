/*
 * Wraps a layout whose root is a single TextView, exposing it both through getRoot() and as
 * tvChatTopic. bind needs no child lookups, only a null check and a cast.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemChatTopicBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChatTopic;

  private ItemChatTopicBinding(@NonNull TextView rootView, @NonNull TextView tvChatTopic) {
    this.rootView = rootView;
    this.tvChatTopic = tvChatTopic;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTopicBinding bind(@NonNull View rootView) {
    // A cast of null does not throw, so without this check a null root would yield a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The topic text view is the root itself, so both fields point to the same object. A root of
    // any other type fails here with ClassCastException.
    TextView tvChatTopic = (TextView) rootView;

    return new ItemChatTopicBinding((TextView) rootView, tvChatTopic);
  }
}
