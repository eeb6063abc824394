/*
 * Wraps one inflated order summary layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Callers either inflate the layout with one of the two inflate
 * overloads or pass an existing view to bind. Both paths end in bind, which resolves every
 * required id under the root in a fixed order and only then runs the private constructor. If any
 * lookup returns null, bind throws before an object exists, so a returned binding never holds a
 * null field. The root must be a SwipeRefreshLayout, and one field refers to that same root
 * object.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per required view id plus the root. All of them are final and set once in
 * the constructor, so a binding describes exactly one inflated hierarchy. If the views are
 * inflated again, call bind again to get a new binding.
 */
public final class FragmentOrderSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is private, so callers reach it only through the ViewBinding contract.
   * bind also stores this same object in swipeRefreshOrderSummary.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Fields are sorted by name, and bind resolves them in that same order. This one is checked
   * first, so if the layout lacks its id, bind reports this id and runs no later lookup.
   */
  @NonNull
  public final CardView cardLayoutBranchAddress;

  /**
   * Like the other CardView fields, its type comes from assigning the generic findViewById result.
   * If a different view class sits under this id, bind throws ClassCastException instead of
   * reporting a missing view.
   */
  @NonNull
  public final CardView cardLayoutContacts;

  @NonNull
  public final CardView cardLayoutCustomer;

  @NonNull
  public final CardView cardLayoutInstructions;

  @NonNull
  public final CardView cardLayoutOrderDetails;

  @NonNull
  public final CardView cardLayoutOrderIssues;

  @NonNull
  public final CardView cardLayoutOrderProducts;

  @NonNull
  public final CardView cardLayoutPromiseDelivery;

  @NonNull
  public final CardView cardLayoutSamplings;

  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final CardView cardRejectOrder;

  /**
   * Resolved from the id spelled cl_order_infomation and declared as a LinearLayout. Renaming the
   * field does not change which id bind looks up, because the field name and the R.id reference
   * are written separately.
   */
  @NonNull
  public final LinearLayout clOrderInfomation;

  /**
   * A CardView, while clOrderInfomation next to it is a LinearLayout. Each field's declared type
   * must match the class of the view at its id, or bind fails on the cast.
   */
  @NonNull
  public final CardView cvOrderInformation;

  /**
   * First of four parallel groups (found, partially, refunded, replaced). Each group is an arrow
   * ImageView, an icon ImageView, a number TextView and a matching layout…Products RelativeLayout
   * field. Keep the four groups in step when you add or remove a member.
   */
  @NonNull
  public final ImageView foundProductsArrow;

  @NonNull
  public final ImageView foundProductsIcon;

  /**
   * Only the TextView reference is held here. This class neither sets nor reads the number it
   * shows.
   */
  @NonNull
  public final TextView foundProductsNumber;

  @NonNull
  public final ImageView imageClientAddress2;

  /**
   * Typed as CircleImageView from the circle image view library, while imageClientLoyaltyAvatar is
   * a plain ImageView. To change one of these types, change the field, the constructor parameter
   * and the local variable in bind together.
   */
  @NonNull
  public final CircleImageView imageClientAvatar;

  @NonNull
  public final ImageView imageClientLoyaltyAvatar;

  @NonNull
  public final CircleImageView imageCustomerAvatar;

  @NonNull
  public final CircleImageView imageShopperAvatar;

  /**
   * The third CircleImageView avatar, alongside the customer and shopper ones. Each of the three
   * has matching arrow ImageView, name TextView and chat counter TextView fields, plus a contact
   * layout field for shopper and Som.
   */
  @NonNull
  public final CircleImageView imageSomAvatar;

  @NonNull
  public final TextView instructionsBadge;

  @NonNull
  public final ImageView ivCustomerArrow;

  /**
   * ivCustomerArrow1 and ivCustomerArrow2 use separate ids from ivCustomerArrow. bind requires all
   * three, so removing any one of them from the layout makes every bind throw.
   */
  @NonNull
  public final ImageView ivCustomerArrow1;

  @NonNull
  public final ImageView ivCustomerArrow2;

  @NonNull
  public final ImageView ivOrderInformationStoreLogo;

  @NonNull
  public final ImageView ivShopperArrow;

  @NonNull
  public final ImageView ivSomArrow;

  @NonNull
  public final LinearLayout layoutBranchAddress;

  /**
   * The client and contact rows are ConstraintLayout fields. Only the container references are
   * kept here; constraints are not touched by this class.
   */
  @NonNull
  public final ConstraintLayout layoutClientAddress;

  @NonNull
  public final ConstraintLayout layoutClientContact;

  @NonNull
  public final ConstraintLayout layoutClientLoyalty;

  @NonNull
  public final ConstraintLayout layoutCustomerName;

  @NonNull
  public final RelativeLayout layoutFoundProducts;

  @NonNull
  public final LinearLayout layoutInstructions;

  /**
   * One of three FrameLayout containers (multiplier, products, total). Each has a matching text
   * field further down: textOrderMultiplier, textOrderProductsQuantity and textOrderTotal.
   */
  @NonNull
  public final FrameLayout layoutOrderMultiplier;

  @NonNull
  public final FrameLayout layoutOrderProducts;

  @NonNull
  public final FrameLayout layoutOrderTotal;

  @NonNull
  public final RelativeLayout layoutPartiallyProducts;

  @NonNull
  public final LinearLayout layoutPromiseDelivery;

  @NonNull
  public final RelativeLayout layoutRefundedProducts;

  @NonNull
  public final LinearLayout layoutRejectOrder;

  @NonNull
  public final RelativeLayout layoutReplacedProducts;

  @NonNull
  public final LinearLayout layoutSamplings;

  @NonNull
  public final ConstraintLayout layoutShopperContact;

  @NonNull
  public final ConstraintLayout layoutSomContact;

  @NonNull
  public final ImageView partiallyProductsArrow;

  @NonNull
  public final ImageView partiallyProductsIcon;

  @NonNull
  public final TextView partiallyProductsNumber;

  /**
   * Only the view reference is held. Its visibility and progress are not changed in this class.
   */
  @NonNull
  public final ProgressBar progressBarOrderSummary;

  /**
   * This class sets no adapter or layout manager on the list. It only hands over the reference
   * found under recycler_view_order_issues.
   */
  @NonNull
  public final RecyclerView recyclerViewOrderIssues;

  @NonNull
  public final ImageView refundedProductsArrow;

  @NonNull
  public final ImageView refundedProductsIcon;

  @NonNull
  public final TextView refundedProductsNumber;

  @NonNull
  public final ImageView replacedProductsArrow;

  @NonNull
  public final ImageView replacedProductsIcon;

  @NonNull
  public final TextView replacedProductsNumber;

  /**
   * Not looked up by id. bind casts the root itself into this field, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshOrderSummary;

  /**
   * A SwitchCompat from the appcompat library. bind resolves it right after taking the root, and
   * its checked state is neither read nor set here.
   */
  @NonNull
  public final SwitchCompat switchDisconnectMe;

  @NonNull
  public final TextView textBranchAddress;

  @NonNull
  public final TextView textClientAddress;

  @NonNull
  public final TextView textClientLoyaltyName;

  @NonNull
  public final TextView textClientName;

  @NonNull
  public final TextView textCustomerAddress2;

  @NonNull
  public final TextView textCustomerChatCounter;

  /**
   * The numbered counters textCustomerChatCounter1 and textCustomerChatCounter2 are distinct
   * required ids, just like the numbered arrow ImageViews.
   */
  @NonNull
  public final TextView textCustomerChatCounter1;

  @NonNull
  public final TextView textCustomerChatCounter2;

  @NonNull
  public final TextView textCustomerLoyaltyNumber;

  @NonNull
  public final TextView textCustomerName;

  @NonNull
  public final TextView textCustomerRole;

  @NonNull
  public final TextView textCustomerRole2;

  @NonNull
  public final TextView textDisclaimerDisconnectMe;

  @NonNull
  public final TextView textDisclaimerRejectOrder;

  @NonNull
  public final TextView textOrderMultiplier;

  @NonNull
  public final TextView textOrderProductsQuantity;

  @NonNull
  public final TextView textOrderTotal;

  @NonNull
  public final TextView textPromiseDeliveryDate;

  @NonNull
  public final TextView textPromiseDeliveryTime;

  @NonNull
  public final TextView textShopperChatCounter;

  @NonNull
  public final TextView textShopperName;

  @NonNull
  public final TextView textShopperRoleLabel;

  @NonNull
  public final TextView textSomChatCounter;

  @NonNull
  public final TextView textSomName;

  @NonNull
  public final TextView textSomRole;

  @NonNull
  public final TextView textTitlePromiseDelivery;

  @NonNull
  public final TextView textTitleStoreAndBranch;

  @NonNull
  public final TextView tvOrderInformationBranchAddress;

  @NonNull
  public final TextView tvOrderInformationBranchStoreName;

  @NonNull
  public final TextView tvOrderInformationDisclaimer;

  @NonNull
  public final TextView tvOrderInformationTitle;

  /**
   * Typed as plain View, so any view class at this id passes bind's assignment. The four separator
   * fields are the last lookups bind makes.
   */
  @NonNull
  public final View viewSeparatorClientOne;

  @NonNull
  public final View viewSeparatorClientTwo;

  @NonNull
  public final View viewSeparatorContactsOne;

  @NonNull
  public final View viewSeparatorContactsTwo;

  /**
   * Private, so the only way to build a binding is bind, which makes sure every argument is
   * non-null. The parameter order must match the argument order at the single call in bind. Many
   * parameters share a type, so swapping two TextViews would still compile but bind the wrong
   * views with no error.
   */
  private FragmentOrderSummaryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardView cardLayoutBranchAddress, @NonNull CardView cardLayoutContacts,
      @NonNull CardView cardLayoutCustomer, @NonNull CardView cardLayoutInstructions,
      @NonNull CardView cardLayoutOrderDetails, @NonNull CardView cardLayoutOrderIssues,
      @NonNull CardView cardLayoutOrderProducts, @NonNull CardView cardLayoutPromiseDelivery,
      @NonNull CardView cardLayoutSamplings, @NonNull CardView cardOrderOptions,
      @NonNull CardView cardRejectOrder, @NonNull LinearLayout clOrderInfomation,
      @NonNull CardView cvOrderInformation, @NonNull ImageView foundProductsArrow,
      @NonNull ImageView foundProductsIcon, @NonNull TextView foundProductsNumber,
      @NonNull ImageView imageClientAddress2, @NonNull CircleImageView imageClientAvatar,
      @NonNull ImageView imageClientLoyaltyAvatar, @NonNull CircleImageView imageCustomerAvatar,
      @NonNull CircleImageView imageShopperAvatar, @NonNull CircleImageView imageSomAvatar,
      @NonNull TextView instructionsBadge, @NonNull ImageView ivCustomerArrow,
      @NonNull ImageView ivCustomerArrow1, @NonNull ImageView ivCustomerArrow2,
      @NonNull ImageView ivOrderInformationStoreLogo, @NonNull ImageView ivShopperArrow,
      @NonNull ImageView ivSomArrow, @NonNull LinearLayout layoutBranchAddress,
      @NonNull ConstraintLayout layoutClientAddress, @NonNull ConstraintLayout layoutClientContact,
      @NonNull ConstraintLayout layoutClientLoyalty, @NonNull ConstraintLayout layoutCustomerName,
      @NonNull RelativeLayout layoutFoundProducts, @NonNull LinearLayout layoutInstructions,
      @NonNull FrameLayout layoutOrderMultiplier, @NonNull FrameLayout layoutOrderProducts,
      @NonNull FrameLayout layoutOrderTotal, @NonNull RelativeLayout layoutPartiallyProducts,
      @NonNull LinearLayout layoutPromiseDelivery, @NonNull RelativeLayout layoutRefundedProducts,
      @NonNull LinearLayout layoutRejectOrder, @NonNull RelativeLayout layoutReplacedProducts,
      @NonNull LinearLayout layoutSamplings, @NonNull ConstraintLayout layoutShopperContact,
      @NonNull ConstraintLayout layoutSomContact, @NonNull ImageView partiallyProductsArrow,
      @NonNull ImageView partiallyProductsIcon, @NonNull TextView partiallyProductsNumber,
      @NonNull ProgressBar progressBarOrderSummary, @NonNull RecyclerView recyclerViewOrderIssues,
      @NonNull ImageView refundedProductsArrow, @NonNull ImageView refundedProductsIcon,
      @NonNull TextView refundedProductsNumber, @NonNull ImageView replacedProductsArrow,
      @NonNull ImageView replacedProductsIcon, @NonNull TextView replacedProductsNumber,
      @NonNull SwipeRefreshLayout swipeRefreshOrderSummary, @NonNull SwitchCompat switchDisconnectMe,
      @NonNull TextView textBranchAddress, @NonNull TextView textClientAddress,
      @NonNull TextView textClientLoyaltyName, @NonNull TextView textClientName,
      @NonNull TextView textCustomerAddress2, @NonNull TextView textCustomerChatCounter,
      @NonNull TextView textCustomerChatCounter1, @NonNull TextView textCustomerChatCounter2,
      @NonNull TextView textCustomerLoyaltyNumber, @NonNull TextView textCustomerName,
      @NonNull TextView textCustomerRole, @NonNull TextView textCustomerRole2,
      @NonNull TextView textDisclaimerDisconnectMe, @NonNull TextView textDisclaimerRejectOrder,
      @NonNull TextView textOrderMultiplier, @NonNull TextView textOrderProductsQuantity,
      @NonNull TextView textOrderTotal, @NonNull TextView textPromiseDeliveryDate,
      @NonNull TextView textPromiseDeliveryTime, @NonNull TextView textShopperChatCounter,
      @NonNull TextView textShopperName, @NonNull TextView textShopperRoleLabel,
      @NonNull TextView textSomChatCounter, @NonNull TextView textSomName,
      @NonNull TextView textSomRole, @NonNull TextView textTitlePromiseDelivery,
      @NonNull TextView textTitleStoreAndBranch, @NonNull TextView tvOrderInformationBranchAddress,
      @NonNull TextView tvOrderInformationBranchStoreName,
      @NonNull TextView tvOrderInformationDisclaimer, @NonNull TextView tvOrderInformationTitle,
      @NonNull View viewSeparatorClientOne, @NonNull View viewSeparatorClientTwo,
      @NonNull View viewSeparatorContactsOne, @NonNull View viewSeparatorContactsTwo) {
    // Stored separately from swipeRefreshOrderSummary, even though bind passes the same object for
    // both parameters.
    this.rootView = rootView;
    this.cardLayoutBranchAddress = cardLayoutBranchAddress;
    this.cardLayoutContacts = cardLayoutContacts;
    this.cardLayoutCustomer = cardLayoutCustomer;
    this.cardLayoutInstructions = cardLayoutInstructions;
    this.cardLayoutOrderDetails = cardLayoutOrderDetails;
    this.cardLayoutOrderIssues = cardLayoutOrderIssues;
    this.cardLayoutOrderProducts = cardLayoutOrderProducts;
    this.cardLayoutPromiseDelivery = cardLayoutPromiseDelivery;
    this.cardLayoutSamplings = cardLayoutSamplings;
    this.cardOrderOptions = cardOrderOptions;
    this.cardRejectOrder = cardRejectOrder;
    this.clOrderInfomation = clOrderInfomation;
    this.cvOrderInformation = cvOrderInformation;
    this.foundProductsArrow = foundProductsArrow;
    this.foundProductsIcon = foundProductsIcon;
    this.foundProductsNumber = foundProductsNumber;
    this.imageClientAddress2 = imageClientAddress2;
    this.imageClientAvatar = imageClientAvatar;
    this.imageClientLoyaltyAvatar = imageClientLoyaltyAvatar;
    this.imageCustomerAvatar = imageCustomerAvatar;
    this.imageShopperAvatar = imageShopperAvatar;
    this.imageSomAvatar = imageSomAvatar;
    this.instructionsBadge = instructionsBadge;
    this.ivCustomerArrow = ivCustomerArrow;
    this.ivCustomerArrow1 = ivCustomerArrow1;
    this.ivCustomerArrow2 = ivCustomerArrow2;
    this.ivOrderInformationStoreLogo = ivOrderInformationStoreLogo;
    this.ivShopperArrow = ivShopperArrow;
    this.ivSomArrow = ivSomArrow;
    this.layoutBranchAddress = layoutBranchAddress;
    this.layoutClientAddress = layoutClientAddress;
    this.layoutClientContact = layoutClientContact;
    this.layoutClientLoyalty = layoutClientLoyalty;
    this.layoutCustomerName = layoutCustomerName;
    this.layoutFoundProducts = layoutFoundProducts;
    this.layoutInstructions = layoutInstructions;
    this.layoutOrderMultiplier = layoutOrderMultiplier;
    this.layoutOrderProducts = layoutOrderProducts;
    this.layoutOrderTotal = layoutOrderTotal;
    this.layoutPartiallyProducts = layoutPartiallyProducts;
    this.layoutPromiseDelivery = layoutPromiseDelivery;
    this.layoutRefundedProducts = layoutRefundedProducts;
    this.layoutRejectOrder = layoutRejectOrder;
    this.layoutReplacedProducts = layoutReplacedProducts;
    this.layoutSamplings = layoutSamplings;
    this.layoutShopperContact = layoutShopperContact;
    this.layoutSomContact = layoutSomContact;
    this.partiallyProductsArrow = partiallyProductsArrow;
    this.partiallyProductsIcon = partiallyProductsIcon;
    this.partiallyProductsNumber = partiallyProductsNumber;
    this.progressBarOrderSummary = progressBarOrderSummary;
    this.recyclerViewOrderIssues = recyclerViewOrderIssues;
    this.refundedProductsArrow = refundedProductsArrow;
    this.refundedProductsIcon = refundedProductsIcon;
    this.refundedProductsNumber = refundedProductsNumber;
    this.replacedProductsArrow = replacedProductsArrow;
    this.replacedProductsIcon = replacedProductsIcon;
    this.replacedProductsNumber = replacedProductsNumber;
    // Receives the root view a second time, so this field refers to the same object as rootView.
    this.swipeRefreshOrderSummary = swipeRefreshOrderSummary;
    this.switchDisconnectMe = switchDisconnectMe;
    this.textBranchAddress = textBranchAddress;
    this.textClientAddress = textClientAddress;
    this.textClientLoyaltyName = textClientLoyaltyName;
    this.textClientName = textClientName;
    this.textCustomerAddress2 = textCustomerAddress2;
    this.textCustomerChatCounter = textCustomerChatCounter;
    this.textCustomerChatCounter1 = textCustomerChatCounter1;
    this.textCustomerChatCounter2 = textCustomerChatCounter2;
    this.textCustomerLoyaltyNumber = textCustomerLoyaltyNumber;
    this.textCustomerName = textCustomerName;
    this.textCustomerRole = textCustomerRole;
    this.textCustomerRole2 = textCustomerRole2;
    this.textDisclaimerDisconnectMe = textDisclaimerDisconnectMe;
    this.textDisclaimerRejectOrder = textDisclaimerRejectOrder;
    this.textOrderMultiplier = textOrderMultiplier;
    this.textOrderProductsQuantity = textOrderProductsQuantity;
    this.textOrderTotal = textOrderTotal;
    this.textPromiseDeliveryDate = textPromiseDeliveryDate;
    this.textPromiseDeliveryTime = textPromiseDeliveryTime;
    this.textShopperChatCounter = textShopperChatCounter;
    this.textShopperName = textShopperName;
    this.textShopperRoleLabel = textShopperRoleLabel;
    this.textSomChatCounter = textSomChatCounter;
    this.textSomName = textSomName;
    this.textSomRole = textSomRole;
    this.textTitlePromiseDelivery = textTitlePromiseDelivery;
    this.textTitleStoreAndBranch = textTitleStoreAndBranch;
    this.tvOrderInformationBranchAddress = tvOrderInformationBranchAddress;
    this.tvOrderInformationBranchStoreName = tvOrderInformationBranchStoreName;
    this.tvOrderInformationDisclaimer = tvOrderInformationDisclaimer;
    this.tvOrderInformationTitle = tvOrderInformationTitle;
    this.viewSeparatorClientOne = viewSeparatorClientOne;
    this.viewSeparatorClientTwo = viewSeparatorClientTwo;
    this.viewSeparatorContactsOne = viewSeparatorContactsOne;
    this.viewSeparatorContactsTwo = viewSeparatorContactsTwo;
  }

  /**
   * Meets the ViewBinding contract with the narrower SwipeRefreshLayout return type, a covariant
   * override, so callers get the refresh layout without casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Layout parameters declared on the layout's root
   * that need a parent are therefore not resolved. Use the three-argument form with a parent when
   * those parameters matter.
   */
  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the branch that calls addView is
    // never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand if asked. That way bind
   * receives the layout's own root rather than the parent. Attaching during inflation makes
   * LayoutInflater return the parent, and binding against it would fail the SwipeRefreshLayout
   * cast.
   */
  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build layout parameters from it, even though the view
    // is not attached yet.
    View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
    // When attachToParent is true, parent must be non-null. The new root is added as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView. If bind then throws on a missing id, the view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves each required id in field-name order, then builds the binding in one call. Any view
   * whose hierarchy contains all these ids works, not only one made by inflate. The view itself
   * must be a SwipeRefreshLayout, or the cast partway through throws ClassCastException.
   */
  @NonNull
  public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out and is reported below.
    int id;
    // The return at the end of this labeled block is its only normal exit. Control reaches the
    // code after the block only through a break, so at that point id always names a view that was
    // not found. The locals declared here are visible only inside the block.
    missingId: {
      // findViewById checks rootView itself and then its descendants, returning a view that
      // carries the id or null when none does.
      id = R.id.card_layout_branch_address;
      // findViewById's generic return type lets the assignment choose CardView. A view of another
      // class under this id throws ClassCastException here instead of returning null, so that case
      // never reaches the missing-id message.
      CardView cardLayoutBranchAddress = rootView.findViewById(id);
      if (cardLayoutBranchAddress == null) {
        break missingId;
      }

      id = R.id.card_layout_contacts;
      CardView cardLayoutContacts = rootView.findViewById(id);
      if (cardLayoutContacts == null) {
        break missingId;
      }

      id = R.id.card_layout_customer;
      CardView cardLayoutCustomer = rootView.findViewById(id);
      if (cardLayoutCustomer == null) {
        break missingId;
      }

      id = R.id.card_layout_instructions;
      CardView cardLayoutInstructions = rootView.findViewById(id);
      if (cardLayoutInstructions == null) {
        break missingId;
      }

      id = R.id.card_layout_order_details;
      CardView cardLayoutOrderDetails = rootView.findViewById(id);
      if (cardLayoutOrderDetails == null) {
        break missingId;
      }

      id = R.id.card_layout_order_issues;
      CardView cardLayoutOrderIssues = rootView.findViewById(id);
      if (cardLayoutOrderIssues == null) {
        break missingId;
      }

      id = R.id.card_layout_order_products;
      CardView cardLayoutOrderProducts = rootView.findViewById(id);
      if (cardLayoutOrderProducts == null) {
        break missingId;
      }

      id = R.id.card_layout_promise_delivery;
      CardView cardLayoutPromiseDelivery = rootView.findViewById(id);
      if (cardLayoutPromiseDelivery == null) {
        break missingId;
      }

      id = R.id.card_layout_samplings;
      CardView cardLayoutSamplings = rootView.findViewById(id);
      if (cardLayoutSamplings == null) {
        break missingId;
      }

      id = R.id.card_order_options;
      CardView cardOrderOptions = rootView.findViewById(id);
      if (cardOrderOptions == null) {
        break missingId;
      }

      id = R.id.card_reject_order;
      CardView cardRejectOrder = rootView.findViewById(id);
      if (cardRejectOrder == null) {
        break missingId;
      }

      // The lookup assigns to a LinearLayout local, so the view at cl_order_infomation must be a
      // LinearLayout or a subclass of it.
      id = R.id.cl_order_infomation;
      LinearLayout clOrderInfomation = rootView.findViewById(id);
      if (clOrderInfomation == null) {
        break missingId;
      }

      id = R.id.cv_order_information;
      CardView cvOrderInformation = rootView.findViewById(id);
      if (cvOrderInformation == null) {
        break missingId;
      }

      id = R.id.found_products_arrow;
      ImageView foundProductsArrow = rootView.findViewById(id);
      if (foundProductsArrow == null) {
        break missingId;
      }

      id = R.id.found_products_icon;
      ImageView foundProductsIcon = rootView.findViewById(id);
      if (foundProductsIcon == null) {
        break missingId;
      }

      id = R.id.found_products_number;
      TextView foundProductsNumber = rootView.findViewById(id);
      if (foundProductsNumber == null) {
        break missingId;
      }

      id = R.id.image_client_address2;
      ImageView imageClientAddress2 = rootView.findViewById(id);
      if (imageClientAddress2 == null) {
        break missingId;
      }

      // The CircleImageView locals need the layout to use that class, or a subclass, at these ids.
      // A plain ImageView there fails the cast.
      id = R.id.image_client_avatar;
      CircleImageView imageClientAvatar = rootView.findViewById(id);
      if (imageClientAvatar == null) {
        break missingId;
      }

      id = R.id.image_client_loyalty_avatar;
      ImageView imageClientLoyaltyAvatar = rootView.findViewById(id);
      if (imageClientLoyaltyAvatar == null) {
        break missingId;
      }

      id = R.id.image_customer_avatar;
      CircleImageView imageCustomerAvatar = rootView.findViewById(id);
      if (imageCustomerAvatar == null) {
        break missingId;
      }

      id = R.id.image_shopper_avatar;
      CircleImageView imageShopperAvatar = rootView.findViewById(id);
      if (imageShopperAvatar == null) {
        break missingId;
      }

      id = R.id.image_som_avatar;
      CircleImageView imageSomAvatar = rootView.findViewById(id);
      if (imageSomAvatar == null) {
        break missingId;
      }

      // Worked example: if the layout lacks instructions_badge, the 22 earlier lookups pass, id is
      // set to R.id.instructions_badge, and findViewById returns null. The break then skips every
      // later lookup, and the error names instructions_badge even if other views are also absent.
      id = R.id.instructions_badge;
      TextView instructionsBadge = rootView.findViewById(id);
      if (instructionsBadge == null) {
        break missingId;
      }

      id = R.id.iv_customer_arrow;
      ImageView ivCustomerArrow = rootView.findViewById(id);
      if (ivCustomerArrow == null) {
        break missingId;
      }

      // Each numbered arrow is its own lookup with its own null check, so a layout that keeps only
      // iv_customer_arrow still fails at this line.
      id = R.id.iv_customer_arrow1;
      ImageView ivCustomerArrow1 = rootView.findViewById(id);
      if (ivCustomerArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_customer_arrow2;
      ImageView ivCustomerArrow2 = rootView.findViewById(id);
      if (ivCustomerArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_order_information_store_logo;
      ImageView ivOrderInformationStoreLogo = rootView.findViewById(id);
      if (ivOrderInformationStoreLogo == null) {
        break missingId;
      }

      id = R.id.iv_shopper_arrow;
      ImageView ivShopperArrow = rootView.findViewById(id);
      if (ivShopperArrow == null) {
        break missingId;
      }

      id = R.id.iv_som_arrow;
      ImageView ivSomArrow = rootView.findViewById(id);
      if (ivSomArrow == null) {
        break missingId;
      }

      id = R.id.layout_branch_address;
      LinearLayout layoutBranchAddress = rootView.findViewById(id);
      if (layoutBranchAddress == null) {
        break missingId;
      }

      id = R.id.layout_client_address;
      ConstraintLayout layoutClientAddress = rootView.findViewById(id);
      if (layoutClientAddress == null) {
        break missingId;
      }

      id = R.id.layout_client_contact;
      ConstraintLayout layoutClientContact = rootView.findViewById(id);
      if (layoutClientContact == null) {
        break missingId;
      }

      id = R.id.layout_client_loyalty;
      ConstraintLayout layoutClientLoyalty = rootView.findViewById(id);
      if (layoutClientLoyalty == null) {
        break missingId;
      }

      id = R.id.layout_customer_name;
      ConstraintLayout layoutCustomerName = rootView.findViewById(id);
      if (layoutCustomerName == null) {
        break missingId;
      }

      id = R.id.layout_found_products;
      RelativeLayout layoutFoundProducts = rootView.findViewById(id);
      if (layoutFoundProducts == null) {
        break missingId;
      }

      id = R.id.layout_instructions;
      LinearLayout layoutInstructions = rootView.findViewById(id);
      if (layoutInstructions == null) {
        break missingId;
      }

      // FrameLayout locals; the order containers must be FrameLayout or a subclass at these ids.
      id = R.id.layout_order_multiplier;
      FrameLayout layoutOrderMultiplier = rootView.findViewById(id);
      if (layoutOrderMultiplier == null) {
        break missingId;
      }

      id = R.id.layout_order_products;
      FrameLayout layoutOrderProducts = rootView.findViewById(id);
      if (layoutOrderProducts == null) {
        break missingId;
      }

      id = R.id.layout_order_total;
      FrameLayout layoutOrderTotal = rootView.findViewById(id);
      if (layoutOrderTotal == null) {
        break missingId;
      }

      id = R.id.layout_partially_products;
      RelativeLayout layoutPartiallyProducts = rootView.findViewById(id);
      if (layoutPartiallyProducts == null) {
        break missingId;
      }

      id = R.id.layout_promise_delivery;
      LinearLayout layoutPromiseDelivery = rootView.findViewById(id);
      if (layoutPromiseDelivery == null) {
        break missingId;
      }

      id = R.id.layout_refunded_products;
      RelativeLayout layoutRefundedProducts = rootView.findViewById(id);
      if (layoutRefundedProducts == null) {
        break missingId;
      }

      id = R.id.layout_reject_order;
      LinearLayout layoutRejectOrder = rootView.findViewById(id);
      if (layoutRejectOrder == null) {
        break missingId;
      }

      id = R.id.layout_replaced_products;
      RelativeLayout layoutReplacedProducts = rootView.findViewById(id);
      if (layoutReplacedProducts == null) {
        break missingId;
      }

      id = R.id.layout_samplings;
      LinearLayout layoutSamplings = rootView.findViewById(id);
      if (layoutSamplings == null) {
        break missingId;
      }

      id = R.id.layout_shopper_contact;
      ConstraintLayout layoutShopperContact = rootView.findViewById(id);
      if (layoutShopperContact == null) {
        break missingId;
      }

      id = R.id.layout_som_contact;
      ConstraintLayout layoutSomContact = rootView.findViewById(id);
      if (layoutSomContact == null) {
        break missingId;
      }

      id = R.id.partially_products_arrow;
      ImageView partiallyProductsArrow = rootView.findViewById(id);
      if (partiallyProductsArrow == null) {
        break missingId;
      }

      id = R.id.partially_products_icon;
      ImageView partiallyProductsIcon = rootView.findViewById(id);
      if (partiallyProductsIcon == null) {
        break missingId;
      }

      id = R.id.partially_products_number;
      TextView partiallyProductsNumber = rootView.findViewById(id);
      if (partiallyProductsNumber == null) {
        break missingId;
      }

      id = R.id.progress_bar_order_summary;
      ProgressBar progressBarOrderSummary = rootView.findViewById(id);
      if (progressBarOrderSummary == null) {
        break missingId;
      }

      // Any RecyclerView subclass at this id passes the assignment. A plain list view of another
      // family would throw ClassCastException.
      id = R.id.recycler_view_order_issues;
      RecyclerView recyclerViewOrderIssues = rootView.findViewById(id);
      if (recyclerViewOrderIssues == null) {
        break missingId;
      }

      id = R.id.refunded_products_arrow;
      ImageView refundedProductsArrow = rootView.findViewById(id);
      if (refundedProductsArrow == null) {
        break missingId;
      }

      id = R.id.refunded_products_icon;
      ImageView refundedProductsIcon = rootView.findViewById(id);
      if (refundedProductsIcon == null) {
        break missingId;
      }

      id = R.id.refunded_products_number;
      TextView refundedProductsNumber = rootView.findViewById(id);
      if (refundedProductsNumber == null) {
        break missingId;
      }

      id = R.id.replaced_products_arrow;
      ImageView replacedProductsArrow = rootView.findViewById(id);
      if (replacedProductsArrow == null) {
        break missingId;
      }

      id = R.id.replaced_products_icon;
      ImageView replacedProductsIcon = rootView.findViewById(id);
      if (replacedProductsIcon == null) {
        break missingId;
      }

      id = R.id.replaced_products_number;
      TextView replacedProductsNumber = rootView.findViewById(id);
      if (replacedProductsNumber == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so id is not updated and no break can happen at
      // this step. If the root is not a SwipeRefreshLayout, this throws ClassCastException after
      // the lookups above have passed and before the ones below run.
      SwipeRefreshLayout swipeRefreshOrderSummary = (SwipeRefreshLayout) rootView;

      // Lookups resume. From here on, a missing view reports its own id, not the id of the last
      // lookup made before the cast.
      id = R.id.switch_disconnect_me;
      SwitchCompat switchDisconnectMe = rootView.findViewById(id);
      if (switchDisconnectMe == null) {
        break missingId;
      }

      id = R.id.text_branch_address;
      TextView textBranchAddress = rootView.findViewById(id);
      if (textBranchAddress == null) {
        break missingId;
      }

      id = R.id.text_client_address;
      TextView textClientAddress = rootView.findViewById(id);
      if (textClientAddress == null) {
        break missingId;
      }

      id = R.id.text_client_loyalty_name;
      TextView textClientLoyaltyName = rootView.findViewById(id);
      if (textClientLoyaltyName == null) {
        break missingId;
      }

      id = R.id.text_client_name;
      TextView textClientName = rootView.findViewById(id);
      if (textClientName == null) {
        break missingId;
      }

      id = R.id.text_customer_address2;
      TextView textCustomerAddress2 = rootView.findViewById(id);
      if (textCustomerAddress2 == null) {
        break missingId;
      }

      id = R.id.text_customer_chat_counter;
      TextView textCustomerChatCounter = rootView.findViewById(id);
      if (textCustomerChatCounter == null) {
        break missingId;
      }

      // With several views missing, only the first in this order is reported. For example, if both
      // text_customer_chat_counter1 and text_customer_chat_counter2 are absent, the error names
      // text_customer_chat_counter1.
      id = R.id.text_customer_chat_counter1;
      TextView textCustomerChatCounter1 = rootView.findViewById(id);
      if (textCustomerChatCounter1 == null) {
        break missingId;
      }

      id = R.id.text_customer_chat_counter2;
      TextView textCustomerChatCounter2 = rootView.findViewById(id);
      if (textCustomerChatCounter2 == null) {
        break missingId;
      }

      id = R.id.text_customer_loyalty_number;
      TextView textCustomerLoyaltyNumber = rootView.findViewById(id);
      if (textCustomerLoyaltyNumber == null) {
        break missingId;
      }

      id = R.id.text_customer_name;
      TextView textCustomerName = rootView.findViewById(id);
      if (textCustomerName == null) {
        break missingId;
      }

      id = R.id.text_customer_role;
      TextView textCustomerRole = rootView.findViewById(id);
      if (textCustomerRole == null) {
        break missingId;
      }

      id = R.id.text_customer_role2;
      TextView textCustomerRole2 = rootView.findViewById(id);
      if (textCustomerRole2 == null) {
        break missingId;
      }

      id = R.id.text_disclaimer_disconnect_me;
      TextView textDisclaimerDisconnectMe = rootView.findViewById(id);
      if (textDisclaimerDisconnectMe == null) {
        break missingId;
      }

      id = R.id.text_disclaimer_reject_order;
      TextView textDisclaimerRejectOrder = rootView.findViewById(id);
      if (textDisclaimerRejectOrder == null) {
        break missingId;
      }

      id = R.id.text_order_multiplier;
      TextView textOrderMultiplier = rootView.findViewById(id);
      if (textOrderMultiplier == null) {
        break missingId;
      }

      id = R.id.text_order_products_quantity;
      TextView textOrderProductsQuantity = rootView.findViewById(id);
      if (textOrderProductsQuantity == null) {
        break missingId;
      }

      id = R.id.text_order_total;
      TextView textOrderTotal = rootView.findViewById(id);
      if (textOrderTotal == null) {
        break missingId;
      }

      id = R.id.text_promise_delivery_date;
      TextView textPromiseDeliveryDate = rootView.findViewById(id);
      if (textPromiseDeliveryDate == null) {
        break missingId;
      }

      id = R.id.text_promise_delivery_time;
      TextView textPromiseDeliveryTime = rootView.findViewById(id);
      if (textPromiseDeliveryTime == null) {
        break missingId;
      }

      id = R.id.text_shopper_chat_counter;
      TextView textShopperChatCounter = rootView.findViewById(id);
      if (textShopperChatCounter == null) {
        break missingId;
      }

      id = R.id.text_shopper_name;
      TextView textShopperName = rootView.findViewById(id);
      if (textShopperName == null) {
        break missingId;
      }

      id = R.id.text_shopper_role_label;
      TextView textShopperRoleLabel = rootView.findViewById(id);
      if (textShopperRoleLabel == null) {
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

      id = R.id.text_title_promise_delivery;
      TextView textTitlePromiseDelivery = rootView.findViewById(id);
      if (textTitlePromiseDelivery == null) {
        break missingId;
      }

      id = R.id.text_title_store_and_branch;
      TextView textTitleStoreAndBranch = rootView.findViewById(id);
      if (textTitleStoreAndBranch == null) {
        break missingId;
      }

      id = R.id.tv_order_information_branch_address;
      TextView tvOrderInformationBranchAddress = rootView.findViewById(id);
      if (tvOrderInformationBranchAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_information_branch_store_name;
      TextView tvOrderInformationBranchStoreName = rootView.findViewById(id);
      if (tvOrderInformationBranchStoreName == null) {
        break missingId;
      }

      id = R.id.tv_order_information_disclaimer;
      TextView tvOrderInformationDisclaimer = rootView.findViewById(id);
      if (tvOrderInformationDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_order_information_title;
      TextView tvOrderInformationTitle = rootView.findViewById(id);
      if (tvOrderInformationTitle == null) {
        break missingId;
      }

      // Plain View locals accept any view class, so for these separators only absence, not type,
      // can stop bind.
      id = R.id.view_separator_client_one;
      View viewSeparatorClientOne = rootView.findViewById(id);
      if (viewSeparatorClientOne == null) {
        break missingId;
      }

      id = R.id.view_separator_client_two;
      View viewSeparatorClientTwo = rootView.findViewById(id);
      if (viewSeparatorClientTwo == null) {
        break missingId;
      }

      id = R.id.view_separator_contacts_one;
      View viewSeparatorContactsOne = rootView.findViewById(id);
      if (viewSeparatorContactsOne == null) {
        break missingId;
      }

      // Final lookup. If it passes, every required id has resolved, and execution falls through to
      // the return.
      id = R.id.view_separator_contacts_two;
      View viewSeparatorContactsTwo = rootView.findViewById(id);
      if (viewSeparatorContactsTwo == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the rootView
      // parameter and also passed as swipeRefreshOrderSummary, so both constructor slots hold the
      // same object. The arguments must line up one for one with the constructor parameters.
      return new FragmentOrderSummaryBinding((SwipeRefreshLayout) rootView,
          cardLayoutBranchAddress, cardLayoutContacts, cardLayoutCustomer, cardLayoutInstructions,
          cardLayoutOrderDetails, cardLayoutOrderIssues, cardLayoutOrderProducts,
          cardLayoutPromiseDelivery, cardLayoutSamplings, cardOrderOptions, cardRejectOrder,
          clOrderInfomation, cvOrderInformation, foundProductsArrow, foundProductsIcon,
          foundProductsNumber, imageClientAddress2, imageClientAvatar, imageClientLoyaltyAvatar,
          imageCustomerAvatar, imageShopperAvatar, imageSomAvatar, instructionsBadge,
          ivCustomerArrow, ivCustomerArrow1, ivCustomerArrow2, ivOrderInformationStoreLogo,
          ivShopperArrow, ivSomArrow, layoutBranchAddress, layoutClientAddress, layoutClientContact,
          layoutClientLoyalty, layoutCustomerName, layoutFoundProducts, layoutInstructions,
          layoutOrderMultiplier, layoutOrderProducts, layoutOrderTotal, layoutPartiallyProducts,
          layoutPromiseDelivery, layoutRefundedProducts, layoutRejectOrder, layoutReplacedProducts,
          layoutSamplings, layoutShopperContact, layoutSomContact, partiallyProductsArrow,
          partiallyProductsIcon, partiallyProductsNumber, progressBarOrderSummary,
          recyclerViewOrderIssues, refundedProductsArrow, refundedProductsIcon,
          refundedProductsNumber, replacedProductsArrow, replacedProductsIcon,
          replacedProductsNumber, swipeRefreshOrderSummary, switchDisconnectMe,
          textBranchAddress, textClientAddress, textClientLoyaltyName, textClientName,
          textCustomerAddress2, textCustomerChatCounter, textCustomerChatCounter1,
          textCustomerChatCounter2, textCustomerLoyaltyNumber, textCustomerName, textCustomerRole,
          textCustomerRole2, textDisclaimerDisconnectMe, textDisclaimerRejectOrder,
          textOrderMultiplier, textOrderProductsQuantity, textOrderTotal, textPromiseDeliveryDate,
          textPromiseDeliveryTime, textShopperChatCounter, textShopperName, textShopperRoleLabel,
          textSomChatCounter, textSomName, textSomRole, textTitlePromiseDelivery,
          textTitleStoreAndBranch, tvOrderInformationBranchAddress,
          tvOrderInformationBranchStoreName, tvOrderInformationDisclaimer, tvOrderInformationTitle,
          viewSeparatorClientOne, viewSeparatorClientTwo, viewSeparatorContactsOne,
          viewSeparatorContactsTwo);
    }
    // getResourceName turns the int id into its full package:type/name form, so a missing
    // text_order_total gives a name ending in id/text_order_total. This call throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing required view with NullPointerException, and the resource name at the end
    // of the message shows which id failed in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
