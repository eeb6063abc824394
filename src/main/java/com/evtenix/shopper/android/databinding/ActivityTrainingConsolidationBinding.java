/*
 * Binds the activity_training_consolidation layout to eighteen typed fields, throwing if any of
 * the eighteen required ids is missing under the root. Both inflate overloads inflate that layout
 * and pass the result to bind, and bind can also be called directly on an existing tree. Lookups
 * run in a fixed order inside the missingId block, with the id variable holding the id being
 * tried. The private constructor runs only when all of them succeed. The progress_bar_container
 * view is not stored directly but wrapped in a ProgressbarDefaultBinding.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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

import com.evtenix.library.customnumericpad.KeyPadEditText;
import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ZoomImageView;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the CoordinatorLayout bound
 * at construction.
 */
public final class ActivityTrainingConsolidationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clTotal;

  @NonNull
  public final EditText editTotalPriceReceipt;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ZoomImageView imageConsolidationBill;

  @NonNull
  public final ConstraintLayout layoutConsolidationField;

  @NonNull
  public final RelativeLayout layoutKeypadContainer;

  @NonNull
  public final ConstraintLayout layoutReceipt;

  /**
   * A nested binding built from the progress_bar_container view. It is distinct from
   * progressBarImage, which is a plain ProgressBar found under its own id.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final TextView textLabelBuyUnit;

  @NonNull
  public final TextView textLabelCurrencySymbol;

  @NonNull
  public final TextView textViewPracticeSubtitle;

  @NonNull
  public final TextView textViewPracticeTitle;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Required alongside editTotalPriceReceipt: the two are separate views under different ids, and
   * bind fails if either is absent.
   */
  @NonNull
  public final KeyPadEditText totalReceiptKeypadEditText;

  @NonNull
  public final TextView txInstructionsSubtitle;

  @NonNull
  public final TextView txInstructionsTitle;

  private ActivityTrainingConsolidationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clTotal,
      @NonNull EditText editTotalPriceReceipt, @NonNull ImageButton imageButtonBack,
      @NonNull ZoomImageView imageConsolidationBill,
      @NonNull ConstraintLayout layoutConsolidationField,
      @NonNull RelativeLayout layoutKeypadContainer, @NonNull ConstraintLayout layoutReceipt,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull ProgressBar progressBarImage, @NonNull TextView textLabelBuyUnit,
      @NonNull TextView textLabelCurrencySymbol, @NonNull TextView textViewPracticeSubtitle,
      @NonNull TextView textViewPracticeTitle, @NonNull Toolbar toolbarActionbar,
      @NonNull KeyPadEditText totalReceiptKeypadEditText, @NonNull TextView txInstructionsSubtitle,
      @NonNull TextView txInstructionsTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clTotal = clTotal;
    this.editTotalPriceReceipt = editTotalPriceReceipt;
    this.imageButtonBack = imageButtonBack;
    this.imageConsolidationBill = imageConsolidationBill;
    this.layoutConsolidationField = layoutConsolidationField;
    this.layoutKeypadContainer = layoutKeypadContainer;
    this.layoutReceipt = layoutReceipt;
    this.progressBarContainer = progressBarContainer;
    this.progressBarImage = progressBarImage;
    this.textLabelBuyUnit = textLabelBuyUnit;
    this.textLabelCurrencySymbol = textLabelCurrencySymbol;
    this.textViewPracticeSubtitle = textViewPracticeSubtitle;
    this.textViewPracticeTitle = textViewPracticeTitle;
    this.toolbarActionbar = toolbarActionbar;
    this.totalReceiptKeypadEditText = totalReceiptKeypadEditText;
    this.txInstructionsSubtitle = txInstructionsSubtitle;
    this.txInstructionsTitle = txInstructionsTitle;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to CoordinatorLayout by the cast made
   * there.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingConsolidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingConsolidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than the parent, and a
    // given parent only supplies layout parameters. Attaching is done separately below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_training_consolidation, parent, false);
    // A true flag requires a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingConsolidationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failing check still holds its id at the break. For example,
    // if layout_receipt is absent, id equals R.id.layout_receipt when control leaves the block.
    int id;
    // Breaking from this labeled block skips the return and lands on the exception code, giving
    // one shared failure path for all eighteen checks.
    missingId: {
      id = R.id.barrier;
      // findViewById searches the root and its descendants and casts the result to the variable's
      // type. A view of another class under this id therefore throws ClassCastException instead of
      // the missing-id exception.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_total;
      ConstraintLayout clTotal = rootView.findViewById(id);
      if (clTotal == null) {
        break missingId;
      }

      id = R.id.edit_total_price_receipt;
      EditText editTotalPriceReceipt = rootView.findViewById(id);
      if (editTotalPriceReceipt == null) {
        break missingId;
      }

      id = R.id.imageButton_back;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.image_consolidation_bill;
      ZoomImageView imageConsolidationBill = rootView.findViewById(id);
      if (imageConsolidationBill == null) {
        break missingId;
      }

      id = R.id.layout_consolidation_field;
      ConstraintLayout layoutConsolidationField = rootView.findViewById(id);
      if (layoutConsolidationField == null) {
        break missingId;
      }

      id = R.id.layout_keypad_container;
      RelativeLayout layoutKeypadContainer = rootView.findViewById(id);
      if (layoutKeypadContainer == null) {
        break missingId;
      }

      id = R.id.layout_receipt;
      ConstraintLayout layoutReceipt = rootView.findViewById(id);
      if (layoutReceipt == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      // Fetched as a plain View and checked for null before being handed to
      // ProgressbarDefaultBinding.bind.
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      // Separate from the container above: a ProgressBar under its own id, stored as found.
      id = R.id.progressBar_image;
      ProgressBar progressBarImage = rootView.findViewById(id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.text_label_buy_unit;
      TextView textLabelBuyUnit = rootView.findViewById(id);
      if (textLabelBuyUnit == null) {
        break missingId;
      }

      id = R.id.text_label_currencySymbol;
      TextView textLabelCurrencySymbol = rootView.findViewById(id);
      if (textLabelCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.textView_practiceSubtitle;
      TextView textViewPracticeSubtitle = rootView.findViewById(id);
      if (textViewPracticeSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_practiceTitle;
      TextView textViewPracticeTitle = rootView.findViewById(id);
      if (textViewPracticeTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.total_receipt_keypad_edit_text;
      KeyPadEditText totalReceiptKeypadEditText = rootView.findViewById(id);
      if (totalReceiptKeypadEditText == null) {
        break missingId;
      }

      id = R.id.tx_instructions_subtitle;
      TextView txInstructionsSubtitle = rootView.findViewById(id);
      if (txInstructionsSubtitle == null) {
        break missingId;
      }

      id = R.id.tx_instructions_title;
      TextView txInstructionsTitle = rootView.findViewById(id);
      if (txInstructionsTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root must itself be a
      // CoordinatorLayout or this cast throws.
      return new ActivityTrainingConsolidationBinding((CoordinatorLayout) rootView, barrier,
          clTotal, editTotalPriceReceipt, imageButtonBack, imageConsolidationBill,
          layoutConsolidationField, layoutKeypadContainer, layoutReceipt, binding_progressBarContainer,
          progressBarImage, textLabelBuyUnit, textLabelCurrencySymbol, textViewPracticeSubtitle,
          textViewPracticeTitle, toolbarActionbar, totalReceiptKeypadEditText,
          txInstructionsSubtitle, txInstructionsTitle);
    }
    // getResourceName turns the int id into a package:type/entry string, so a missing barrier
    // gives a message ending in id/barrier.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so callers never see null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
