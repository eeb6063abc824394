/*
 * A screen for an accepted delivery order that shows the picker's profile, counts of products by
 * status and driving considerations, then starts the delivery. It runs as the view of a
 * StartDeliveryContract presenter: onInitialize requests data, which comes back through
 * displayPicker, displayProducts and initializeRequiredData. initializeRequiredData stores the
 * uuid that the call action and the start request use. Starting is refused until bags are
 * confirmed through ConfirmBagsActivity's result. After the presenter reports the status update,
 * the activity sends its position, returns RESULT_OK and finishes.
 */
package com.evtenix.shopper.android.ui.orders.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityStartDeliveryBinding;
import com.evtenix.shopper.android.dialogs.PickingConsiderationsDialog;
import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse;
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse;
import com.evtenix.shopper.android.entity.responses.ShopperInfo;
import com.evtenix.shopper.android.enums.CallOptions;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.AsyncTaskManager;
import com.evtenix.shopper.android.interfaces.OnConsiderationsAndCapabilitiesTaskFinished;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.chat.ChatActivity;
import com.evtenix.shopper.android.ui.chat.ChatConfig;
import com.evtenix.shopper.android.ui.orders.delivery.bags.ConfirmBagsActivity;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.ui.orders.delivery.startdelivery.StartDeliveryContract;
import com.evtenix.shopper.android.ui.orders.delivery.startdelivery.presenter.StartDeliveryPresenter;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.commons.ProductStatuses;

