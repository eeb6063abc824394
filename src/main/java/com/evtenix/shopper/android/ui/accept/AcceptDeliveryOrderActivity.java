/*
 * Shows a delivery order offer with its store on a map and lets the shopper accept or reject it,
 * either as a normal screen or, when the "modalMode" extra is true, inside an AlertDialog that
 * holds the same layout. onCreate builds the views, hides everything behind a progress bar and
 * asks the presenter to retrieve the order; the presenter reports back through the contract
 * callbacks such as setOrderBranchData, syncMap and showMultiplier. Once the map is ready and fine
 * location permission is granted, updateMap fills in the branch details and marker, and showUI
 * reveals the content. Accept and reject requests go through the presenter, whose start, success
 * and failure callbacks switch between hideUI and showUI. isAcceptingOrder keeps the reject button
 * from fading back in while an accept is in progress.
 */
package com.evtenix.shopper.android.ui.accept;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.core.app.ActivityCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.asynctasks.UpdateOrderStatusTask;
import com.evtenix.shopper.android.databinding.ActivityAcceptDeliveryOrderBinding;
import com.evtenix.shopper.android.entity.responses.order.AcceptingFlowOrderEntity;
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.orders.background.model.OrderModel;
import com.evtenix.shopper.android.ui.start.NoGpsActivity;
import com.evtenix.shopper.android.ui.views.MyBottomSheetLayout;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.MutiplierExtKt;
import com.evtenix.shopper.android.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Objects;

