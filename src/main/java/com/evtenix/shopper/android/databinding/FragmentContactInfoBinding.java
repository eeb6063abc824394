/*
 * Binds the fragment_contact_info layout under a CoordinatorLayout root into nineteen public view
 * fields, eighteen found by id and one that is the root itself. They cover an app bar with
 * collapsing toolbar and toolbar, profile and chat images, call and chat action layouts, a banner,
 * a nested scroll view, two RecyclerViews, several text views, a retry button and a progress bar.
 * inflate creates the tree and hands it to bind, which checks the ids in a fixed order and throws
 * naming the first absent one.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ConsiderationBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;

public final class FragmentContactInfoBinding implements ViewBinding {
  /**
   * bind casts the same root for both this field and mainContent, so the two always reference one
   * CoordinatorLayout object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonRetryCallHistory;

  @NonNull
  public final SubtitleCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imageChat;

  @NonNull
  public final ImageView imageUserProfile;

  @NonNull
  public final ConsiderationBannerView layoutBannerConsideration;

  @NonNull
  public final LinearLayout layoutCallAndChatActions;

  @NonNull
  public final RelativeLayout layoutOpenChat;

  @NonNull
  public final LinearLayout layoutRequestCall;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewCallHistory;

  @NonNull
  public final RecyclerView recyclerViewPendingProducts;

  @NonNull
  public final TextView textEmptyCallHistory;

  @NonNull
  public final TextView textErrorOnCallHistory;

  @NonNull
  public final TextView textFirebaseCounter;

  @NonNull
  public final TextView textProductCategory;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * The constructor only stores references; it is private, so every instance comes from bind after
   * all lookups have succeeded.
   */
  private FragmentContactInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button buttonRetryCallHistory,
      @NonNull SubtitleCollapsingToolbarLayout collapsingToolbar, @NonNull ImageView imageChat,
      @NonNull ImageView imageUserProfile, @NonNull ConsiderationBannerView layoutBannerConsideration,
      @NonNull LinearLayout layoutCallAndChatActions, @NonNull RelativeLayout layoutOpenChat,
      @NonNull LinearLayout layoutRequestCall, @NonNull CoordinatorLayout mainContent,
      @NonNull NestedScrollView nestedScrollview, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewCallHistory,
      @NonNull RecyclerView recyclerViewPendingProducts,
      @NonNull TextView textEmptyCallHistory, @NonNull TextView textErrorOnCallHistory,
      @NonNull TextView textFirebaseCounter, @NonNull TextView textProductCategory,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonRetryCallHistory = buttonRetryCallHistory;
    this.collapsingToolbar = collapsingToolbar;
    this.imageChat = imageChat;
    this.imageUserProfile = imageUserProfile;
    this.layoutBannerConsideration = layoutBannerConsideration;
    this.layoutCallAndChatActions = layoutCallAndChatActions;
    this.layoutOpenChat = layoutOpenChat;
    this.layoutRequestCall = layoutRequestCall;
    this.mainContent = mainContent;
    this.nestedScrollview = nestedScrollview;
    this.progressBar = progressBar;
    this.recyclerViewCallHistory = recyclerViewCallHistory;
    this.recyclerViewPendingProducts = recyclerViewPendingProducts;
    this.textEmptyCallHistory = textEmptyCallHistory;
    this.textErrorOnCallHistory = textErrorOnCallHistory;
    this.textFirebaseCounter = textFirebaseCounter;
    this.textProductCategory = textProductCategory;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container until whoever adds it
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; a given parent still shapes its layout
    // params, and addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so on a break the throw below reports the view that failed;
    // checks run top to bottom, so with both image_chat and toolbarActionbar absent the message
    // names image_chat.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_retry_call_history;
      Button buttonRetryCallHistory = rootView.findViewById(id);
      if (buttonRetryCallHistory == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      SubtitleCollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.image_chat;
      ImageView imageChat = rootView.findViewById(id);
      if (imageChat == null) {
        break missingId;
      }

      id = R.id.image_user_profile;
      ImageView imageUserProfile = rootView.findViewById(id);
      if (imageUserProfile == null) {
        break missingId;
      }

      id = R.id.layout_banner_consideration;
      // ConsiderationBannerView is a custom class from the app's ui.views package; findViewById
      // infers it from the target type, so a view of another class at this id throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
      ConsiderationBannerView layoutBannerConsideration = rootView.findViewById(id);
      if (layoutBannerConsideration == null) {
        break missingId;
      }

      id = R.id.layout_call_and_chat_actions;
      LinearLayout layoutCallAndChatActions = rootView.findViewById(id);
      if (layoutCallAndChatActions == null) {
        break missingId;
      }

      id = R.id.layout_open_chat;
      RelativeLayout layoutOpenChat = rootView.findViewById(id);
      if (layoutOpenChat == null) {
        break missingId;
      }

      id = R.id.layout_request_call;
      LinearLayout layoutRequestCall = rootView.findViewById(id);
      if (layoutRequestCall == null) {
        break missingId;
      }

      // mainContent is the root cast directly, with no id lookup or null check, and id keeps
      // layout_request_call's value meanwhile; a non-CoordinatorLayout root throws
      // ClassCastException here before any later lookup runs.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // This id comes from the io.intercom.android R class rather than the app's R, so the
      // layout's progress bar must carry an id with that same value.
      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_call_history;
      RecyclerView recyclerViewCallHistory = rootView.findViewById(id);
      if (recyclerViewCallHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view_pending_products;
      RecyclerView recyclerViewPendingProducts = rootView.findViewById(id);
      if (recyclerViewPendingProducts == null) {
        break missingId;
      }

      id = R.id.text_empty_call_history;
      TextView textEmptyCallHistory = rootView.findViewById(id);
      if (textEmptyCallHistory == null) {
        break missingId;
      }

      id = R.id.text_error_on_call_history;
      TextView textErrorOnCallHistory = rootView.findViewById(id);
      if (textErrorOnCallHistory == null) {
        break missingId;
      }

      id = R.id.text_firebase_counter;
      TextView textFirebaseCounter = rootView.findViewById(id);
      if (textFirebaseCounter == null) {
        break missingId;
      }

      id = R.id.text_product_category;
      TextView textProductCategory = rootView.findViewById(id);
      if (textProductCategory == null) {
        break missingId;
      }

      id = R.id.toolbarActionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Every reference is non-null here, since each lookup breaks out on null; the root is cast
      // once more for the private field.
      return new FragmentContactInfoBinding((CoordinatorLayout) rootView, appbar,
          buttonRetryCallHistory, collapsingToolbar, imageChat, imageUserProfile,
          layoutBannerConsideration, layoutCallAndChatActions, layoutOpenChat, layoutRequestCall,
          mainContent, nestedScrollview, progressBar, recyclerViewCallHistory,
          recyclerViewPendingProducts, textEmptyCallHistory, textErrorOnCallHistory,
          textFirebaseCounter, textProductCategory, toolbarActionbar);
    }
    // A layout without text_product_category ends here, giving "Missing required view with ID:
    // <package>:id/text_product_category".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
