/*
 * Binds the dialog_precheckout_instructions layout: a RelativeLayout root containing an OK button,
 * an ImageButton, a RecyclerView, and subtitle and title text views. inflate creates the tree and
 * defers to bind. bind resolves the five children by ID and either returns a complete binding or
 * throws an exception naming the first missing one.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class DialogPrecheckoutInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewInstructionsSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already resolved and
   * null-checked every view.
   */
  private DialogPrecheckoutInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonOk, @NonNull ImageButton imageButtonClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewInstructionsSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.imageButtonClose = imageButtonClose;
    this.recyclerView = recyclerView;
    this.textViewInstructionsSubtitle = textViewInstructionsSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrecheckoutInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrecheckoutInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind expects to receive.
    View root = inflater.inflate(R.layout.dialog_precheckout_instructions, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrecheckoutInstructionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in order and the first null breaks out with id naming that view; for
    // example, a missing imageButton_close stops the search before recyclerView is ever looked up.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.imageButton_close;
      ImageButton imageButtonClose = rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_instructionsSubtitle;
      TextView textViewInstructionsSubtitle = rootView.findViewById(id);
      if (textViewInstructionsSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DialogPrecheckoutInstructionsBinding((RelativeLayout) rootView, buttonOk,
          imageButtonClose, recyclerView, textViewInstructionsSubtitle, textViewTitle);
    }
    // Turns the failing ID into its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
