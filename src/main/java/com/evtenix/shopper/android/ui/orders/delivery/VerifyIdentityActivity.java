/*
 * Hosts the identity-verification step of a delivery order and switches its footer between
 * finish-trip controls and a continue-to-samplings button. startVerification launches
 * VerifyingIdentityActivity for a result, and onActivityResult reads the per-order
 * OrderVerificationInfo it stored, marks it finished, saves it back and hands the date and
 * signature path to the presenter. The presenter, created and attached in onCreate before any
 * click handler can fire, calls back through the View methods (showFinishTripButton,
 * showContinueButton, hideUI, showUI, closeView and others). The verificationFinished flag stored
 * per order lets a relaunched screen skip straight to the footer query.
 */
package com.evtenix.shopper.android.ui.orders.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityVerifyIdentityBinding;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.ui.orders.delivery.verifyidentity.VerifyIdentityContract;
import com.evtenix.shopper.android.ui.orders.delivery.verifyidentity.VerifyIdentityFragment;
import com.evtenix.shopper.android.ui.sampling.view.SamplingsActivity;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.ViewExtKt;

public class VerifyIdentityActivity extends BaseActivityWithChatBadge
        implements VerifyIdentityFragment.StartVerification, VerifyIdentityContract.View {

    /**
     * Links startVerification to the matching branch in onActivityResult.
     */
    public static final int VERIFICATION_REQUEST_CODE = 101;

    VerifyIdentityContract.Presenter presenter;

    private ActivityVerifyIdentityBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, so the screen stays as it was.
        if (resultCode == RESULT_OK && requestCode == VERIFICATION_REQUEST_CODE) {
            VerifyingIdentityActivity.OrderVerificationInfo orderVerificationInfo =
                    VerifyingIdentityActivity.OrderVerificationInfo
                            .getOrderVerificationInfo(this, String.valueOf(orderId));

            // A null record, or one missing either the signature path or the date, is not marked
            // finished and nothing is sent to the presenter.
            if (orderVerificationInfo != null
                    && !orderVerificationInfo.signaturePath.isEmpty()
                    && !orderVerificationInfo.dateOnIdentification.isEmpty()) {

                // Saving the flag back lets onCreate, on a later launch for this order, ask for
                // samplings directly instead of zeroing the container margin.
                orderVerificationInfo.verificationFinished = true;
                VerifyingIdentityActivity.OrderVerificationInfo
                        .appendOrderVerificationInfo(this, orderVerificationInfo);

                presenter.hasOrderSamplings(orderId);
                // The fragment is swapped for a fresh instance for the same order after the stored
                // record has been updated.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, VerifyIdentityFragment.newInstance(orderId)).commit();

                presenter.storeIdentityResources(
                        orderVerificationInfo.dateOnIdentification,
                        orderVerificationInfo.signaturePath,
                        orderId);
            }
        }
    }

    /**
     * Converts 64 dp to pixels with the display density, e.g. 64 × 2.0 = 128 px, and writes it
     * into the container's margin params; both footer modes use it.
     */
    private void increaseBottomMarginOfFragmentContainer() {
        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) binding.container.getLayoutParams();
        clp.bottomMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 64.0f, getResources().getDisplayMetrics());
    }

    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.DELIVERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerifyIdentityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.VERIFICATION), R.menu.menu_order_summary);
        presenter = VerifyIdentityContract.Presenter.Companion.createPresenter(this);
        presenter.attachView(this);
        // The extra toolbar setup runs after the standard toolbar call and before the footer
        // listeners are wired.
        PoolDeliveriesUtils.setupToolbar(this, toolBar);
        binding.bottomSheetLayout.setFab(binding.fab);
        // The FAB and the footer both expand the same bottom sheet, which setFab has just tied to
        // the FAB.
        ViewExtKt.setSafeOnClickListener(binding.fab, view -> { binding.bottomSheetLayout.expandFab(); return null; });
        ViewExtKt.setSafeOnClickListener(binding.footerLayout, view -> { binding.bottomSheetLayout.expandFab(); return null; });
        // Continue hands the order to the samplings screen and closes this one, so Back does not
        // return here.
        ViewExtKt.setSafeOnClickListener(binding.relativeLayoutContinue, view -> {
            SamplingsActivity.launch(this, orderId);
            finish();
            return null;
        });
        ViewExtKt.setSafeOnClickListener(binding.finishTheTripButton, view -> {
            presenter.finishDeliveringOrderRequest(orderId);
            return null;
        });

        // Restores progress from an earlier verification of the same order.
        VerifyingIdentityActivity.OrderVerificationInfo orderVerificationInfo = VerifyingIdentityActivity
                .OrderVerificationInfo.getOrderVerificationInfo(this, orderId);

        if (orderVerificationInfo != null && orderVerificationInfo.verificationFinished) {
            presenter.hasOrderSamplings(orderId);
        } else {
            // Order not yet verified: no footer is chosen, so the container keeps no bottom
            // margin.
            ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) binding.container.getLayoutParams();
            clp.bottomMargin = 0;
        }

        // The fragment is added whatever the verification state.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.container, VerifyIdentityFragment.newInstance(orderId)).commit();
    }

    @Override
    public void showFinishTripButton() {
        binding.fab.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.bottomSheetLayout.setVisibility(View.VISIBLE);
        binding.relativeLayoutContinue.setVisibility(View.GONE);
        increaseBottomMarginOfFragmentContainer();
    }

    @Override
    public void showContinueButton() {
        binding.fab.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.bottomSheetLayout.setVisibility(View.GONE);
        binding.relativeLayoutContinue.setVisibility(View.VISIBLE);
        increaseBottomMarginOfFragmentContainer();
    }

    @Override
    public void removeOrderVerificationInfo() {
        // Drops the stored verification record for this order, keyed by the order id as a string.
        VerifyingIdentityActivity.OrderVerificationInfo
                .removeOrderVerificationInfo(this, String.valueOf(orderId));
    }

    @Override
    public void hideUI() {
        super.hideUI();
        // The bottom sheet is contracted before hiding so it is not left expanded when the UI
        // returns.
        binding.bottomSheetLayout.contractFab();
        // While loading, only the progress bar stays visible; the container and the footer views
        // are hidden.
        binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(View.GONE);
        binding.bottomSheetLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
    }

    @Override
    public void closeView() {
        // The position is sent before finish so it goes out while the activity is still alive.
        sendPositionToService();
        finish();
    }

    @Override
    public void showUI() {
        super.showUI();
        // Restores the container and the finish-trip footer views and hides the progress bar.
        binding.bottomSheetLayout.contractFab();
        binding.progressBarContainer.progressBar.setVisibility(View.GONE);
        binding.container.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(View.VISIBLE);
        binding.bottomSheetLayout.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void presentError(UserError e) {
        showError(e);
    }

    @Override
    public void showNetworkError() {
        DialogUtils.showNoConnectionDialog(this);
    }

    @Override
    public void startVerification() {
        Intent intent = new Intent(this, VerifyingIdentityActivity.class);
        // The order id travels under the "order_id" extra; the result comes back to
        // onActivityResult under VERIFICATION_REQUEST_CODE.
        intent.putExtra("order_id", orderId);
        startActivityForResult(intent, VERIFICATION_REQUEST_CODE);
    }
}
