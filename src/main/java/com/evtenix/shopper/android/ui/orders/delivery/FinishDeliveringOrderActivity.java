/*
 * Shows the last step of a delivery order. What it shows is decided by
 * `FinishDeliveringOrderPresenter` after `onLoad`. The screen starts with only the progress bar
 * visible. The presenter then picks one of three layouts through the view methods: an
 * identity-verification button, a continue-to-sampling button, or the default layout with the
 * bottom sheet, fab and footer. The finish-the-trip button hands the request to the presenter.
 * `closeView` ends the screen with `RESULT_OK` after resetting the stored pool delivery position.
 */
package com.evtenix.shopper.android.ui.orders.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityFinishDeliveringOrderBinding;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.fragments.FinishDeliveringOrderFragment;
import com.evtenix.shopper.android.injection.AsyncTaskManager;
import com.evtenix.shopper.android.injection.DomainModuleInjector;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.IBaseMap;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.orders.delivery.finish.FinishDeliveringOrderContract;
import com.evtenix.shopper.android.ui.orders.delivery.finish.presenter.FinishDeliveringOrderPresenter;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.ui.sampling.view.SamplingsActivity;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.android.utils.ViewExtKt;

import kotlin.Unit;

public class FinishDeliveringOrderActivity extends BaseActivityWithChatBadge implements View.OnClickListener,
        IBaseMap,FinishDeliveringOrderContract.View {

    private ActivityFinishDeliveringOrderBinding binding;
    /**
     * Created in `onCreate` only after the views and listeners are set up, because its callbacks
     * touch the binding.
     */
    FinishDeliveringOrderContract.Presenter presenter;
    /**
     * Interval given to `setSafeOnClickListener` for the verify-identity button.
     */
    private final int CLICK_INTERVAL = 1500;


    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId,OrderTypes.DELIVERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFinishDeliveringOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.DELIVERING_NAVIGATION_TITLE), R.menu.menu_order_summary);
        PoolDeliveriesUtils.setupToolbar(this, toolBar);

        // The verification info for this order is stored before `VerifyIdentityActivity` starts,
        // then this screen finishes so it is not left in the back stack. The lambda returns
        // `Unit.INSTANCE` because the listener is a Kotlin function type.
        ViewExtKt.setSafeOnClickListener(binding.verifyIdentityButton, CLICK_INTERVAL, view -> {
            VerifyingIdentityActivity.OrderVerificationInfo.appendOrderVerificationInfo(this,
                    new VerifyingIdentityActivity.OrderVerificationInfo(orderId));
            Intent intent = new Intent(this, VerifyIdentityActivity.class);
            intent.putExtra("order_id", this.orderId);

            startActivity(intent);
            finish();

            return Unit.INSTANCE;
        });

        // Links the bottom sheet to the fab, so that `expandFab` and `contractFab` act on this
        // pair.
        binding.bottomSheetLayout.setFab(binding.fab);
        binding.fab.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.finishTheTripButton.setOnClickListener(this);
        binding.relativeLayoutContinue.setOnClickListener(this);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,
                        FinishDeliveringOrderFragment.newInstance(orderId))
                .commit();

        // Everything except the progress bar is hidden until the presenter calls one of the show
        // methods.
        hideUI();

        DomainModuleInjector domainModuleInjector = Injection.getDomainModuleInjector();
        presenter = new FinishDeliveringOrderPresenter(this, new AsyncTaskManager(this),
                domainModuleInjector.providesGetOrderUUIDUseCase());


        // `orderId` is converted to a String for the presenter, which also received the
        // get-order-UUID use case above.
        presenter.onLoad(String.valueOf(orderId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab:
            // The fab and the footer both expand the bottom sheet.
            case R.id.footerLayout: {
                    binding.bottomSheetLayout.expandFab();
                break;
            }
            case R.id.finish_the_trip_button: {
                // The presenter takes over the finish request; this screen only starts it.
                presenter.finishDeliveringOrderRequest(orderId);
                break;
            }
            case R.id.relativeLayout_continue: {
                // Opens sampling for this order and closes this screen.
                SamplingsActivity.launch(this, orderId);
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Required by an implemented interface. Fab clicks are handled in `onClick` instead, so this
     * stays empty.
     */
    @Override
    public void onFabClicked() {

    }

    @Override
    public void showVerifyIdentityButton(boolean showVerification) {
        // Shows only the verify-identity layout. It calls `super.showUI` rather than this class's
        // `showUI`, because the override would make the fab, bottom sheet and footer visible
        // again.
        if (showVerification) {
            binding.progressBarContainer.progressBar.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            binding.verifyIdentityLayout.setVisibility(View.VISIBLE);
            binding.fab.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
            binding.bottomSheetLayout.setVisibility(View.GONE);
            super.showUI();
        } else {
            // When no verification is needed, the default layout with the fab and sheet is shown.
            showUI();
        }
    }

    @Override
    public void showContinueButton(boolean showButton) {
        // Same pattern as the verification layout, but this one shows the continue row. It also
        // skips this class's `showUI` so the fab, sheet and footer stay hidden.
        if (showButton) {
            binding.progressBarContainer.progressBar.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            binding.verifyIdentityLayout.setVisibility(View.GONE);
            binding.fab.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
            binding.bottomSheetLayout.setVisibility(View.GONE);
            binding.relativeLayoutContinue.setVisibility(View.VISIBLE);
            super.showUI();
        } else {
            showUI();
        }
    }

    @Override
    public void hideUI() {
        super.hideUI();
        // The sheet is collapsed before it is hidden, so it reappears collapsed.
        binding.bottomSheetLayout.contractFab();
        binding.fab.setVisibility(View.GONE);
        binding.bottomSheetLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
        binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeView() {
        // Sends the position to the service, resets the stored pool delivery position to -1, and
        // returns `RESULT_OK` to the caller before finishing.
        sendPositionToService();
        Utils.storeValueInPreferences(this, "pool_delivery_position", -1);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void presentError(UserError error) {
        showError(error);
    }

    @Override
    public void showNetworkError(){
        DialogUtils.showNoConnectionDialog(this);
    }
    @Override
    public void showUI(){
        // Restores the default layout: the sheet collapsed, the progress bar hidden, and the
        // container, fab, sheet and footer visible.
        super.showUI();
        binding.bottomSheetLayout.contractFab();
        binding.progressBarContainer.progressBar.setVisibility(View.GONE);
        binding.container.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(View.VISIBLE);
        binding.bottomSheetLayout.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
    }
}
