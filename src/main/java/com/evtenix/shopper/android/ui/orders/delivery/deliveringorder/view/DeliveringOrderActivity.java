package com.evtenix.shopper.android.ui.orders.delivery.deliveringorder.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityDeliveringOrderBinding;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.fragments.DeliveryOnDestinationFragment;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.IBaseMap;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.orders.delivery.FinishDeliveringOrderActivity;
import com.evtenix.shopper.android.ui.orders.delivery.deliveringorder.DeliveringOrderContract;
import com.evtenix.shopper.android.ui.orders.delivery.deliveringorder.presenter.DeliveringOrderPresenter;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.ui.start.NoGpsActivity;

/**
 * The ride to the customer: hosts the destination map fragment; when the shopper says they have
 * arrived, the presenter reports the position and the finish screen opens.
 */
public class DeliveringOrderActivity extends BaseActivityWithChatBadge implements IBaseMap,
        DeliveringOrderContract.View {

    private ActivityDeliveringOrderBinding binding;
    private DeliveringOrderContract.Presenter presenter;

    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.DELIVERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveringOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.DELIVERING_NAVIGATION_TITLE), R.menu.menu_order_summary);
        PoolDeliveriesUtils.setupToolbar(this, toolBar);
        // The ready-to-go screen opens this one with its own fade and asks it to skip its entrance.
        if (getIntent().getBooleanExtra("useAnimation", true)) {
            enterFromBottomAnimation();
        }

        presenter = new DeliveringOrderPresenter(this, Injection.getShopperPreferences(),
                Injection.getContentResolverWrapper());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, DeliveryOnDestinationFragment.newInstance(orderId))
                .commit();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The fragment's ready button (location permission granted): the shopper is at the customer.
     */
    @Override
    public void onFabClicked() {
        presenter.checkLastGpsPosition(orderId);
    }

    @Override
    public void hideUI() {
        super.hideUI();
        binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUI() {
        super.showUI();
        binding.progressBarContainer.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void goToFinishDeliveringOrderActivity() {
        startActivity(new Intent(this, FinishDeliveringOrderActivity.class).putExtra("order_id", orderId));
        finish();
    }

    @Override
    public void goToNoGpsActivity() {
        startActivity(new Intent(this, NoGpsActivity.class));
    }
}
