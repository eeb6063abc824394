/*
 * Shared accept and reject logic for order screens, reporting each step to an IAcceptOrder view.
 * Reject tells the view it started, sends the REST call, and reports success through
 * onRejectSuccess. Accept tells the view it started, then asks the location service for the
 * current position. A found location goes to the subclass's acceptOrderRequest. A fake location, a
 * failed lookup or a missing service each end in a view callback.
 */
package com.evtenix.shopper.android.ui.accept;

import android.location.Location;

import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.gps.CurrentLocationListener;
import com.evtenix.shopper.android.gps.LocationReporter;
import com.evtenix.shopper.android.gps.LocationService;
import com.evtenix.shopper.android.network.OrderCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.ui.base.BasePresenter;

import retrofit.client.Response;

public abstract class AcceptPresenter extends BasePresenter {

    IAcceptOrder mView;

    public interface IAcceptOrder {
        void onRejectStarted();

        void onRejectSuccess();

        void onAcceptStarted();

        void onAcceptFailed();

        void onAcceptMockLocation();

        void onDetermineLocationFailed();
    }

    AcceptPresenter(IAcceptOrder view) {
        this.mView = view;
    }

    public void rejectOrder(String orderId, OrderTypes orderType) {
        // The view is told first so it can hide its UI before the network call goes out.
        mView.onRejectStarted();

        // Only the success path is handled here; the callback is also given the view.
        RestApi.rejectOrder(orderId, orderType, null, new OrderCallback<SimpleResponse>(mView) {
            @Override
            public void success(SimpleResponse success, Response response) {
                mView.onRejectSuccess();
            }
        });
    }

    public void acceptOrder(@Deprecated String orderId, OrderTypes orderType, final String orderUUID) {
        // The view is told before the location lookup, so even a lookup that fails at once follows
        // a started call.
        mView.onAcceptStarted();
        checkLastGpsPosition(orderId, orderType, orderUUID);
    }

    private void checkLastGpsPosition(String orderId, OrderTypes orderType, final String orderUUID) {
        // The service can be null; in that case the accept fails straight away with
        // onDetermineLocationFailed.
        LocationService service = LocationReporter.getInstance().getLocationService();

        if (service != null) {
            // The label joins "Accepting " and the order UUID; each result of the lookup goes to
            // exactly one view or subclass call.
            service.getCurrentLocation("Accepting " + orderUUID, new CurrentLocationListener() {
                @Override
                public void onLocationFound(Location location) {
                    // The actual accept request is left to the subclass, along with the location
                    // just found.
                    acceptOrderRequest(orderId, orderUUID, orderType, location);
                }

                @Override
                public void onLocationFakeFound() {

                    mView.onAcceptMockLocation();

                }

                @Override
                public void onLocationFailed() {
                    mView.onDetermineLocationFailed();
                }
            });
        } else {
            mView.onDetermineLocationFailed();
        }
    }

    protected abstract void acceptOrderRequest(final String orderId, final String orderUUID, OrderTypes orderType, Location location);
}