public class StartDeliveryActivity extends BaseActivityWithChatBadge implements View.OnClickListener,
    OnConsiderationsAndCapabilitiesTaskFinished, StartDeliveryContract.View {

  /**
   * Request code for ConfirmBagsActivity; onActivityResult only marks bags confirmed when a result
   * with this code comes back OK.
   */
  private static final int CONFIRM_BAGS_REQUEST_CODE = 110;
  /**
   * Bundle key under which bagsAreConfirmed survives recreation.
   */
  private static final String BAGS_ARE_CONFIRMED = "BAGS_ARE_CONFIRMED";
  private StartDeliveryContract.Presenter presenter;
  private ActivityStartDeliveryBinding binding;
  /**
   * Set by displayPicker; while it is still null, the message icon does nothing.
   */
  private OrderContact pickerContact;
  private String localOrderId = null;
  /**
   * Filled by initializeRequiredData or restored from saved state; it stays null until one of
   * those happens, and the call and start actions pass it as is.
   */
  private String uuid = null;

  @Override protected void openOrderSummary(String orderId) {
    startOrderSummaryActivity(orderId, OrderTypes.DELIVERY);
  }

  /**
   * Product counts written by displayProducts; each one gates whether its row opens a product list
   * or only shows an empty-list toast.
   */
  int replacedProducts = 0;
  int refundedProducts = 0;
  int partiallyFoundProducts = 0;
  int foundProducts = 0;
  /**
   * Gate for the start button, set only by a successful bag-confirmation result and carried across
   * recreation.
   */
  private boolean bagsAreConfirmed = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityStartDeliveryBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setUpToolbarAndTitleAndHome(getString(R.string.DELIVERY_ACCEPTED), Integer.valueOf(R.menu.menu_order_summary));
    // The view is attached before onInitialize so that the presenter's display callbacks have a
    // target.
    presenter = StartDeliveryPresenter.Companion.createPresenter();
    presenter.attachView(this);

    // A saved bundle supplies both ids; otherwise the order id comes from the inherited orderId,
    // and uuid waits for the presenter.
    if (savedInstanceState != null && savedInstanceState.containsKey("order_id")) {
      localOrderId = savedInstanceState.getString("order_id");
      uuid = savedInstanceState.getString("order_uuid");
    } else {
      localOrderId = String.valueOf(orderId);
    }

    PoolDeliveriesUtils.setupToolbar(this, toolBar);
    PoolDeliveriesUtils.tintImageView(this, binding.callIcon);
    PoolDeliveriesUtils.tintImageView(this, binding.messageIcon);

    // Linking the FAB to the bottom sheet lets expandFab and contractFab animate between them.
    binding.bottomSheetLayout.setFab(binding.fab);

    binding.fab.setOnClickListener(this);

    binding.footerLayout.setOnClickListener(this);
    binding.startButton.setOnClickListener(this);
    // Opened for a result so that onActivityResult can record the confirmation and swap the button
    // for the confirmed text.
    binding.buttonConfirmBags.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(StartDeliveryActivity.this, ConfirmBagsActivity.class);
        intent.putExtra("order_id", orderId);
        startActivityForResult(intent, CONFIRM_BAGS_REQUEST_CODE);
      }
    });
    binding.replacedProductsLayout.setOnClickListener(this);
    binding.refundedProductsLayout.setOnClickListener(this);
    binding.partiallyFoundProductsLayout.setOnClickListener(this);
    binding.foundProductsLayout.setOnClickListener(this);
    binding.callIcon.setOnClickListener(this);
    binding.messageIcon.setOnClickListener(this);

    presenter.onInitialize(localOrderId);

    // The result arrives in onConsiderationsAndCapabilitiesTaskFinished, which drives the
    // considerations banner.
    new AsyncTaskManager(this).executeConsiderationsAndCapabilitiesTask(localOrderId, this);
  }

  @Override protected void onDestroy() {
    // The presenter releases this view before the activity is torn down.
    presenter.detachView();
    super.onDestroy();
  }

  @Override public void onSaveInstanceState(Bundle savedInstanceState) {
    savedInstanceState.putBoolean(BAGS_ARE_CONFIRMED, bagsAreConfirmed);
    // The order id is saved as a String, matching how onCreate reads it back.
    savedInstanceState.putString("order_id", String.valueOf(orderId));
    savedInstanceState.putString("order_uuid", uuid);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Only the bag flag is restored here, because the ids are read from the same bundle in
    // onCreate.
    bagsAreConfirmed = savedInstanceState.getBoolean(BAGS_ARE_CONFIRMED);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.call_icon:
        callPhoneNumber(uuid, CallOptions.DRIVER_PICKER);
        break;
      case R.id.message_icon:
        if (pickerContact != null) {
          String chatRoomName = FirebaseUtils.getInstance().getChatRoomName(pickerContact);
          ChatActivity.launchChat(this, localOrderId, chatRoomName, null, new ChatConfig());
        }
        break;
      case R.id.start_button:
        // Without confirmed bags, the sheet is collapsed and an alert is shown instead of sending
        // the request.
        if (!bagsAreConfirmed) {
          binding.bottomSheetLayout.contractFab();
          showMustHaveAllBagsDialog();
        } else {
          startDeliveryRequest();
        }
        break;
      // Each of the four status rows follows one rule: a count above zero opens
      // ProductsByStatusActivity with that status and the order id, while zero shows a toast.
      case R.id.refunded_products_layout:
        if (refundedProducts > 0) {
          Intent intent = new Intent(this, ProductsByStatusActivity.class);
          intent.putExtra("product_status", ProductStatuses.REFUNDED);
          intent.putExtra("order_id", this.orderId);
          startActivity(intent);
        } else {
          Toast.makeText(this, R.string.PRODUCT_LIST_EMPTY_PLACEHOLDER, Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.replaced_products_layout:
        if (replacedProducts > 0) {
          Intent intent = new Intent(this, ProductsByStatusActivity.class);
          intent.putExtra("product_status", ProductStatuses.REPLACED);
          intent.putExtra("order_id", this.orderId);
          startActivity(intent);
        } else {
          Toast.makeText(this, R.string.PRODUCT_LIST_EMPTY_PLACEHOLDER, Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.found_products_layout:
        if (foundProducts > 0) {
          Intent intent = new Intent(this, ProductsByStatusActivity.class);
          intent.putExtra("product_status", ProductStatuses.FOUND);
          intent.putExtra("order_id", this.orderId);
          startActivity(intent);
        } else {
          Toast.makeText(this, R.string.PRODUCT_LIST_EMPTY_PLACEHOLDER, Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.partially_found_products_layout:
        if (partiallyFoundProducts > 0) {
          Intent intent = new Intent(this, ProductsByStatusActivity.class);
          intent.putExtra("product_status", ProductStatuses.PARTIALLY_FOUND);
          intent.putExtra("order_id", this.orderId);
          startActivity(intent);
        } else {
          Toast.makeText(this, R.string.PRODUCT_LIST_EMPTY_PLACEHOLDER, Toast.LENGTH_SHORT).show();
        }
        break;
      // Both the FAB and the footer expand the bottom sheet.
      case R.id.fab:
      case R.id.footerLayout:
        binding.bottomSheetLayout.expandFab();
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results other than RESULT_OK are ignored; request code 100 closes this screen, and the bag
    // code records the confirmation.
    if (resultCode == RESULT_OK) {
      if (requestCode == 100) {
        finish();
      } else if (requestCode == CONFIRM_BAGS_REQUEST_CODE) {
        bagsAreConfirmed = true;
        binding.textNumberOfBagsConfirmed.setVisibility(View.VISIBLE);
        binding.buttonConfirmBags.setVisibility(View.GONE);
      }
    }
  }

  @Override public void displayPicker(ShopperInfo shopperResponse) {
    ImageLoader.with(this)
        .load(shopperResponse.getProfilePictureUrl())
        .fitCenter()
        .placeholder(R.drawable.avatar)
        .error(R.drawable.avatar)
        .into(binding.profileImage);
    // The name is shown only when non-empty, but the chat contact below is built either way, using
    // the raw name.
    if (Utils.checkStringNotNullOrEmpty(shopperResponse.getFullName())) {
      binding.textViewPickerName.setText(shopperResponse.getFullName());
    }

    pickerContact = OrderContact.createPickerOrderContact(String.valueOf(shopperResponse.getId()), shopperResponse.getFullName(),
        shopperResponse.getProfilePictureUrl());
  }

  /**
   * The stored counts are what onClick later checks before opening each product list.
   */
  @Override public void displayProducts(int replaced, int refunded, int partiallyFound, int found) {
    replacedProducts = replaced;
    refundedProducts = refunded;
    partiallyFoundProducts = partiallyFound;
    foundProducts = found;
    binding.replacedProductsNumber.setText(String.valueOf(replaced));
    binding.refundedProductsNumber.setText(String.valueOf(refunded));
    binding.partiallyFoundProductsNumber.setText(String.valueOf(partiallyFound));
    binding.foundProductsNumber.setText(String.valueOf(found));
  }

  private void showMustHaveAllBagsDialog() {
    // The alert is skipped while the activity is finishing, so no dialog is attached to a closing
    // window.
    if (!isFinishing()) {
      (new DialogUtils.Builder(this)).title(getString(R.string.NOT_CONFIRMED_NUMBER_OF_BAGS_ALERT_TITLE))
          .message(getString(R.string.NOT_CONFIRMED_NUMBER_OF_BAGS_ALERT_MESSAGE))
          .negativeColor(getResources().getColor(R.color.dialog_negative_option))
          .positiveText(getString(R.string.OK))
          .show();
    }
  }

  private void startDeliveryRequest() {
    // Hiding content and showing the progress bar comes first, so the start button cannot be
    // pressed again while the request runs.
    hideUI();
    presenter.startDeliveryRequest(uuid, localOrderId);
  }

  /**
   * Reached once the presenter reports the status update; the RESULT_OK passed back lets the
   * caller react to the delivery having started.
   */
  @Override public void onUpdateOrderStatusFinished() {
    sendPositionToService();
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Collapses the sheet before hiding it, so that showUI later starts from a contracted state.
   */
  @Override public void hideUI() {
    super.hideUI();
    binding.bottomSheetLayout.contractFab();
    binding.fab.setVisibility(View.GONE);
    binding.bottomSheetLayout.setVisibility(View.GONE);
    binding.footerLayout.setVisibility(View.GONE);
    binding.contentList.setVisibility(View.GONE);
    binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
  }

  @Override public void showUI() {
    super.showUI();
    binding.bottomSheetLayout.contractFab();
    binding.progressBarContainer.progressBar.setVisibility(View.GONE);
    binding.contentList.setVisibility(View.VISIBLE);
    binding.fab.setVisibility(View.VISIBLE);
    binding.bottomSheetLayout.setVisibility(View.VISIBLE);
    binding.footerLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Only the considerations are used; the capabilities response is ignored here.
   */
  @Override public void onConsiderationsAndCapabilitiesTaskFinished(ConsiderationsResponse considerationsResponse,
      CapabilitiesResponse capabilitiesResponse) {
    setupBannerConsideration(considerationsResponse);
  }

  private void setupBannerConsideration(ConsiderationsResponse considerationsResponse) {
    // Non-null driving considerations fill the banner, make it clickable and open the dialog at
    // once; otherwise the banner is hidden.
    if (considerationsResponse != null && considerationsResponse.getDrivingConsiderations() != null) {
      binding.layoutBannerConsideration.setupConsiderations(considerationsResponse.getDrivingConsiderations(), true);
      binding.layoutBannerConsideration.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          showDrivingConsiderationsDialog();
        }
      });
      binding.layoutBannerConsideration.setVisibility(View.VISIBLE);
      showDrivingConsiderationsDialog();
    } else {
      binding.layoutBannerConsideration.setVisibility(View.GONE);
    }
  }

  private void showDrivingConsiderationsDialog() {
    // The dialog reads the banner's default consideration response and opens only if it has items.
    if (Utils.checkListNotEmpty(binding.layoutBannerConsideration.getDefaultConsiderationResponse().getItems())) {
      PickingConsiderationsDialog considerationsDialog =
          new PickingConsiderationsDialog(this, binding.layoutBannerConsideration.getDefaultConsiderationResponse());

      // The dialog height is 80% of the screen, truncated; for example, 2000 px gives 1600.
      considerationsDialog.getWindow().getAttributes().height = (int) (Utils.getScreenHeight() * 0.8F);
      considerationsDialog.show();
    }
  }

  @Override public void initializeRequiredData(String orderUUID) {
    // Stores the uuid that the call action and startDeliveryRequest send.
    uuid = orderUUID;
  }

  @Override public void showNetWorkError() {
    DialogUtils.showNoConnectionDialog(this);
  }
}
