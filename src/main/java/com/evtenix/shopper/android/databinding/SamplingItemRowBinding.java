/*
 * Holds direct references to the twelve child views of the sampling_item_row layout and its
 * LinearLayout root, so callers reach them through fields instead of repeated findViewById calls.
 * Both inflate overloads create the layout and hand the root to bind. bind looks up every child by
 * id, throws on the first one it cannot find, and only then calls the private constructor. bind
 * can also be called on its own for a view inflated elsewhere. Every reference is final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class SamplingItemRowBinding implements ViewBinding {
  /**
   * Root of the row, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageVewSamplingImage;

  @NonNull
  public final ImageView imageViewCheckCancel;

  @NonNull
  public final ImageView imageViewCheckOk;

  @NonNull
  public final RelativeLayout linearLayoutSamplingsCancel;

  @NonNull
  public final RelativeLayout linearLayoutSamplingsOk;

  @NonNull
  public final TextView textViewSampleStock;

  @NonNull
  public final TextView textViewSamplingCancel;

  @NonNull
  public final TextView textViewSamplingCancelConfirmation;

  @NonNull
  public final TextView textViewSamplingOk;

  @NonNull
  public final TextView textViewSamplingOkConfirmation;

  @NonNull
  public final TextView textViewSamplingSubtitle;

  @NonNull
  public final TextView textViewSamplingTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that no argument is
   * null; the constructor itself only stores the references.
   */
  private SamplingItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageVewSamplingImage, @NonNull ImageView imageViewCheckCancel,
      @NonNull ImageView imageViewCheckOk, @NonNull RelativeLayout linearLayoutSamplingsCancel,
      @NonNull RelativeLayout linearLayoutSamplingsOk, @NonNull TextView textViewSampleStock,
      @NonNull TextView textViewSamplingCancel,
      @NonNull TextView textViewSamplingCancelConfirmation, @NonNull TextView textViewSamplingOk,
      @NonNull TextView textViewSamplingOkConfirmation, @NonNull TextView textViewSamplingSubtitle,
      @NonNull TextView textViewSamplingTitle) {
    this.rootView = rootView;
    this.imageVewSamplingImage = imageVewSamplingImage;
    this.imageViewCheckCancel = imageViewCheckCancel;
    this.imageViewCheckOk = imageViewCheckOk;
    this.linearLayoutSamplingsCancel = linearLayoutSamplingsCancel;
    this.linearLayoutSamplingsOk = linearLayoutSamplingsOk;
    this.textViewSampleStock = textViewSampleStock;
    this.textViewSamplingCancel = textViewSamplingCancel;
    this.textViewSamplingCancelConfirmation = textViewSamplingCancelConfirmation;
    this.textViewSamplingOk = textViewSamplingOk;
    this.textViewSamplingOkConfirmation = textViewSamplingOkConfirmation;
    this.textViewSamplingSubtitle = textViewSamplingSubtitle;
    this.textViewSamplingTitle = textViewSamplingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamplingItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamplingItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without adding the view; attaching is done on the next line only when asked. With
    // attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.sampling_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static SamplingItemRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each lookup stores its id in id before searching, so a break leaves id naming
    // the child that was not found. Lookups run in this fixed order, so when several children are
    // absent only the first in this order is reported. Reaching the return means all twelve were
    // found.
    missingId: {
      id = R.id.imageVew_samplingImage;
      ImageView imageVewSamplingImage = rootView.findViewById(id);
      if (imageVewSamplingImage == null) {
        break missingId;
      }

      id = R.id.imageView_checkCancel;
      ImageView imageViewCheckCancel = rootView.findViewById(id);
      if (imageViewCheckCancel == null) {
        break missingId;
      }

      id = R.id.imageView_checkOk;
      ImageView imageViewCheckOk = rootView.findViewById(id);
      if (imageViewCheckOk == null) {
        break missingId;
      }

      id = R.id.linearLayout_samplingsCancel;
      RelativeLayout linearLayoutSamplingsCancel = rootView.findViewById(id);
      if (linearLayoutSamplingsCancel == null) {
        break missingId;
      }

      id = R.id.linearLayout_samplingsOk;
      RelativeLayout linearLayoutSamplingsOk = rootView.findViewById(id);
      if (linearLayoutSamplingsOk == null) {
        break missingId;
      }

      id = R.id.textView_sample_stock;
      TextView textViewSampleStock = rootView.findViewById(id);
      if (textViewSampleStock == null) {
        break missingId;
      }

      id = R.id.textView_samplingCancel;
      TextView textViewSamplingCancel = rootView.findViewById(id);
      if (textViewSamplingCancel == null) {
        break missingId;
      }

      id = R.id.textView_samplingCancelConfirmation;
      TextView textViewSamplingCancelConfirmation = rootView.findViewById(id);
      if (textViewSamplingCancelConfirmation == null) {
        break missingId;
      }

      id = R.id.textView_samplingOk;
      TextView textViewSamplingOk = rootView.findViewById(id);
      if (textViewSamplingOk == null) {
        break missingId;
      }

      id = R.id.textView_samplingOkConfirmation;
      TextView textViewSamplingOkConfirmation = rootView.findViewById(id);
      if (textViewSamplingOkConfirmation == null) {
        break missingId;
      }

      id = R.id.textView_samplingSubtitle;
      TextView textViewSamplingSubtitle = rootView.findViewById(id);
      if (textViewSamplingSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_samplingTitle;
      TextView textViewSamplingTitle = rootView.findViewById(id);
      if (textViewSamplingTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SamplingItemRowBinding((LinearLayout) rootView, imageVewSamplingImage,
          imageViewCheckCancel, imageViewCheckOk, linearLayoutSamplingsCancel,
          linearLayoutSamplingsOk, textViewSampleStock, textViewSamplingCancel,
          textViewSamplingCancelConfirmation, textViewSamplingOk, textViewSamplingOkConfirmation,
          textViewSamplingSubtitle, textViewSamplingTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the missing view; for example, an absent
    // textView_samplingTitle is reported by its full resource name. Java keeps labels and
    // variables in separate namespaces, so this local can share the label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
