/*
 * Binds the credit-card screen layout to typed fields for a last-four-digits input, the card list,
 * a progress bar, a title and the toolbar. Both inflate overloads inflate the layout detached,
 * optionally add it to the given parent, and hand the root to bind. bind looks up the five
 * children in order, casts each to its widget class, and casts the root to CoordinatorLayout. The
 * first child not found stops the process with a NullPointerException that names its resource id.
 * The resulting fields are final and non-null, so code using the binding can reach any of them
 * directly.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityCreditCardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText last4DigitsEditText;

  @NonNull
  public final ListView listviewCards;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityCreditCardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText last4DigitsEditText, @NonNull ListView listviewCards,
      @NonNull ProgressBar progressBar, @NonNull TextView textviewTitle,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.last4DigitsEditText = last4DigitsEditText;
    this.listviewCards = listviewCards;
    this.progressBar = progressBar;
    this.textviewTitle = textviewTitle;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_credit_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id is reported. If this field and the list are both absent,
      // the message names last_4_digits_edit_text.
      EditText last4DigitsEditText = (EditText) rootView.findViewById(R.id.last_4_digits_edit_text);
      if (last4DigitsEditText == null) {
        id = R.id.last_4_digits_edit_text;
        break missingId;
      }

      ListView listviewCards = (ListView) rootView.findViewById(R.id.listview_cards);
      if (listviewCards == null) {
        id = R.id.listview_cards;
        break missingId;
      }

      // This progress bar id comes from the app's own resources. A layout reusing a library's id
      // of the same name would not match it.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      TextView textviewTitle = (TextView) rootView.findViewById(R.id.textview_title);
      if (textviewTitle == null) {
        id = R.id.textview_title;
        break missingId;
      }

      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        id = R.id.toolbar_actionbar;
        break missingId;
      }

      // The constructor runs only when all five lookups are non-null. A view of the wrong class
      // under any id would already have thrown ClassCastException at its cast.
      return new ActivityCreditCardsBinding((CoordinatorLayout) rootView, last4DigitsEditText,
          listviewCards, progressBar, textviewTitle, toolbarActionbar);
    }
    // id still holds the value set just before the break, so getResourceName names exactly the
    // view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
