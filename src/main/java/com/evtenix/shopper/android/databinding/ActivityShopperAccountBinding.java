/*
 * Ties the views of the activity_shopper_account layout to typed fields, so callers reach them
 * without doing their own lookups. Callers either use an inflate overload, which builds the tree
 * and hands it to bind, or call bind directly on a tree they already hold. bind resolves all
 * twenty views by id in a fixed order and throws with the resource name of the first one it cannot
 * find. Only when every lookup succeeds does it build the object through the private constructor.
 * The object keeps the root CoordinatorLayout for getRoot and exposes each child as a final field,
 * plus a nested binding for the progress bar container.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityShopperAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout containerAppSettings;

  @NonNull
  public final LinearLayout containerHelpCenterOption;

  @NonNull
  public final LinearLayout containerIncentivesOption;

  @NonNull
  public final LinearLayout containerReferralOption;

  @NonNull
  public final ScrollView contentList;

  @NonNull
  public final FrameLayout frameLayoutGoToRecentOrders;

  @NonNull
  public final Button logOutButton;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind builds it by
   * passing the found container view to ProgressbarDefaultBinding.bind, so the container's inner
   * views are reached through it.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshAccount;

  @NonNull
  public final TextView textRecentOrdersChatCounter;

  @NonNull
  public final TextView textViewGoToAppSettings;

  @NonNull
  public final TextView textViewGoToHelpCenter;

  @NonNull
  public final TextView textViewGoToIncentives;

  @NonNull
  public final TextView textViewGoToInviteShopperLink;

  @NonNull
  public final TextView textViewGoToRecentOrders;

  @NonNull
  public final TextView textViewGoToShopperCenter;

  @NonNull
  public final TextView textViewGoToShopperOverView;

  @NonNull
  public final TextView textViewGoToShopperProfile;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final TextView versionText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. Each final field of a
   * built instance therefore refers to a view in the same tree and is never reassigned.
   */
  private ActivityShopperAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout containerAppSettings, @NonNull LinearLayout containerHelpCenterOption,
      @NonNull LinearLayout containerIncentivesOption, @NonNull LinearLayout containerReferralOption,
      @NonNull ScrollView contentList, @NonNull FrameLayout frameLayoutGoToRecentOrders,
      @NonNull Button logOutButton, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull SwipeRefreshLayout pullToRefreshAccount,
      @NonNull TextView textRecentOrdersChatCounter, @NonNull TextView textViewGoToAppSettings,
      @NonNull TextView textViewGoToHelpCenter, @NonNull TextView textViewGoToIncentives,
      @NonNull TextView textViewGoToInviteShopperLink, @NonNull TextView textViewGoToRecentOrders,
      @NonNull TextView textViewGoToShopperCenter, @NonNull TextView textViewGoToShopperOverView,
      @NonNull TextView textViewGoToShopperProfile, @NonNull Toolbar toolbarActionbar,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.containerAppSettings = containerAppSettings;
    this.containerHelpCenterOption = containerHelpCenterOption;
    this.containerIncentivesOption = containerIncentivesOption;
    this.containerReferralOption = containerReferralOption;
    this.contentList = contentList;
    this.frameLayoutGoToRecentOrders = frameLayoutGoToRecentOrders;
    this.logOutButton = logOutButton;
    this.progressBarContainer = progressBarContainer;
    this.pullToRefreshAccount = pullToRefreshAccount;
    this.textRecentOrdersChatCounter = textRecentOrdersChatCounter;
    this.textViewGoToAppSettings = textViewGoToAppSettings;
    this.textViewGoToHelpCenter = textViewGoToHelpCenter;
    this.textViewGoToIncentives = textViewGoToIncentives;
    this.textViewGoToInviteShopperLink = textViewGoToInviteShopperLink;
    this.textViewGoToRecentOrders = textViewGoToRecentOrders;
    this.textViewGoToShopperCenter = textViewGoToShopperCenter;
    this.textViewGoToShopperOverView = textViewGoToShopperOverView;
    this.textViewGoToShopperProfile = textViewGoToShopperProfile;
    this.toolbarActionbar = toolbarActionbar;
    this.versionText = versionText;
  }

  /**
   * Returns the same root instance on every call, typed as CoordinatorLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root's layout attributes have no parent
   * to be resolved against. Use the three-argument form when the container is known.
   */
  @NonNull
  public static ActivityShopperAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, then adds the root itself when asked. Passing
   * parent to inflate still lets the root's layout params be built for that parent. With
   * attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityShopperAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopper_account, parent, false);
    // Attaching happens before bind, but bind searches only from root, so the parent's other
    // children never affect the lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a tree inflated from this layout and checks each required id with findViewById, which
   * searches rootView and its descendants. Each call returns a new binding rather than a cached
   * one. A missing view ends in a NullPointerException whose message carries that id's resource
   * name.
   */
  @NonNull
  public static ActivityShopperAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any null lookup jump past the return to the throw below. id is
    // assigned before each lookup, so after a break it names the view that was just searched for.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      // For example, if both log_out_button and version_text are absent, the message names
      // log_out_button because it is checked first.
      id = R.id.container_app_settings;
      LinearLayout containerAppSettings = rootView.findViewById(R.id.container_app_settings);
      if (containerAppSettings == null) {
        break missingId;
      }

      id = R.id.container_help_center_option;
      LinearLayout containerHelpCenterOption = rootView.findViewById(R.id.container_help_center_option);
      if (containerHelpCenterOption == null) {
        break missingId;
      }

      id = R.id.container_incentives_option;
      LinearLayout containerIncentivesOption = rootView.findViewById(R.id.container_incentives_option);
      if (containerIncentivesOption == null) {
        break missingId;
      }

      id = R.id.container_referral_option;
      LinearLayout containerReferralOption = rootView.findViewById(R.id.container_referral_option);
      if (containerReferralOption == null) {
        break missingId;
      }

      id = R.id.content_list;
      ScrollView contentList = rootView.findViewById(R.id.content_list);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.frame_layout_goToRecentOrders;
      FrameLayout frameLayoutGoToRecentOrders = rootView.findViewById(R.id.frame_layout_goToRecentOrders);
      if (frameLayoutGoToRecentOrders == null) {
        break missingId;
      }

      id = R.id.log_out_button;
      Button logOutButton = rootView.findViewById(R.id.log_out_button);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      // Fetched as a plain View because it is handed to the nested binding instead of being stored
      // directly.
      View progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
      if (progressBarContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws therefore
      // escapes before pull_to_refresh_account and the later ids are checked, without going
      // through the missingId path.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.pull_to_refresh_account;
      SwipeRefreshLayout pullToRefreshAccount = rootView.findViewById(R.id.pull_to_refresh_account);
      if (pullToRefreshAccount == null) {
        break missingId;
      }

      id = R.id.text_recent_orders_chat_counter;
      TextView textRecentOrdersChatCounter = rootView.findViewById(R.id.text_recent_orders_chat_counter);
      if (textRecentOrdersChatCounter == null) {
        break missingId;
      }

      id = R.id.textView_goToAppSettings;
      TextView textViewGoToAppSettings = rootView.findViewById(R.id.textView_goToAppSettings);
      if (textViewGoToAppSettings == null) {
        break missingId;
      }

      id = R.id.textView_goToHelpCenter;
      TextView textViewGoToHelpCenter = rootView.findViewById(R.id.textView_goToHelpCenter);
      if (textViewGoToHelpCenter == null) {
        break missingId;
      }

      id = R.id.textView_goToIncentives;
      TextView textViewGoToIncentives = rootView.findViewById(R.id.textView_goToIncentives);
      if (textViewGoToIncentives == null) {
        break missingId;
      }

      id = R.id.textView_goToInviteShopperLink;
      TextView textViewGoToInviteShopperLink = rootView.findViewById(R.id.textView_goToInviteShopperLink);
      if (textViewGoToInviteShopperLink == null) {
        break missingId;
      }

      id = R.id.textView_goToRecentOrders;
      TextView textViewGoToRecentOrders = rootView.findViewById(R.id.textView_goToRecentOrders);
      if (textViewGoToRecentOrders == null) {
        break missingId;
      }

      id = R.id.textView_goToShopperCenter;
      TextView textViewGoToShopperCenter = rootView.findViewById(R.id.textView_goToShopperCenter);
      if (textViewGoToShopperCenter == null) {
        break missingId;
      }

      id = R.id.textView_goToShopperOverView;
      TextView textViewGoToShopperOverView = rootView.findViewById(R.id.textView_goToShopperOverView);
      if (textViewGoToShopperOverView == null) {
        break missingId;
      }

      id = R.id.textView_goToShopperProfile;
      TextView textViewGoToShopperProfile = rootView.findViewById(R.id.textView_goToShopperProfile);
      if (textViewGoToShopperProfile == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = rootView.findViewById(R.id.version_text);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. If the tree's root is not a
      // CoordinatorLayout, this cast throws ClassCastException instead of the missing-view error.
      return new ActivityShopperAccountBinding((CoordinatorLayout) rootView, containerAppSettings,
          containerHelpCenterOption, containerIncentivesOption, containerReferralOption,
          contentList, frameLayoutGoToRecentOrders, logOutButton, binding_progressBarContainer,
          pullToRefreshAccount, textRecentOrdersChatCounter, textViewGoToAppSettings,
          textViewGoToHelpCenter, textViewGoToIncentives, textViewGoToInviteShopperLink,
          textViewGoToRecentOrders, textViewGoToShopperCenter, textViewGoToShopperOverView,
          textViewGoToShopperProfile, toolbarActionbar, versionText);
    }
    // Reached only through a break, so id holds the id that failed. getResourceName turns that
    // integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking a required view fails at bind time, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
