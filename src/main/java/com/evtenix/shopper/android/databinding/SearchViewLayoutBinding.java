/*
 * Binds the search_view_layout layout, whose root is itself the SearchView. No child lookup is
 * needed, and getRoot and the searchView field return the same object.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class SearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  @NonNull
  public final SearchView searchView;

  private SearchViewLayoutBinding(@NonNull SearchView rootView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with a named message before the casts below
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SearchView throws ClassCastException here; the same reference is then
    // stored as both root and field.
    SearchView searchView = (SearchView) rootView;

    return new SearchViewLayoutBinding((SearchView) rootView, searchView);
  }
}
