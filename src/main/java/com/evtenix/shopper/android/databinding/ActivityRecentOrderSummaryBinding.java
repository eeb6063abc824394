/*
 * Gives typed access to the views of the activity_recent_order_summary layout. These are a
 * LinearLayout root, a scroll view with content, three CardView sections, avatar, name, role, chat
 * counter and arrow views, an error RelativeLayout, placeholder title, paragraph and button, and
 * two sub-layouts exposed as nested bindings. inflate creates the tree, and bind looks up all
 * nineteen ids one after another in alphabetical order of their field names. Along the way it
 * wraps item_recent_order and progress_bar_container with their own binding types. The first id
 * that cannot be found ends the lookups and is reported in a NullPointerException; only a complete
 * set produces a holder.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRecentOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPlaceholder;

  @NonNull
  public final CardView cardLayoutContacts;

  @NonNull
  public final CardView cardLayoutInstructions;

  @NonNull
  public final CardView cardLayoutOrderIssues;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView contentList;

  @NonNull
  public final CircleImageView imageSomAvatar;

  /**
   * Nested holder for the item_recent_order subtree rather than the raw view.
   */
  @NonNull
  public final ItemRecentOrderRowBinding itemRecentOrder;

  @NonNull
  public final ImageView ivSomArrow;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final LinearLayout layoutInstructions;

  @NonNull
  public final LinearLayout layoutIssues;

  @NonNull
  public final ConstraintLayout layoutSomContact;

  /**
   * Likewise a nested ProgressbarDefaultBinding, built from the view with id
   * progress_bar_container.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final TextView textParagraphPlaceholder;

  @NonNull
  public final TextView textSomChatCounter;

  @NonNull
  public final TextView textSomName;

  @NonNull
  public final TextView textSomRole;

  @NonNull
  public final TextView textTitlePlaceholder;

  /**
   * Takes twenty values positionally, the root first and then the nineteen views in field order.
   * The call at the end of bind must list them in exactly this sequence, since same-typed
   * arguments such as the five TextViews or three CardViews would otherwise be swapped without any
   * compile error.
   */
  private ActivityRecentOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPlaceholder, @NonNull CardView cardLayoutContacts,
      @NonNull CardView cardLayoutInstructions, @NonNull CardView cardLayoutOrderIssues,
      @NonNull LinearLayout content, @NonNull ScrollView contentList,
      @NonNull CircleImageView imageSomAvatar, @NonNull ItemRecentOrderRowBinding itemRecentOrder,
      @NonNull ImageView ivSomArrow, @NonNull RelativeLayout layoutError,
      @NonNull LinearLayout layoutInstructions, @NonNull LinearLayout layoutIssues,
      @NonNull ConstraintLayout layoutSomContact,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull TextView textParagraphPlaceholder, @NonNull TextView textSomChatCounter,
      @NonNull TextView textSomName, @NonNull TextView textSomRole,
      @NonNull TextView textTitlePlaceholder) {
    this.rootView = rootView;
    this.buttonPlaceholder = buttonPlaceholder;
    this.cardLayoutContacts = cardLayoutContacts;
    this.cardLayoutInstructions = cardLayoutInstructions;
    this.cardLayoutOrderIssues = cardLayoutOrderIssues;
    this.content = content;
    this.contentList = contentList;
    this.imageSomAvatar = imageSomAvatar;
    this.itemRecentOrder = itemRecentOrder;
    this.ivSomArrow = ivSomArrow;
    this.layoutError = layoutError;
    this.layoutInstructions = layoutInstructions;
    this.layoutIssues = layoutIssues;
    this.layoutSomContact = layoutSomContact;
    this.progressBarContainer = progressBarContainer;
    this.textParagraphPlaceholder = textParagraphPlaceholder;
    this.textSomChatCounter = textSomChatCounter;
    this.textSomName = textSomName;
    this.textSomRole = textSomRole;
    this.textTitlePlaceholder = textTitlePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached; the caller
    // adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the explicit addView below attaches the view when
    // requested and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_recent_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentOrderSummaryBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw with id still naming that view. For example, if
    // layout_error is missing, the nine earlier views have been found and item_recent_order
    // already wrapped, the message names layout_error, and the later lookups never run.
    missingId: {
      id = R.id.button_placeholder;
      Button buttonPlaceholder = rootView.findViewById(id);
      if (buttonPlaceholder == null) {
        break missingId;
      }

      id = R.id.card_layout_contacts;
      CardView cardLayoutContacts = rootView.findViewById(id);
      if (cardLayoutContacts == null) {
        break missingId;
      }

      id = R.id.card_layout_instructions;
      CardView cardLayoutInstructions = rootView.findViewById(id);
      if (cardLayoutInstructions == null) {
        break missingId;
      }

      id = R.id.card_layout_order_issues;
      CardView cardLayoutOrderIssues = rootView.findViewById(id);
      if (cardLayoutOrderIssues == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_list;
      ScrollView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.image_som_avatar;
      CircleImageView imageSomAvatar = rootView.findViewById(id);
      if (imageSomAvatar == null) {
        break missingId;
      }

      id = R.id.item_recent_order;
      // Kept as a plain View because it only feeds ItemRecentOrderRowBinding.bind on the next
      // step.
      View itemRecentOrder = rootView.findViewById(id);
      if (itemRecentOrder == null) {
        break missingId;
      }
      ItemRecentOrderRowBinding binding_itemRecentOrder = ItemRecentOrderRowBinding.bind(itemRecentOrder);

      id = R.id.iv_som_arrow;
      ImageView ivSomArrow = rootView.findViewById(id);
      if (ivSomArrow == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_instructions;
      LinearLayout layoutInstructions = rootView.findViewById(id);
      if (layoutInstructions == null) {
        break missingId;
      }

      id = R.id.layout_issues;
      LinearLayout layoutIssues = rootView.findViewById(id);
      if (layoutIssues == null) {
        break missingId;
      }

      id = R.id.layout_som_contact;
      ConstraintLayout layoutSomContact = rootView.findViewById(id);
      if (layoutSomContact == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Built mid-sequence, so this nested bind has already run even when one of the later
      // TextView lookups fails.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.text_paragraph_placeholder;
      TextView textParagraphPlaceholder = rootView.findViewById(id);
      if (textParagraphPlaceholder == null) {
        break missingId;
      }

      id = R.id.text_som_chat_counter;
      TextView textSomChatCounter = rootView.findViewById(id);
      if (textSomChatCounter == null) {
        break missingId;
      }

      id = R.id.text_som_name;
      TextView textSomName = rootView.findViewById(id);
      if (textSomName == null) {
        break missingId;
      }

      id = R.id.text_som_role;
      TextView textSomRole = rootView.findViewById(id);
      if (textSomRole == null) {
        break missingId;
      }

      id = R.id.text_title_placeholder;
      TextView textTitlePlaceholder = rootView.findViewById(id);
      if (textTitlePlaceholder == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout, and the arguments here must
      // match the constructor's positional order.
      return new ActivityRecentOrderSummaryBinding((LinearLayout) rootView, buttonPlaceholder,
          cardLayoutContacts, cardLayoutInstructions, cardLayoutOrderIssues, content, contentList,
          imageSomAvatar, binding_itemRecentOrder, ivSomArrow, layoutError, layoutInstructions,
          layoutIssues, layoutSomContact, binding_progressBarContainer, textParagraphPlaceholder,
          textSomChatCounter, textSomName, textSomRole, textTitlePlaceholder);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
