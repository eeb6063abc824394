/*
 * Exposes the dialog_picking_considerations layout as a RelativeLayout root with an OK button, a
 * RecyclerView and two text views. Every instance comes from bind, called either directly on an
 * existing view or through inflate, which creates the tree first. bind checks all four children
 * before the binding exists, so a binding never holds a null view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class DialogPickingConsiderationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOkPickingConsideration;

  @NonNull
  public final RecyclerView recyclerViewPickingConsideration;

  @NonNull
  public final TextView textParagraphPickingConsideration;

  @NonNull
  public final TextView textTitlePickingConsideration;

  private DialogPickingConsiderationsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonOkPickingConsideration,
      @NonNull RecyclerView recyclerViewPickingConsideration,
      @NonNull TextView textParagraphPickingConsideration,
      @NonNull TextView textTitlePickingConsideration) {
    this.rootView = rootView;
    this.buttonOkPickingConsideration = buttonOkPickingConsideration;
    this.recyclerViewPickingConsideration = recyclerViewPickingConsideration;
    this.textParagraphPickingConsideration = textParagraphPickingConsideration;
    this.textTitlePickingConsideration = textTitlePickingConsideration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickingConsiderationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickingConsiderationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater turn the root's layout_
    // attributes into layout params for that parent without adding the view yet.
    View root = inflater.inflate(R.layout.dialog_picking_considerations, parent, false);
    // Attaching here, after inflation, keeps a single path in which the same detached root is
    // always passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickingConsiderationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in this order: button, recycler view, paragraph text, title text. A layout
    // lacking both text views reports only text_paragraph_picking_consideration, because the block
    // is left at the first null.
    missingId: {
      id = R.id.button_ok_picking_consideration;
      Button buttonOkPickingConsideration = rootView.findViewById(id);
      if (buttonOkPickingConsideration == null) {
        break missingId;
      }

      id = R.id.recycler_view_picking_consideration;
      RecyclerView recyclerViewPickingConsideration = rootView.findViewById(id);
      if (recyclerViewPickingConsideration == null) {
        break missingId;
      }

      id = R.id.text_paragraph_picking_consideration;
      TextView textParagraphPickingConsideration = rootView.findViewById(id);
      if (textParagraphPickingConsideration == null) {
        break missingId;
      }

      id = R.id.text_title_picking_consideration;
      TextView textTitlePickingConsideration = rootView.findViewById(id);
      if (textTitlePickingConsideration == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the layout's root is a
      // different view type.
      return new DialogPickingConsiderationsBinding((RelativeLayout) rootView,
          buttonOkPickingConsideration, recyclerViewPickingConsideration,
          textParagraphPickingConsideration, textTitlePickingConsideration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