public class AcceptDeliveryOrderActivity extends BaseActivityWithChatBadge
        implements View.OnClickListener, AcceptDeliveryContract.View, OnMapReadyCallback {

    private ActivityAcceptDeliveryOrderBinding binding;
    /**
     * Stays empty until setOrderBranchData stores the order's UUID; acceptOrder sends whatever
     * value it holds at that moment.
     */
    String orderUUID = "";
    private String storeName;
    private String storeAddress;
    private String storeImageUrl;
    /**
     * With storeLongitude, a value of -1 in either coordinate makes updateMap skip the marker and
     * the camera move.
     */
    private double storeLatitude;
    private double storeLongitude;
    /**
     * Taken from the "order_is_rejectable" extra; when false, the reject button stays GONE in
     * showUI and both fade animations return at once.
     */
    private boolean isRejectable;
    private GoogleMap googleMap;
    /**
     * Set in onAcceptStarted and cleared in onAcceptFailed and onDetermineLocationFailed; while
     * true, showRejectButton does nothing.
     */
    private boolean isAcceptingOrder = false;
    private boolean modalMode = false;
    private AcceptDeliveryContract.Presenter acceptPresenter;
    /**
     * Created only in modal mode, so it stays null on the normal screen and every use of it is
     * null-checked.
     */
    private AlertDialog acceptDeliveryOrderDialog = null;

    /* Lifecycle Methods */
    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.DELIVERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent startingIntent = getIntent();

        // Modal mode decides how the layout is hosted, whether the toolbar is shown, and whether
        // an accepted order runs the status update or just closes the dialog.
        modalMode = startingIntent.getBooleanExtra("modalMode", false);
        if (modalMode) {
            binding = ActivityAcceptDeliveryOrderBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            AlertDialog.Builder acceptDeliveryOrderDialogBuilder = new AlertDialog.Builder(this);
            // In modal mode the root view is detached from the activity content before it is
            // given to the dialog builder, so the dialog is what holds and shows the layout.
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
            acceptDeliveryOrderDialogBuilder.setView(binding.getRoot());
            acceptDeliveryOrderDialog = acceptDeliveryOrderDialogBuilder.create();

            // The dialog has no action bar, so the toolbar is hidden and the title's margins are
            // set to zero.
            binding.toolbarActionbar.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.layoutTitle.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            binding.layoutTitle.setLayoutParams(params);
        } else {
            // The theme is set before inflating so that the inflated views pick it up.
            setTheme(R.style.AppTheme);
            binding = ActivityAcceptDeliveryOrderBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            setUpToolbarAndTitleAndHome(getString(R.string.ACCEPT_DELIVERY_NAVIGATION_TITLE), R.menu.menu_order_summary);
        }

        binding.acceptButton.setOnClickListener(v -> acceptOrder());
        binding.rejectButton.setOnClickListener(v -> rejectOrder());

        // The saved state is handed to the MapView here; onResume and onPause forward the matching
        // lifecycle calls to it.
        safeOnCreateForMap(binding.mapAcceptDelivery, savedInstanceState);

        acceptPresenter = AcceptDeliveryContract.Presenter.Companion.createPresenter(this);
        isRejectable = getIntent().getBooleanExtra("order_is_rejectable", false);
        binding.rejectButton.setVisibility(isRejectable ? View.VISIBLE : View.GONE);
        binding.bottomSheetLayout.setFab(binding.fab);
        binding.footerLayout.setOnClickListener(this);

        // The screen starts with only the progress bar showing; showUI later reveals the content.
        hideUI();

        // Falls back to the inherited orderId when the intent has no "order_id" extra.
        String newOrderId = orderId;
        if (startingIntent.getExtras() != null &&
                startingIntent.getExtras().containsKey("order_id")) {
            newOrderId = startingIntent.getStringExtra("order_id");
        }

        // Both modes retrieve the order; modal mode also closes the notification that opened it
        // and shows the dialog unless it is already visible.
        if (modalMode) {
            searchOrder(newOrderId);
            closeNotification(startingIntent);
            if (acceptDeliveryOrderDialog != null && !acceptDeliveryOrderDialog.isShowing())
                acceptDeliveryOrderDialog.show();
        } else {
            searchOrder(newOrderId);
        }

        acceptPresenter.onCreateView(newOrderId, OrderTypes.DELIVERY, modalMode);

        // The reject button fades back in when the sheet contracts and fades out when it expands,
        // so it never overlaps the expanded sheet.
        binding.bottomSheetLayout.setOnStatusChangedListener(new MyBottomSheetLayout.onStatusChanged() {

            @Override
            public void onContracted() {
                showRejectButton();
            }

            @Override
            public void onExpanded() {
                hideRejectButton();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.mapAcceptDelivery != null) {
            binding.mapAcceptDelivery.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (binding.mapAcceptDelivery != null) {
            binding.mapAcceptDelivery.onPause();
        }
        super.onPause();
    }

    /* Animation Methods */
    private void hideRejectButton() {
        if (!isRejectable) {
            return;
        }
        // The button fades to alpha 0 over 250 ms and ends INVISIBLE, which keeps its layout space
        // but stops it from taking taps.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.rejectButton, View.ALPHA, 0);
        alpha.setDuration(250);
        alpha.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                binding.rejectButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.rejectButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.setInterpolator(new OvershootInterpolator());
        alpha.start();
    }

    private void showRejectButton() {
        // Skips the fade-in during an accept, so the button cannot reappear when the sheet
        // contracts after the shopper has tapped accept.
        if (!isRejectable || isAcceptingOrder) {
            return;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.rejectButton, View.ALPHA, 1);
        alpha.setDuration(250);
        // The 150 ms delay lets the sheet start contracting before the button comes back.
        alpha.setStartDelay(150);
        alpha.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The button is made visible first because hideRejectButton leaves it INVISIBLE,
                // and an alpha change alone would not show it.
                binding.rejectButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        alpha.setInterpolator(new OvershootInterpolator());
        alpha.start();
    }

    /* Accepting/rejecting order methods */
    private void acceptOrder() {
        // The UUID set by setOrderBranchData goes with the id; if the order data has not arrived
        // yet, the empty initial value is sent.
        acceptPresenter.acceptOrder(orderId, OrderTypes.DELIVERY, orderUUID);
    }

    private void rejectOrder() {
        // No dialog is shown once the activity is finishing; only the positive option calls the
        // presenter, and cancel only closes the dialog.
        if (!isFinishing()) {
            DialogUtils.Builder builder = new DialogUtils.Builder(this);
            builder.title(getString(R.string.REJECT_ORDER_ALERT_TITLE))
                    .message(getString(R.string.REJECT_ORDER_ALERT_MESSAGE))
                    .positiveListener((dialog, which) ->
                            acceptPresenter.rejectOrder(orderId, OrderTypes.DELIVERY)
                    )
                    .negativeColor(ActivityCompat.getColor(this, R.color.dialog_negative_option))
                    .positiveColor(ActivityCompat.getColor(this, R.color.primaryColor))
                    .positiveText(getString(R.string.REJECT_ORDER_OPTION_OK))
                    .negativeText(getString(android.R.string.cancel))
                    .show();

        }
    }

    /* Interactions methods */
    @Override
    public void onClick(View view) {
        // The fab and line ids are matched by id; the footer is matched by reference in the
        // default branch, and all three expand the sheet.
        switch (view.getId()) {
            case R.id.fab:
            case R.id.line:
                binding.bottomSheetLayout.expandFab();
                break;
            default:
                if (view == binding.footerLayout) {
                    binding.bottomSheetLayout.expandFab();
                }
                break;
        }
    }

    private void searchOrder(String orderId) {
        acceptPresenter.retrieveOrder(orderId);
    }

    /* Contract Methods */
    @Override
    public void setOrderBranchData(OrderModel orderModel) {
        // These fields are read later by updateMap, and the UUID is read by acceptOrder.
        storeName = orderModel.getBranch().getBranchName();
        storeAddress = orderModel.getBranch().getAddress();
        storeImageUrl = orderModel.getBranch().getImageUrl();
        storeLatitude = orderModel.getBranch().getLatitude();
        storeLongitude = orderModel.getBranch().getLongitude();
        orderUUID = orderModel.getUUID();
    }

    @Override
    public void syncMap() {
        // The map is only requested when the Play Services check passes; otherwise onMapReady
        // never runs, and neither does its call to showUI.
        if (Utils.checkPlayServices(this)) {
            binding.mapAcceptDelivery.getMapAsync(this);
        }
    }

    @Override
    public void presentError(UserError error) {
        showError(error);
    }

    @Override
    public void showMultiplier(String multiplier) {
        // Builds the styled label from the localized "multiplier" text plus the value, then shows
        // the label and its divider, which stay hidden otherwise.
        SpannableStringBuilder multiplierSpannable = MutiplierExtKt.applySpannable(
                getString(R.string.MULTIPLIER_LABEL),
                multiplier
        );
        binding.tvMultiplier.setText(multiplierSpannable);
        binding.tvMultiplier.setVisibility(View.VISIBLE);
        binding.divMultiplier.setVisibility(View.VISIBLE);
    }

    /**
     * Used only on the normal screen: it runs a status update task with the accepted order's
     * delivery status. When the task is done, it sends the position and closes the activity. A
     * null delivery status throws a NullPointerException from requireNonNull before the task is
     * created.
     */
    private void processOrderDetail(String orderId, OrderTypes orderType, DeliveryAcceptedDetails success) {
        AcceptingFlowOrderEntity acceptingFlowOrderEntity = success.getAcceptingFlowOrder();
        UpdateOrderStatusTask updateOrderStatusTask = new UpdateOrderStatusTask(
                () -> {
                    sendPositionToService();
                    finish();
                },
                Objects.requireNonNull(acceptingFlowOrderEntity.getDeliveryStatus()),
                orderType,
                Injection.getShopperPreferences(),
                Injection.getContentResolverWrapper()
        );
        updateOrderStatusTask.execute(orderId);
    }

    /* Utility methods */
    private void updateMap() {
        // Clearing the map first keeps a repeated call from stacking a second marker.
        this.googleMap.clear();
        binding.textBranchName.setText(storeName);
        binding.textBranchAddress.setText(storeAddress);
        ImageLoader.with(this)
                .load(storeImageUrl)
                .into(binding.imageBranch);
        if (storeLatitude != -1 && storeLongitude != -1) {
            LatLng storePosition = new LatLng(storeLatitude, storeLongitude);
            this.googleMap.addMarker(
                    new MarkerOptions()
                            .position(storePosition)
                            .title(storeName)
            );
            // The bounds hold a single point, so their center is the store itself, and the camera
            // centers on it at zoom 13, facing north with no tilt.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(storePosition);
            LatLngBounds bounds = builder.build();
            LatLng center = bounds.getCenter();
            CameraPosition camPos = new CameraPosition.Builder()
                    .target(center)
                    .zoom(13)
                    .bearing(0)
                    .tilt(0)
                    .build();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(camPos);
            this.googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Hide UI when it is necessary
     */
    @Override
    public void hideUI() {
        super.hideUI();
        // The sheet is contracted before it is hidden, so it reappears contracted in showUI.
        binding.bottomSheetLayout.contractFab();
        binding.fab.setVisibility(View.GONE);
        binding.rejectButton.setVisibility(View.GONE);
        binding.bottomSheetLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.mapAcceptDelivery.setVisibility(View.GONE);
    }

    /**
     * Show UI when it is necessary
     */
    @Override
    public void showUI() {
        super.showUI();
        binding.bottomSheetLayout.contractFab();
        binding.fab.setVisibility(View.VISIBLE);
        // The reject button comes back only for rejectable orders, matching the visibility set in
        // onCreate.
        binding.rejectButton.setVisibility(isRejectable ? View.VISIBLE : View.GONE);
        binding.bottomSheetLayout.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.mapAcceptDelivery.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRejectStarted() {
        hideUI();
    }

    @Override
    public void onRejectSuccess() {
        finish();
    }

    @Override
    public void onAcceptStarted() {
        // The flag is raised before hiding, so a sheet contraction during the request cannot bring
        // the reject button back.
        isAcceptingOrder = true;
        hideUI();
    }

    @Override
    public void onAcceptDeliverySuccess(String orderId, OrderTypes orderType, DeliveryAcceptedDetails details) {
        // In modal mode the activity closes only if the dialog is still showing, and no status
        // update runs; on the normal screen, processOrderDetail closes the activity once its task
        // finishes.
        if (modalMode) {
            if (acceptDeliveryOrderDialog != null && acceptDeliveryOrderDialog.isShowing()) {
                acceptDeliveryOrderDialog.dismiss();
                finish();
            }
        } else {
            processOrderDetail(orderId, orderType, details);
        }
    }

    @Override
    public void onDetermineLocationFailed() {
        // The flag is cleared so the reject button can fade in again, and then the user is sent to
        // the screen about the missing location.
        isAcceptingOrder = false;
        showUI();
        startActivity(new Intent(this, NoGpsActivity.class));
    }

    @Override
    public void onAcceptFailed() {
        isAcceptingOrder = false;
        showUI();
    }

    @Override
    public void onAcceptMockLocation() {
        // Unlike onAcceptFailed, this leaves isAcceptingOrder unchanged before showing the UI and
        // asking the user to turn off mock locations.
        showUI();
        showDisableMockLocationDialog();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Without fine location permission, the map is stored but not filled, and this method does
        // not call showUI.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.googleMap.setMyLocationEnabled(true);
            // After a 250 ms delay on the main thread's Handler, the branch data and marker are
            // drawn and the content replaces the progress bar.
            new Handler().postDelayed(() -> {
                updateMap();
                showUI();
            }, 250);
        }
    }

    @Override
    public void showPickingOrderHelpAndMore() {
        // Joins the help text and the "more info" text with a single space.
        String helpAndMorePickingOrder =
                String.format(
                        "%s %s",
                        getString(R.string.ACCEPT_DELIVERY_ORDER_HELP),
                        getString(R.string.ACCEPT_DELIVERY_ORDER_HELP_MORE_INFO)
                );
        binding.tvDeliveryOrderHelp.setText(helpAndMorePickingOrder);
    }
}
