/*
 * Shows the screen for an accepted picking order. onCreate inflates the binding and points the
 * fab, footer and start button at this activity's onClick. It then builds a presenter from the
 * inherited orderId and the "order_uuid" intent extra, and places a StartOrderFragment for the
 * same orderId in the container. The presenter is attached to the view on every onStart and calls
 * back through the StartOrderContract.View methods, such as showUI and hideUI. The fragment
 * reaches this activity through IOrderSummary.
 */
package com.evtenix.shopper.android.ui.orders.start;

import android.os.Bundle;
import android.view.View;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityStartOrderBinding;
import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.interfaces.IOrderSummary;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;

public class StartOrderActivity extends BaseActivityWithChatBadge implements
    View.OnClickListener, IOrderSummary, StartOrderContract.View {

  private StartOrderContract.Presenter presenter;

  private ActivityStartOrderBinding binding;

  /**
   * Opens the order summary with OrderTypes.PICKING as the type, whatever the order itself holds.
   */
  @Override protected void openOrderSummary(String orderId) {
    startOrderSummaryActivity(orderId, OrderTypes.PICKING);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityStartOrderBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setUpToolbarAndTitleAndHome(getString(R.string.PICKING_ACCEPTED),
        R.menu.menu_order_summary);
    // The fab must be linked to the bottom sheet before onClick, showUI or hideUI call expandFab
    // or contractFab on it.
    binding.bottomSheetLayout.setFab(binding.fab);
    binding.fab.setOnClickListener(this);
    binding.footerLayout.setOnClickListener(this);
    binding.startButton.setOnClickListener(this);
    final String orderUuid = getIntent().getStringExtra("order_uuid");
    getIntent().getStringExtra("branch_id");
    // orderId is the field inherited from the base activity
    presenter =
        StartOrderContract.Presenter.Companion.createPresenter(this, orderId, orderUuid);
    // Tracking runs once per onCreate, right after the presenter is built and before onStart
    // attaches the view.
    presenter.trackDisplayAcceptedOrder();
    // replace rather than add, so whatever already sits in R.id.container is swapped for a
    // fragment bound to this orderId.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, StartOrderFragment.newInstance(orderId))
        .commit();
  }

  @Override protected void onStart() {
    super.onStart();
    if (presenter != null) {
      // Attaching on each start lets the presenter reach this view again every time the activity
      // returns to the foreground.
      presenter.attachView(this);
    }
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override public void showUI() {
    super.showUI();
    // Collapses the fab before the content is shown, so the sheet never reappears expanded.
    binding.bottomSheetLayout.contractFab();
    binding.progressBarContainer.progressBar.setVisibility(View.GONE);
    binding.container.setVisibility(View.VISIBLE);
    binding.fab.setVisibility(View.VISIBLE);
    binding.bottomSheetLayout.setVisibility(View.VISIBLE);
    binding.footerLayout.setVisibility(View.VISIBLE);
  }

  @Override public void hideUI() {
    super.hideUI();
    // Collapses the fab first, so hiding the sheet never leaves it expanded underneath the
    // progress bar.
    binding.bottomSheetLayout.contractFab();
    binding.fab.setVisibility(View.GONE);
    binding.bottomSheetLayout.setVisibility(View.GONE);
    binding.footerLayout.setVisibility(View.GONE);
    binding.container.setVisibility(View.GONE);
    binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
  }

  @Override public void showError(UserError error) {
    super.showError(error);
  }

  @Override public void sendPositionToService() {
    super.sendPositionToService();
  }

  @Override public void setupOrderUUID(String orderUuid) {

  }

  @Override public void setupBannerConsideration(
      DefaultConsiderationResponse defaultConsideration) {

  }

  @Override public void failedToLoadSummary(int errorResId) {

  }

  /**
   * The fab and the footer both expand the bottom sheet. The start button sends the start request
   * only once a presenter exists. Any other view id is ignored.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fab:
      case R.id.footerLayout:
        binding.bottomSheetLayout.expandFab();
        break;
      case R.id.start_button:
        if (presenter != null) {
          presenter.startOrderRequest();
        }
        break;
    }
  }
}
