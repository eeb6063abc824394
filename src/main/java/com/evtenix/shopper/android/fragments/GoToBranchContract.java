/*
 * Defines the view and presenter contract for the go-to-branch screen. The fragment asks the
 * presenter for the order summary and reports a found location. The presenter answers through
 * updateInfo, the show/hide calls, closeView and the error callbacks.
 */
package com.evtenix.shopper.android.fragments;

import android.location.Location;

import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.base.MvpPresenter;
import com.evtenix.shopper.android.ui.base.MvpView;

public interface GoToBranchContract {
    interface Presenter extends MvpPresenter<View> {
        /**
         * Keyed by the pool key rather than an order id.
         */
        void changeOrdersStatus(String poolKey, OrderStatuses orderStatus);

        void getOrderSummary(String orderId);

        /**
         * Called with the device position once the shopper confirms arrival at the branch.
         */
        void onLocationFound(String orderId, Location location);
    }

    interface View extends MvpView {
        void updateInfo(OrderResponse orderSummary);

        void hideUI();

        void showUI();

        void closeView();

        void onNoConnectionError();

        void showError(UserError error);
    }
}
