/*
 * Binds the issue layout, rooted in a CoordinatorLayout, to typed references for five views: a
 * FrameLayout content root, a loading ProgressBar, a RelativeLayout, a toolbar and a message
 * TextView. Either inflate overload builds the tree from R.layout.activity_issue and passes it to
 * bind. bind checks the ids in a fixed order and returns a binding only when every view is
 * present; otherwise it throws with the name of the first missing id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityIssueBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentRootIssueFragment;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RelativeLayout relativeLayoutContent;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final TextView tvIssueMessage;

  private ActivityIssueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentRootIssueFragment, @NonNull ProgressBar progressBarLoading,
      @NonNull RelativeLayout relativeLayoutContent, @NonNull Toolbar toolbarActionbar,
      @NonNull TextView tvIssueMessage) {
    this.rootView = rootView;
    this.contentRootIssueFragment = contentRootIssueFragment;
    this.progressBarLoading = progressBarLoading;
    this.relativeLayoutContent = relativeLayoutContent;
    this.toolbarActionbar = toolbarActionbar;
    this.tvIssueMessage = tvIssueMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root for bind instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_issue, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The id variable is written before each search, so a break leaves it naming the missing view.
    // For example, if relativeLayout_content is absent, the first two lookups succeed, and
    // toolbar_actionbar and tv_issue_message are never searched.
    missingId: {
      id = R.id.content_root_issue_fragment;
      FrameLayout contentRootIssueFragment = (FrameLayout) rootView.findViewById(id);
      if (contentRootIssueFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = (ProgressBar) rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.relativeLayout_content;
      RelativeLayout relativeLayoutContent = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutContent == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.tv_issue_message;
      TextView tvIssueMessage = (TextView) rootView.findViewById(id);
      if (tvIssueMessage == null) {
        break missingId;
      }

      return new ActivityIssueBinding((CoordinatorLayout) rootView, contentRootIssueFragment,
          progressBarLoading, relativeLayoutContent, toolbarActionbar, tvIssueMessage);
    }
    // getResourceName maps the int id to its declared resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
