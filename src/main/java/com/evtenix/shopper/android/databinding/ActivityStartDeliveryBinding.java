/*
 * Binds the views of the activity_start_delivery layout to typed public fields, so callers reach
 * them without repeated lookups. Callers either pass an already inflated hierarchy to bind, or
 * call one of the inflate overloads, which inflate the layout and then delegate to bind. bind
 * looks up each required id under the given root in a fixed order, and the first id that is not
 * found ends the search with a NullPointerException naming that id. Only when every lookup
 * succeeds does it cast the root to CoordinatorLayout and pass all the views to the private
 * constructor, which stores each one once in a final field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ConsiderationBannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per required view of the layout, plus a nested binding for
 * progress_bar_container. The constructor is private and its only caller is bind, which calls it
 * after every null check, so each view an instance holds has already been confirmed present.
 */
public final class ActivityStartDeliveryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind,
   * already cast to CoordinatorLayout there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final Button buttonConfirmBags;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final CardView cardLayoutBags;

  @NonNull
  public final CardView cardLayoutProducts;

  @NonNull
  public final CardView cardLayoutShopper;

  @NonNull
  public final ScrollView contentList;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * First of four parallel groups: found, partially found, refunded and replaced products. Each
   * group has an arrow, an icon, a layout and a number view, and all four are looked up and stored
   * the same way.
   */
  @NonNull
  public final ImageView foundProductsArrow;

  @NonNull
  public final ImageView foundProductsIcon;

  @NonNull
  public final RelativeLayout foundProductsLayout;

  @NonNull
  public final TextView foundProductsNumber;

  /**
   * An app-specific view class, so the layout element with this id must be a
   * ConsiderationBannerView or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ConsiderationBannerView layoutBannerConsideration;

  @NonNull
  public final LinearLayout layoutConfirmBags;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView partiallyFoundProductsArrow;

  @NonNull
  public final ImageView partiallyFoundProductsIcon;

  @NonNull
  public final RelativeLayout partiallyFoundProductsLayout;

  @NonNull
  public final TextView partiallyFoundProductsNumber;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Not a raw view but a binding object that bind builds from the view with id
   * progress_bar_container, through ProgressbarDefaultBinding.bind.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final ImageView refundedProductsArrow;

  @NonNull
  public final ImageView refundedProductsIcon;

  @NonNull
  public final RelativeLayout refundedProductsLayout;

  @NonNull
  public final TextView refundedProductsNumber;

  @NonNull
  public final ImageView replacedProductsArrow;

  @NonNull
  public final ImageView replacedProductsIcon;

  @NonNull
  public final RelativeLayout replacedProductsLayout;

  @NonNull
  public final TextView replacedProductsNumber;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView textNumberOfBagsConfirmed;

  @NonNull
  public final TextView textViewParcial;

  @NonNull
  public final TextView textViewPicker;

  @NonNull
  public final TextView textViewPickerName;

  @NonNull
  public final TextView textViewRefunded;

  @NonNull
  public final TextView textViewReplaced;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Only bind constructs instances, and it passes the views in this parameter order. The arguments
   * are positional and many share a type, so swapping two ImageView or TextView arguments would
   * still compile but would wire fields to the wrong views.
   */
  private ActivityStartDeliveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull Button buttonConfirmBags,
      @NonNull ImageView callIcon, @NonNull CardView cardLayoutBags,
      @NonNull CardView cardLayoutProducts, @NonNull CardView cardLayoutShopper,
      @NonNull ScrollView contentList, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout footerLayout, @NonNull ImageView foundProductsArrow,
      @NonNull ImageView foundProductsIcon, @NonNull RelativeLayout foundProductsLayout,
      @NonNull TextView foundProductsNumber,
      @NonNull ConsiderationBannerView layoutBannerConsideration,
      @NonNull LinearLayout layoutConfirmBags, @NonNull LinearLayout linearLayoutButtons,
      @NonNull ImageView messageIcon, @NonNull ImageView partiallyFoundProductsArrow,
      @NonNull ImageView partiallyFoundProductsIcon,
      @NonNull RelativeLayout partiallyFoundProductsLayout,
      @NonNull TextView partiallyFoundProductsNumber, @NonNull CircleImageView profileImage,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull ImageView refundedProductsArrow, @NonNull ImageView refundedProductsIcon,
      @NonNull RelativeLayout refundedProductsLayout, @NonNull TextView refundedProductsNumber,
      @NonNull ImageView replacedProductsArrow, @NonNull ImageView replacedProductsIcon,
      @NonNull RelativeLayout replacedProductsLayout, @NonNull TextView replacedProductsNumber,
      @NonNull Button startButton, @NonNull TextView textNumberOfBagsConfirmed,
      @NonNull TextView textViewParcial, @NonNull TextView textViewPicker,
      @NonNull TextView textViewPickerName, @NonNull TextView textViewRefunded,
      @NonNull TextView textViewReplaced, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonConfirmBags = buttonConfirmBags;
    this.callIcon = callIcon;
    this.cardLayoutBags = cardLayoutBags;
    this.cardLayoutProducts = cardLayoutProducts;
    this.cardLayoutShopper = cardLayoutShopper;
    this.contentList = contentList;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.foundProductsArrow = foundProductsArrow;
    this.foundProductsIcon = foundProductsIcon;
    this.foundProductsLayout = foundProductsLayout;
    this.foundProductsNumber = foundProductsNumber;
    this.layoutBannerConsideration = layoutBannerConsideration;
    this.layoutConfirmBags = layoutConfirmBags;
    this.linearLayoutButtons = linearLayoutButtons;
    this.messageIcon = messageIcon;
    this.partiallyFoundProductsArrow = partiallyFoundProductsArrow;
    this.partiallyFoundProductsIcon = partiallyFoundProductsIcon;
    this.partiallyFoundProductsLayout = partiallyFoundProductsLayout;
    this.partiallyFoundProductsNumber = partiallyFoundProductsNumber;
    this.profileImage = profileImage;
    this.progressBarContainer = progressBarContainer;
    this.refundedProductsArrow = refundedProductsArrow;
    this.refundedProductsIcon = refundedProductsIcon;
    this.refundedProductsLayout = refundedProductsLayout;
    this.refundedProductsNumber = refundedProductsNumber;
    this.replacedProductsArrow = replacedProductsArrow;
    this.replacedProductsIcon = replacedProductsIcon;
    this.replacedProductsLayout = replacedProductsLayout;
    this.replacedProductsNumber = replacedProductsNumber;
    this.startButton = startButton;
    this.textNumberOfBagsConfirmed = textNumberOfBagsConfirmed;
    this.textViewParcial = textViewParcial;
    this.textViewPicker = textViewPicker;
    this.textViewPickerName = textViewPickerName;
    this.textViewRefunded = textViewRefunded;
    this.textViewReplaced = textViewReplaced;
    this.toolbarActionbar = toolbarActionbar;
  }

  /**
   * Returns the view that bind received, typed as CoordinatorLayout because bind cast it before
   * constructing the binding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no LayoutParams from a parent and is left
   * detached; the caller must add it to a parent or set it as content itself.
   */
  @NonNull
  public static ActivityStartDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching. The parent only supplies LayoutParams
    // here, and the inflated root itself comes back rather than the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_start_delivery, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // view is added before bind runs, so it is already in the parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id and fails at the first one absent. For
   * example, if call_icon is missing, bottom_sheet_layout and button_confirm_bags are found first,
   * id is left holding R.id.call_icon, the break skips every later lookup, and the exception
   * message ends with call_icon's resource name.
   */
  @NonNull
  public static ActivityStartDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labeled block: every failed check breaks out to the shared error path after the block, and
    // the only way out without an exception is the return at its end.
    missingId: {
      id = R.id.bottom_sheet_layout;
      // findViewById returns its result as the type the variable declares, so an element with this
      // id of an unrelated view class throws ClassCastException at this assignment instead of
      // reaching the null check; the same holds for every lookup below.
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet_layout);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.button_confirm_bags;
      Button buttonConfirmBags = rootView.findViewById(R.id.button_confirm_bags);
      if (buttonConfirmBags == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = rootView.findViewById(R.id.call_icon);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.card_layout_bags;
      CardView cardLayoutBags = rootView.findViewById(R.id.card_layout_bags);
      if (cardLayoutBags == null) {
        break missingId;
      }

      id = R.id.card_layout_products;
      CardView cardLayoutProducts = rootView.findViewById(R.id.card_layout_products);
      if (cardLayoutProducts == null) {
        break missingId;
      }

      id = R.id.card_layout_shopper;
      CardView cardLayoutShopper = rootView.findViewById(R.id.card_layout_shopper);
      if (cardLayoutShopper == null) {
        break missingId;
      }

      id = R.id.content_list;
      ScrollView contentList = rootView.findViewById(R.id.content_list);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = rootView.findViewById(R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.found_products_arrow;
      ImageView foundProductsArrow = rootView.findViewById(R.id.found_products_arrow);
      if (foundProductsArrow == null) {
        break missingId;
      }

      id = R.id.found_products_icon;
      ImageView foundProductsIcon = rootView.findViewById(R.id.found_products_icon);
      if (foundProductsIcon == null) {
        break missingId;
      }

      id = R.id.found_products_layout;
      RelativeLayout foundProductsLayout = rootView.findViewById(R.id.found_products_layout);
      if (foundProductsLayout == null) {
        break missingId;
      }

      id = R.id.found_products_number;
      TextView foundProductsNumber = rootView.findViewById(R.id.found_products_number);
      if (foundProductsNumber == null) {
        break missingId;
      }

      id = R.id.layout_banner_consideration;
      ConsiderationBannerView layoutBannerConsideration = rootView.findViewById(R.id.layout_banner_consideration);
      if (layoutBannerConsideration == null) {
        break missingId;
      }

      id = R.id.layout_confirm_bags;
      LinearLayout layoutConfirmBags = rootView.findViewById(R.id.layout_confirm_bags);
      if (layoutConfirmBags == null) {
        break missingId;
      }

      id = R.id.linearLayout_buttons;
      LinearLayout linearLayoutButtons = rootView.findViewById(R.id.linearLayout_buttons);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = rootView.findViewById(R.id.message_icon);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.partially_found_products_arrow;
      ImageView partiallyFoundProductsArrow = rootView.findViewById(R.id.partially_found_products_arrow);
      if (partiallyFoundProductsArrow == null) {
        break missingId;
      }

      id = R.id.partially_found_products_icon;
      ImageView partiallyFoundProductsIcon = rootView.findViewById(R.id.partially_found_products_icon);
      if (partiallyFoundProductsIcon == null) {
        break missingId;
      }

      id = R.id.partially_found_products_layout;
      RelativeLayout partiallyFoundProductsLayout = rootView.findViewById(R.id.partially_found_products_layout);
      if (partiallyFoundProductsLayout == null) {
        break missingId;
      }

      id = R.id.partially_found_products_number;
      TextView partiallyFoundProductsNumber = rootView.findViewById(R.id.partially_found_products_number);
      if (partiallyFoundProductsNumber == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(R.id.profile_image);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      // Looked up as a plain View and null-checked here, before it is wrapped in a nested binding.
      View progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Builds the nested binding at this point in the sequence, so whatever
      // ProgressbarDefaultBinding.bind does happens before refunded_products_arrow and the later
      // ids are looked up.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.refunded_products_arrow;
      ImageView refundedProductsArrow = rootView.findViewById(R.id.refunded_products_arrow);
      if (refundedProductsArrow == null) {
        break missingId;
      }

      id = R.id.refunded_products_icon;
      ImageView refundedProductsIcon = rootView.findViewById(R.id.refunded_products_icon);
      if (refundedProductsIcon == null) {
        break missingId;
      }

      id = R.id.refunded_products_layout;
      RelativeLayout refundedProductsLayout = rootView.findViewById(R.id.refunded_products_layout);
      if (refundedProductsLayout == null) {
        break missingId;
      }

      id = R.id.refunded_products_number;
      TextView refundedProductsNumber = rootView.findViewById(R.id.refunded_products_number);
      if (refundedProductsNumber == null) {
        break missingId;
      }

      id = R.id.replaced_products_arrow;
      ImageView replacedProductsArrow = rootView.findViewById(R.id.replaced_products_arrow);
      if (replacedProductsArrow == null) {
        break missingId;
      }

      id = R.id.replaced_products_icon;
      ImageView replacedProductsIcon = rootView.findViewById(R.id.replaced_products_icon);
      if (replacedProductsIcon == null) {
        break missingId;
      }

      id = R.id.replaced_products_layout;
      RelativeLayout replacedProductsLayout = rootView.findViewById(R.id.replaced_products_layout);
      if (replacedProductsLayout == null) {
        break missingId;
      }

      id = R.id.replaced_products_number;
      TextView replacedProductsNumber = rootView.findViewById(R.id.replaced_products_number);
      if (replacedProductsNumber == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = rootView.findViewById(R.id.start_button);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.text_number_of_bags_confirmed;
      TextView textNumberOfBagsConfirmed = rootView.findViewById(R.id.text_number_of_bags_confirmed);
      if (textNumberOfBagsConfirmed == null) {
        break missingId;
      }

      id = R.id.textView_parcial;
      TextView textViewParcial = rootView.findViewById(R.id.textView_parcial);
      if (textViewParcial == null) {
        break missingId;
      }

      id = R.id.textView_picker;
      TextView textViewPicker = rootView.findViewById(R.id.textView_picker);
      if (textViewPicker == null) {
        break missingId;
      }

      id = R.id.textView_pickerName;
      TextView textViewPickerName = rootView.findViewById(R.id.textView_pickerName);
      if (textViewPickerName == null) {
        break missingId;
      }

      id = R.id.textView_refunded;
      TextView textViewRefunded = rootView.findViewById(R.id.textView_refunded);
      if (textViewRefunded == null) {
        break missingId;
      }

      id = R.id.textView_replaced;
      TextView textViewReplaced = rootView.findViewById(R.id.textView_replaced);
      if (textViewReplaced == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if bind was
      // given a root that is not a CoordinatorLayout, and the argument order must match the
      // constructor's parameter list exactly.
      return new ActivityStartDeliveryBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          buttonConfirmBags, callIcon, cardLayoutBags, cardLayoutProducts, cardLayoutShopper,
          contentList, fab, footerLayout, foundProductsArrow, foundProductsIcon,
          foundProductsLayout, foundProductsNumber, layoutBannerConsideration, layoutConfirmBags,
          linearLayoutButtons, messageIcon, partiallyFoundProductsArrow, partiallyFoundProductsIcon,
          partiallyFoundProductsLayout, partiallyFoundProductsNumber, profileImage,
          binding_progressBarContainer, refundedProductsArrow, refundedProductsIcon,
          refundedProductsLayout, refundedProductsNumber, replacedProductsArrow,
          replacedProductsIcon, replacedProductsLayout, replacedProductsNumber, startButton,
          textNumberOfBagsConfirmed, textViewParcial, textViewPicker, textViewPickerName,
          textViewRefunded, textViewReplaced, toolbarActionbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/start_button, so the message names the missing view. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
