/*
 * Turns the activity_product_standby layout into an object with seven typed view fields. inflate
 * builds the tree and may attach it to a parent, then bind finds each view by id and builds the
 * instance. Unlike the CoordinatorLayout-rooted bindings, this one requires a LinearLayout root.
 * Two of its ids come from outside the app's own R class: the framework's android.R.id.empty and a
 * progress bar id from a library's R class.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityProductStandbyBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind, so getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the framework id android.R.id.empty, so the layout must declare it with the android:
   * prefix rather than as an app id.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView itemsList;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout stepOneOfTwoLayout;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Stores the views exactly as bind found them; bind is the only caller.
   */
  private ActivityProductStandbyBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull ListView itemsList, @NonNull ImageView nextArrow, @NonNull TextView nextText,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout stepOneOfTwoLayout,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.itemsList = itemsList;
    this.nextArrow = nextArrow;
    this.nextText = nextText;
    this.progressBar = progressBar;
    this.stepOneOfTwoLayout = stepOneOfTwoLayout;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductStandbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a new tree; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityProductStandbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_standby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductStandbyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips the return and reaches the throw, with id holding the id that was not found.
    missingId: {
      id = android.R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.items_list;
      ListView itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = rootView.findViewById(id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      // This id is taken from a library's R class, not the app's, so the layout's progress bar
      // must use that library's id for the lookup to succeed.
      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step_one_of_two_layout;
      RelativeLayout stepOneOfTwoLayout = rootView.findViewById(id);
      if (stepOneOfTwoLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityProductStandbyBinding((LinearLayout) rootView, empty, itemsList, nextArrow,
          nextText, progressBar, stepOneOfTwoLayout, toolbarActionbar);
    }
    // For example, if next_text is absent, the message ends with a name of the form
    // package:id/next_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
