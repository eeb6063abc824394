/*
 * Ties a layout rooted at a FrameLayout to nineteen typed view fields. Among them are two cards
 * and a RecyclerView, two radio buttons each beside a container view, many text views, a done
 * button, a product frame and a progress bar. inflate turns the layout resource into a view tree
 * and delegates to bind. bind resolves every id in sequence and either returns a fully populated
 * instance or throws at the first id it cannot find, so callers never receive a partly bound
 * object.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentOtherOptionsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout and returned by getRoot. It is the only field not
   * found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView alternativeListContainer;

  @NonNull
  public final LinearLayout alternativesFormContainer;

  @NonNull
  public final TextView alternativesHintText;

  @NonNull
  public final CardView alternativesOtherActionsContainer;

  @NonNull
  public final TextView alternativesOtherActionsTitle;

  @NonNull
  public final RecyclerView alternativesRecyclerView;

  @NonNull
  public final TextView alternativesTitle;

  /**
   * Typed as TextView although named like a button, because bind casts this lookup to TextView. A
   * widget under btn_add_alternative that is not a TextView would make that cast throw.
   */
  @NonNull
  public final TextView btnAddAlternative;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final FrameLayout containerProduct;

  /**
   * A LinearLayout, not a button: bind casts this lookup to LinearLayout, and the radio button
   * below is a separate lookup with its own id.
   */
  @NonNull
  public final LinearLayout notProductAlternativesButton;

  @NonNull
  public final RadioButton notProductAlternativesRadioButton;

  /**
   * Its id constant comes from a library's R class rather than the app's, so bind finds whichever
   * view in this layout carries that library id.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as ConstraintLayout, while notProductAlternativesButton is a LinearLayout. Each cast in
   * bind must match the widget type the layout actually uses, or bind throws ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout refundProductButton;

  @NonNull
  public final RadioButton refundProductRadioButton;

  @NonNull
  public final TextView refundedSelectedByCustomer;

  @NonNull
  public final TextView refundedText;

  @NonNull
  public final TextView suggestedAlternativesDisclaimer;

  @NonNull
  public final TextView textViewProductMessage;

  /**
   * Arguments come in the same order in which bind looks the views up. The constructor is private,
   * so only bind calls it, and only after all nineteen lookups returned non-null.
   */
  private FragmentOtherOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView alternativeListContainer,
      @NonNull LinearLayout alternativesFormContainer, @NonNull TextView alternativesHintText,
      @NonNull CardView alternativesOtherActionsContainer,
      @NonNull TextView alternativesOtherActionsTitle,
      @NonNull RecyclerView alternativesRecyclerView, @NonNull TextView alternativesTitle,
      @NonNull TextView btnAddAlternative, @NonNull Button buttonDone,
      @NonNull FrameLayout containerProduct, @NonNull LinearLayout notProductAlternativesButton,
      @NonNull RadioButton notProductAlternativesRadioButton, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout refundProductButton,
      @NonNull RadioButton refundProductRadioButton,
      @NonNull TextView refundedSelectedByCustomer, @NonNull TextView refundedText,
      @NonNull TextView suggestedAlternativesDisclaimer,
      @NonNull TextView textViewProductMessage) {
    this.rootView = rootView;
    this.alternativeListContainer = alternativeListContainer;
    this.alternativesFormContainer = alternativesFormContainer;
    this.alternativesHintText = alternativesHintText;
    this.alternativesOtherActionsContainer = alternativesOtherActionsContainer;
    this.alternativesOtherActionsTitle = alternativesOtherActionsTitle;
    this.alternativesRecyclerView = alternativesRecyclerView;
    this.alternativesTitle = alternativesTitle;
    this.btnAddAlternative = btnAddAlternative;
    this.buttonDone = buttonDone;
    this.containerProduct = containerProduct;
    this.notProductAlternativesButton = notProductAlternativesButton;
    this.notProductAlternativesRadioButton = notProductAlternativesRadioButton;
    this.progressBar = progressBar;
    this.refundProductButton = refundProductButton;
    this.refundProductRadioButton = refundProductRadioButton;
    this.refundedSelectedByCustomer = refundedSelectedByCustomer;
    this.refundedText = refundedText;
    this.suggestedAlternativesDisclaimer = suggestedAlternativesDisclaimer;
    this.textViewProductMessage = textViewProductMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to
    // parent. The explicit addView below attaches it only on request, and parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_other_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alternative_list_container;
      CardView alternativeListContainer = (CardView) rootView.findViewById(id);
      if (alternativeListContainer == null) {
        break missingId;
      }

      id = R.id.alternatives_form_container;
      LinearLayout alternativesFormContainer = (LinearLayout) rootView.findViewById(id);
      if (alternativesFormContainer == null) {
        break missingId;
      }

      id = R.id.alternatives_hint_text;
      TextView alternativesHintText = (TextView) rootView.findViewById(id);
      if (alternativesHintText == null) {
        break missingId;
      }

      id = R.id.alternatives_other_actions_container;
      CardView alternativesOtherActionsContainer = (CardView) rootView.findViewById(id);
      if (alternativesOtherActionsContainer == null) {
        break missingId;
      }

      id = R.id.alternatives_other_actions_title;
      TextView alternativesOtherActionsTitle = (TextView) rootView.findViewById(id);
      if (alternativesOtherActionsTitle == null) {
        break missingId;
      }

      id = R.id.alternatives_recycler_view;
      RecyclerView alternativesRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (alternativesRecyclerView == null) {
        break missingId;
      }

      id = R.id.alternatives_title;
      TextView alternativesTitle = (TextView) rootView.findViewById(id);
      if (alternativesTitle == null) {
        break missingId;
      }

      id = R.id.btn_add_alternative;
      TextView btnAddAlternative = (TextView) rootView.findViewById(id);
      if (btnAddAlternative == null) {
        break missingId;
      }

      id = R.id.button_done;
      Button buttonDone = (Button) rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.container_product;
      FrameLayout containerProduct = (FrameLayout) rootView.findViewById(id);
      if (containerProduct == null) {
        break missingId;
      }

      id = R.id.not_product_alternatives_button;
      LinearLayout notProductAlternativesButton = (LinearLayout) rootView.findViewById(id);
      if (notProductAlternativesButton == null) {
        break missingId;
      }

      id = R.id.not_product_alternatives_radio_button;
      RadioButton notProductAlternativesRadioButton = (RadioButton) rootView.findViewById(id);
      if (notProductAlternativesRadioButton == null) {
        break missingId;
      }

      // Unlike the other lookups, this id constant is taken from a library's R class. If no view
      // in the layout uses that id, id keeps this value and the message names the library's
      // progress_bar entry.
      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // After a successful radio-button lookup, the search moves on to the other option's
      // container, which has a different widget type from the one above.
      id = R.id.refund_product_button;
      ConstraintLayout refundProductButton = (ConstraintLayout) rootView.findViewById(id);
      if (refundProductButton == null) {
        break missingId;
      }

      id = R.id.refund_product_radio_button;
      RadioButton refundProductRadioButton = (RadioButton) rootView.findViewById(id);
      if (refundProductRadioButton == null) {
        break missingId;
      }

      id = R.id.refunded_selected_by_customer;
      TextView refundedSelectedByCustomer = (TextView) rootView.findViewById(id);
      if (refundedSelectedByCustomer == null) {
        break missingId;
      }

      id = R.id.refunded_text;
      TextView refundedText = (TextView) rootView.findViewById(id);
      if (refundedText == null) {
        break missingId;
      }

      id = R.id.suggested_alternatives_disclaimer;
      TextView suggestedAlternativesDisclaimer = (TextView) rootView.findViewById(id);
      if (suggestedAlternativesDisclaimer == null) {
        break missingId;
      }

      // The last lookup. Its resource name mixes camel case with underscores, and the constant
      // must match it exactly.
      id = R.id.textView_product_message;
      TextView textViewProductMessage = (TextView) rootView.findViewById(id);
      if (textViewProductMessage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast of rootView to FrameLayout can
      // still throw ClassCastException if the layout's root is another type.
      return new FragmentOtherOptionsBinding((FrameLayout) rootView, alternativeListContainer,
          alternativesFormContainer, alternativesHintText, alternativesOtherActionsContainer,
          alternativesOtherActionsTitle, alternativesRecyclerView, alternativesTitle,
          btnAddAlternative, buttonDone, containerProduct, notProductAlternativesButton,
          notProductAlternativesRadioButton, progressBar, refundProductButton,
          refundProductRadioButton, refundedSelectedByCustomer, refundedText,
          suggestedAlternativesDisclaimer, textViewProductMessage);
    }
    // Only a break lands here, so id names the first absent view in lookup order. For example, if
    // every view up to button_done exists but container_product is missing, the message names
    // container_product even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
