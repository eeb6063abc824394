/*
 * Binds the instruction_item_row layout, a RelativeLayout root holding a checkbox and an
 * instruction text view. bind looks up those two children by id and throws a NullPointerException
 * naming the first one missing. container is not looked up; it is the root itself, so container
 * and getRoot return the same object.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class InstructionItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textViewInstructions;

  private InstructionItemRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull RelativeLayout container,
      @NonNull TextView textViewInstructions) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.textViewInstructions = textViewInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the RelativeLayout root rather than the parent;
    // the view is added afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.instruction_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionItemRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      // A view found under this id that is not an AppCompatCheckBox fails the assignment's cast
      // with ClassCastException.
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The root doubles as container. Because this is a cast and not a lookup, it can never
      // trigger the missing-view break, but it throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.textView_instructions;
      TextView textViewInstructions = rootView.findViewById(id);
      if (textViewInstructions == null) {
        break missingId;
      }

      return new InstructionItemRowBinding((RelativeLayout) rootView, checkBox, container,
          textViewInstructions);
    }
    // id holds checkBox or textView_instructions, whichever lookup broke first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
