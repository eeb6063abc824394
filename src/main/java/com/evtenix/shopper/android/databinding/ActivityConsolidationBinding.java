/*
 * Binds the consolidation screen layout to typed fields: a zoomable receipt image, two price-entry
 * fields of different custom types, a keypad container, error and progress views, text labels, and
 * the toolbar. Inflation and binding follow one path. Either inflate overload inflates the layout
 * detached, optionally adds it to the parent, and calls bind. bind looks up all twenty children in
 * declaration order and stops at the first absent one. Every field is final and non-null once
 * construction succeeds, so callers can use any of them without checks. The binding holds
 * references only and does no view setup.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ZoomImageView;
import com.evtenix.shopper.android.utils.EditTextInterceptBack;
import com.evtenix.shopper.android.utils.KeyPadEditTextInterceptBack;

public final class ActivityConsolidationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Barrier is a virtual helper with nothing drawn, but it is still looked up
   * by id, so the layout must keep an id on it or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button buttonRetryReceipt;

  @NonNull
  public final ConstraintLayout clTotal;

  /**
   * This field and totalReceiptKeypadEditText use two distinct custom edit text classes. Each cast
   * in bind must match the class the layout declares under its id.
   */
  @NonNull
  public final EditTextInterceptBack editTotalPriceReceipt;

  /**
   * endLine and startLine are plain View fields. bind does not cast them, so any view class under
   * those ids is accepted.
   */
  @NonNull
  public final View endLine;

  @NonNull
  public final ZoomImageView imageConsolidationBill;

  @NonNull
  public final ConstraintLayout layoutConsolidationField;

  @NonNull
  public final RelativeLayout layoutErrorReceipt;

  @NonNull
  public final RelativeLayout layoutKeypadContainer;

  @NonNull
  public final ConstraintLayout layoutReceipt;

  /**
   * Unlike the other ids here, this one is resolved from the io.intercom.android resource class,
   * so the layout must declare that library's id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final View startLine;

  @NonNull
  public final TextView textErrorMessageReceipt;

  @NonNull
  public final TextView textErrorTitleReceipt;

  @NonNull
  public final TextView textLabelBuyUnit;

  @NonNull
  public final TextView textLabelCurrencySymbol;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final KeyPadEditTextInterceptBack totalReceiptKeypadEditText;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null before calling it.
   */
  private ActivityConsolidationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier, @NonNull Button buttonRetryReceipt, @NonNull ConstraintLayout clTotal,
      @NonNull EditTextInterceptBack editTotalPriceReceipt, @NonNull View endLine,
      @NonNull ZoomImageView imageConsolidationBill,
      @NonNull ConstraintLayout layoutConsolidationField,
      @NonNull RelativeLayout layoutErrorReceipt, @NonNull RelativeLayout layoutKeypadContainer,
      @NonNull ConstraintLayout layoutReceipt, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarImage, @NonNull View startLine,
      @NonNull TextView textErrorMessageReceipt, @NonNull TextView textErrorTitleReceipt,
      @NonNull TextView textLabelBuyUnit, @NonNull TextView textLabelCurrencySymbol,
      @NonNull TextView textViewProgress, @NonNull Toolbar toolbarActionbar,
      @NonNull KeyPadEditTextInterceptBack totalReceiptKeypadEditText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonRetryReceipt = buttonRetryReceipt;
    this.clTotal = clTotal;
    this.editTotalPriceReceipt = editTotalPriceReceipt;
    this.endLine = endLine;
    this.imageConsolidationBill = imageConsolidationBill;
    this.layoutConsolidationField = layoutConsolidationField;
    this.layoutErrorReceipt = layoutErrorReceipt;
    this.layoutKeypadContainer = layoutKeypadContainer;
    this.layoutReceipt = layoutReceipt;
    this.progressBar = progressBar;
    this.progressBarImage = progressBarImage;
    this.startLine = startLine;
    this.textErrorMessageReceipt = textErrorMessageReceipt;
    this.textErrorTitleReceipt = textErrorTitleReceipt;
    this.textLabelBuyUnit = textLabelBuyUnit;
    this.textLabelCurrencySymbol = textLabelCurrencySymbol;
    this.textViewProgress = textViewProgress;
    this.toolbarActionbar = toolbarActionbar;
    this.totalReceiptKeypadEditText = totalReceiptKeypadEditText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsolidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsolidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate is detached so that the optional addView below decides attachment; bind runs on
    // the root in both cases.
    View root = inflater.inflate(R.layout.activity_consolidation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsolidationBinding bind(@NonNull View rootView) {
    int id;
    // Each absent view sets id and breaks out of this block, so the return is reached only after
    // all twenty lookups succeed. Example: if cl_total and end_line are both missing, the error
    // names cl_total, because it comes first in the sequence.
    missingId: {
      Barrier barrier = (Barrier) rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        id = R.id.barrier;
        break missingId;
      }

      Button buttonRetryReceipt = (Button) rootView.findViewById(R.id.button_retry_receipt);
      if (buttonRetryReceipt == null) {
        id = R.id.button_retry_receipt;
        break missingId;
      }

      ConstraintLayout clTotal = (ConstraintLayout) rootView.findViewById(R.id.cl_total);
      if (clTotal == null) {
        id = R.id.cl_total;
        break missingId;
      }

      // A view found under this id but of another class throws ClassCastException here, not the
      // missing-view error below.
      EditTextInterceptBack editTotalPriceReceipt = (EditTextInterceptBack) rootView.findViewById(R.id.edit_total_price_receipt);
      if (editTotalPriceReceipt == null) {
        id = R.id.edit_total_price_receipt;
        break missingId;
      }

      // No cast is needed since the field type is View.
      View endLine = rootView.findViewById(R.id.end_line);
      if (endLine == null) {
        id = R.id.end_line;
        break missingId;
      }

      ZoomImageView imageConsolidationBill = (ZoomImageView) rootView.findViewById(R.id.image_consolidation_bill);
      if (imageConsolidationBill == null) {
        id = R.id.image_consolidation_bill;
        break missingId;
      }

      ConstraintLayout layoutConsolidationField = (ConstraintLayout) rootView.findViewById(R.id.layout_consolidation_field);
      if (layoutConsolidationField == null) {
        id = R.id.layout_consolidation_field;
        break missingId;
      }

      RelativeLayout layoutErrorReceipt = (RelativeLayout) rootView.findViewById(R.id.layout_error_receipt);
      if (layoutErrorReceipt == null) {
        id = R.id.layout_error_receipt;
        break missingId;
      }

      RelativeLayout layoutKeypadContainer = (RelativeLayout) rootView.findViewById(R.id.layout_keypad_container);
      if (layoutKeypadContainer == null) {
        id = R.id.layout_keypad_container;
        break missingId;
      }

      ConstraintLayout layoutReceipt = (ConstraintLayout) rootView.findViewById(R.id.layout_receipt);
      if (layoutReceipt == null) {
        id = R.id.layout_receipt;
        break missingId;
      }

      // The progress bar id comes from the Intercom library's resources
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(io.intercom.android.R.id.progress_bar);
      if (progressBar == null) {
        id = io.intercom.android.R.id.progress_bar;
        break missingId;
      }

      // This id differs from the progress bar id above. It belongs to this app's resources, and
      // its case differs from the rest of the layout's ids, so it must be spelled exactly.
      ProgressBar progressBarImage = (ProgressBar) rootView.findViewById(R.id.progressBar_image);
      if (progressBarImage == null) {
        id = R.id.progressBar_image;
        break missingId;
      }

      View startLine = rootView.findViewById(R.id.start_line);
      if (startLine == null) {
        id = R.id.start_line;
        break missingId;
      }

      TextView textErrorMessageReceipt = (TextView) rootView.findViewById(R.id.text_error_message_receipt);
      if (textErrorMessageReceipt == null) {
        id = R.id.text_error_message_receipt;
        break missingId;
      }

      TextView textErrorTitleReceipt = (TextView) rootView.findViewById(R.id.text_error_title_receipt);
      if (textErrorTitleReceipt == null) {
        id = R.id.text_error_title_receipt;
        break missingId;
      }

      TextView textLabelBuyUnit = (TextView) rootView.findViewById(R.id.text_label_buy_unit);
      if (textLabelBuyUnit == null) {
        id = R.id.text_label_buy_unit;
        break missingId;
      }

      TextView textLabelCurrencySymbol = (TextView) rootView.findViewById(R.id.text_label_currencySymbol);
      if (textLabelCurrencySymbol == null) {
        id = R.id.text_label_currencySymbol;
        break missingId;
      }

      TextView textViewProgress = (TextView) rootView.findViewById(R.id.textView_progress);
      if (textViewProgress == null) {
        id = R.id.textView_progress;
        break missingId;
      }

      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        id = R.id.toolbar_actionbar;
        break missingId;
      }

      KeyPadEditTextInterceptBack totalReceiptKeypadEditText = (KeyPadEditTextInterceptBack) rootView.findViewById(R.id.total_receipt_keypad_edit_text);
      if (totalReceiptKeypadEditText == null) {
        id = R.id.total_receipt_keypad_edit_text;
        break missingId;
      }

      // The arguments go in constructor order. Five TextViews, three ConstraintLayouts and pairs
      // of Views, RelativeLayouts and ProgressBars share types, so swapping two of the same type
      // would still compile but bind the wrong fields.
      return new ActivityConsolidationBinding((CoordinatorLayout) rootView, barrier,
          buttonRetryReceipt, clTotal, editTotalPriceReceipt, endLine, imageConsolidationBill,
          layoutConsolidationField, layoutErrorReceipt, layoutKeypadContainer, layoutReceipt,
          progressBar, progressBarImage, startLine, textErrorMessageReceipt, textErrorTitleReceipt,
          textLabelBuyUnit, textLabelCurrencySymbol, textViewProgress, toolbarActionbar,
          totalReceiptKeypadEditText);
    }
    // The break leaves id set to the failing lookup's id. getResourceName turns it into the
    // readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so code that guards binding has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
