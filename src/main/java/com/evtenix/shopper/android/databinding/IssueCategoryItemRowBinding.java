/*
 * Binds the issue_category_item_row layout, whose root LinearLayout is also exposed as
 * linearLayoutIssueCategory, so that field and getRoot return the same object. bind needs one
 * lookup, the category name text view, and throws a NullPointerException naming its id if it is
 * absent.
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

public final class IssueCategoryItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutIssueCategory;

  @NonNull
  public final TextView textViewCategoryName;

  private IssueCategoryItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutIssueCategory,
      @NonNull TextView textViewCategoryName) {
    this.rootView = rootView;
    this.linearLayoutIssueCategory = linearLayoutIssueCategory;
    this.textViewCategoryName = textViewCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the LinearLayout root and not the parent; when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.issue_category_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueCategoryItemRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A cast of the root, not a lookup, so it cannot break; it throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout linearLayoutIssueCategory = (LinearLayout) rootView;

      id = R.id.textView_category_name;
      // This is the only lookup. Because the throw below reads id, Java's definite-assignment rule
      // requires id to be set before any break.
      TextView textViewCategoryName = rootView.findViewById(id);
      if (textViewCategoryName == null) {
        break missingId;
      }

      return new IssueCategoryItemRowBinding((LinearLayout) rootView, linearLayoutIssueCategory,
          textViewCategoryName);
     }
    // id can only be textView_category_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
