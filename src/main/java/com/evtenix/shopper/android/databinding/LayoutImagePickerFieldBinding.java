/*
 * Wraps the image picker field layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind, which resolves
 * every child by id and fills the private constructor. Code that already holds an inflated view
 * can call bind directly. The root CardView doubles as the card field, and a missing child stops
 * construction with a NullPointerException naming the absent id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutImagePickerFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root itself to fill this field rather than
   * searching for a child.
   */
  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final SimpleDraweeView imageviewInputImagepicker;

  @NonNull
  public final TextView textViewInputImagepicker;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewHelptextImagepicker;

  @NonNull
  public final TextView textviewLabelImagepicker;

  /**
   * Private, so every instance comes from bind after all five child lookups have succeeded, and
   * the fields are never null.
   */
  private LayoutImagePickerFieldBinding(@NonNull CardView rootView,
      @NonNull CardView cardOrderOptions, @NonNull SimpleDraweeView imageviewInputImagepicker,
      @NonNull TextView textViewInputImagepicker, @NonNull TextView textviewError,
      @NonNull TextView textviewHelptextImagepicker, @NonNull TextView textviewLabelImagepicker) {
    this.rootView = rootView;
    this.cardOrderOptions = cardOrderOptions;
    this.imageviewInputImagepicker = imageviewInputImagepicker;
    this.textViewInputImagepicker = textViewInputImagepicker;
    this.textviewError = textviewError;
    this.textviewHelptextImagepicker = textviewHelptextImagepicker;
    this.textviewLabelImagepicker = textviewLabelImagepicker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater has no container to build LayoutParams for the root
   * from its layout_ attributes.
   */
  @NonNull
  public static LayoutImagePickerFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagePickerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is given it only supplies
    // LayoutParams, and the separate addView does the attaching. Passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_picker_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagePickerFieldBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a break leaves the block this holds the id of
    // the view that was not found.
    int id;
    missingId: {
      CardView cardOrderOptions = (CardView) rootView;

      id = R.id.imageview_input_imagepicker;
      SimpleDraweeView imageviewInputImagepicker = rootView.findViewById(id);
      if (imageviewInputImagepicker == null) {
        break missingId;
      }

      id = R.id.textView_input_imagepicker;
      TextView textViewInputImagepicker = rootView.findViewById(id);
      if (textViewInputImagepicker == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView textviewError = rootView.findViewById(id);
      if (textviewError == null) {
        break missingId;
      }

      id = R.id.textview_helptext_imagepicker;
      TextView textviewHelptextImagepicker = rootView.findViewById(id);
      if (textviewHelptextImagepicker == null) {
        break missingId;
      }

      id = R.id.textview_label_imagepicker;
      TextView textviewLabelImagepicker = rootView.findViewById(id);
      if (textviewLabelImagepicker == null) {
        break missingId;
      }

      return new LayoutImagePickerFieldBinding((CardView) rootView, cardOrderOptions,
          imageviewInputImagepicker, textViewInputImagepicker, textviewError,
          textviewHelptextImagepicker, textviewLabelImagepicker);
    }
    // getResourceName returns the full package:type/entry name. For example, a layout lacking the
    // error text view yields a message ending in id/textview_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
