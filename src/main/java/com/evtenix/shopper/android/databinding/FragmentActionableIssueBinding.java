/*
 * Binds the four required child views of the fragment_actionable_issue layout, whose root is a
 * RelativeLayout, into final fields so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which looks each view up by id in a fixed order and throws on the first
 * one it cannot find. getRoot hands back the root view for a fragment to return.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentActionableIssueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ScrollView containerActionableText;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView textViewMessage;

  private FragmentActionableIssueBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAction, @NonNull ScrollView containerActionableText,
      @NonNull ProgressBar progressBarLoading, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.containerActionableText = containerActionableText;
    this.progressBarLoading = progressBarLoading;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionableIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionableIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, while a non-null parent still
    // supplies its layout params; addView below attaches the root only when asked, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_actionable_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionableIssueBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of this labeled block leaves it holding the
    // id that failed; a layout lacking text_view_message reaches the throw with id equal to
    // R.id.text_view_message.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = rootView.findViewById(id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.container_actionable_text;
      ScrollView containerActionableText = rootView.findViewById(id);
      if (containerActionableText == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentActionableIssueBinding((RelativeLayout) rootView, buttonAction,
          containerActionableText, progressBarLoading, textViewMessage);
    }
    // getResourceName gives the full package:type/entry name, so the message reads "Missing
    // required view with ID: <package>:id/button_action" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
