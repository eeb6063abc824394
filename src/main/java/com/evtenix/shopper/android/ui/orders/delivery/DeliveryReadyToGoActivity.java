/*
 * Hosts the ready-to-go screen for one delivery order and starts the trip when the fragment
 * reports a delivery click. It hides the UI and asks the location service for a current fix. It
 * sends that fix to `OrderInstructionDataSource.startDelivery`, and on success marks the order
 * `DELIVERY_ON_THE_WAY`, both through `UpdateOrderStatusTask` and by a direct update of the local
 * order row. It then moves on to `DeliveringOrderActivity` and closes itself. A missing service or
 * failed fix leads to `NoGpsActivity`, a mock fix to a warning dialog, and a server failure back
 * to the visible UI. `orderId` is inherited from the base activity.
 */
package com.evtenix.shopper.android.ui.orders.delivery;

import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.WindowManager;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.asynctasks.UpdateOrderStatusTask;
import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource;
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.fragments.DeliveryReadyToGoFragment;
import com.evtenix.shopper.android.gps.CurrentLocationListener;
import com.evtenix.shopper.android.gps.LocationReporter;
import com.evtenix.shopper.android.gps.LocationService;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.OrderCallback;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.orders.delivery.deliveringorder.view.DeliveringOrderActivity;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.ui.start.NoGpsActivity;
import com.evtenix.shopper.android.ui.views.LoadableUI;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeliveryReadyToGoActivity extends BaseActivityWithChatBadge implements DeliveryReadyToGoFragment.DeliveryReadyToGoInterface,
        LoadableUI {

    /**
     * Kept so the click handler can hide it and so it can be handed to the `OrderCallback` for the
     * start-delivery request.
     */
    private DeliveryReadyToGoFragment fragment;

    @Override
    protected void openOrderSummary(final String orderId) {
        // The summary is always opened with the delivery order type for this screen.
        startOrderSummaryActivity(orderId, OrderTypes.DELIVERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_to_go);
        setUpToolbarAndTitleAndHome(getString(R.string.DELIVERING_NAVIGATION_TITLE), R.menu.menu_order_summary);
        // Keeps the soft keyboard hidden whenever this window gets focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        PoolDeliveriesUtils.setupToolbar(this, toolBar);
        fragment = DeliveryReadyToGoFragment.newInstance(orderId);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 100 also closes this screen; any other result leaves it
        // open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }

    @Override
    public void onDeliveryClicked(String orderId) {
        // The fragment is hidden here, and `checkLastGpsPosition` then hides the activity's own UI
        // before the location lookup starts.
        fragment.hideUI();
        checkLastGpsPosition(orderId);
    }

    /**
     * The uuid passed in is sent to the server, while the status task and the local row update
     * below use the activity's `orderId` field.
     */
    private void checkLastGpsPosition(final String uuid) {
        hideUI();
        // A null location service is handled like a failed fix: the UI is restored and the no-GPS
        // screen opens.
        LocationService service = LocationReporter.getInstance().getLocationService();

        if (service != null) {
            // The first argument is a label that embeds the order uuid.
            service.getCurrentLocation("Arriving destination " + uuid, new CurrentLocationListener() {
                        @Override
                        public void onLocationFound(Location bestLocation) {

                            // Sends the fix's latitude, longitude and accuracy along with the
                            // uuid.
                            OrderInstructionDataSource.startDelivery(uuid,
                                    bestLocation.getLatitude(),
                                    bestLocation.getLongitude(),
                                    bestLocation.getAccuracy(),
                                    new OrderCallback<DeliveryAcceptedDetails>(fragment) {
                                        @Override
                                        public void success(DeliveryAcceptedDetails orderInstructionResponse, Response response) {

                                            // Runs the status change to `DELIVERY_ON_THE_WAY` in
                                            // the background for `orderId`, with null as its first
                                            // argument.
                                            new UpdateOrderStatusTask(null, OrderStatuses.DELIVERY_ON_THE_WAY, OrderTypes.DELIVERY,
                                                    Injection.getShopperPreferences(), Injection.getContentResolverWrapper()).execute(orderId);

                                            // The local order row is also updated right away. It
                                            // stores the enum name in `delivery_status` for the
                                            // row whose `id` equals `orderId`, independent of the
                                            // async task above.
                                            ContentValues values = new ContentValues();
                                            values.put("delivery_status", OrderStatuses.DELIVERY_ON_THE_WAY.name());
                                            String selection = "id = ?";
                                            String[] selectionArgs = {String.valueOf(orderId)};
                                            getContentResolver().update(Order.CONTENT_URI, values, selection, selectionArgs);
                                            // If the animated transition throws, the plain
                                            // transition is used instead; both variants finish
                                            // this activity.
                                            try {
                                                goToDeliveringOrderActivityWithAnimation();
                                            } catch (Exception e) {
                                                goToDeliveringOrderActivity();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // The base callback's failure handling runs first,
                                            // then the UI is shown again so the user can retry.
                                            super.failure(error);
                                            showUI();
                                        }
                                    });
                        }

                        @Override
                        public void onLocationFakeFound() {
                            showUI();
                            showDisableMockLocationDialog();
                        }

                        @Override
                        public void onLocationFailed() {
                            showUI();
                            goToNoGpsActivity();
                        }
                    }
            );
        } else {
            showUI();
            goToNoGpsActivity();
        }
    }


    public void goToNoGpsActivity() {
        Intent intent = new Intent(this, NoGpsActivity.class);
        startActivity(intent);
    }

    public void goToDeliveringOrderActivity() {
        Intent intent = new Intent(this, DeliveringOrderActivity.class)
                .putExtra("order_id", orderId);
        startActivity(intent);
        finish();
    }

    public void goToDeliveringOrderActivityWithAnimation() {

        // The enter and exit animation resources are passed to `makeCustomAnimation` in this order
        // and applied through the options bundle below.
        int startEnterAnimation = R.anim.fade_out;
        int startExitAnimation = R.anim.fade_in;
        ActivityOptions opts = ActivityOptions.makeCustomAnimation(this, startEnterAnimation, startExitAnimation);

        // The `useAnimation` extra is sent as false, next to the order id.
        Intent intent = new Intent(this, DeliveringOrderActivity.class)
                .putExtra("useAnimation", false)
                .putExtra("order_id", orderId);
        startActivity(intent, opts.toBundle());
        finish();
    }



    /**
     * Back only closes this screen and does not call the base implementation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
