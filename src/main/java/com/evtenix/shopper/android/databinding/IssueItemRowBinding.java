/*
 * Binds the issue_item_row layout. Its root LinearLayout is exposed both through getRoot and as
 * linearLayoutIssue. bind needs one lookup, the issue name text view, and throws a
 * NullPointerException naming that id if the lookup returns null.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class IssueItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutIssue;

  @NonNull
  public final TextView textViewIssueName;

  private IssueItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutIssue, @NonNull TextView textViewIssueName) {
    this.rootView = rootView;
    this.linearLayoutIssue = linearLayoutIssue;
    this.textViewIssueName = textViewIssueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind casts; the parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.issue_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A cast of the root rather than a lookup, so it never breaks, but it throws
      // ClassCastException for a root of another type.
      LinearLayout linearLayoutIssue = (LinearLayout) rootView;

      id = R.id.textView_issue_name;
      TextView textViewIssueName = rootView.findViewById(id);
      if (textViewIssueName == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and linearLayoutIssue.
      return new IssueItemRowBinding((LinearLayout) rootView, linearLayoutIssue, textViewIssueName);
     }
    // The only id that can reach here is textView_issue_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
