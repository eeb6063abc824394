/*
 * Connects the go-to-branch view to the order repositories. getOrderSummary asks OrderRepository
 * and receives the result in onSuccess, which forwards it to updateInfo. onLocationFound resolves
 * the order's UUID, marks the delivery handoff as done with the given location, and then either
 * closes the view or restores it and shows an error. changeOrdersStatus goes through Repository,
 * and its result arrives in handleResult, which starts an order-status update task for a delivery
 * order. Every view call is guarded by isViewAttached.
 */
package com.evtenix.shopper.android.fragments;

import android.location.Location;

import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.AsyncTaskManager;
import com.evtenix.shopper.android.injection.OrderRepository;
import com.evtenix.shopper.android.injection.Repository;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.base.BasePresenter;
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase;

public class GoToBranchPresenter extends BasePresenter<GoToBranchContract.View> implements GoToBranchContract.Presenter, Repository.ChangeOrderStatusHandler, OrderRepository.LocalOrderSummaryHandler {
    private final AsyncTaskManager asyncTaskManager;
    private final GetOrderUUIDUseCase getOrderUUIDUseCase;

    GoToBranchPresenter(GoToBranchContract.View view,
                        AsyncTaskManager asyncTaskManager,
                        GetOrderUUIDUseCase getOrderUUIDUseCase) {
        // The view is attached at construction, so getView() can be used from the first call.
        attachView(view);
        this.asyncTaskManager = asyncTaskManager;
        this.getOrderUUIDUseCase = getOrderUUIDUseCase;
    }

    @Override
    public void changeOrdersStatus(String poolKey, OrderStatuses orderStatus) {
        Repository.getInstance().changeOrderStatus(poolKey, orderStatus, this);
    }

    @Override
    public void getOrderSummary(String orderId) {
        OrderRepository.getInstance().getOrderSummary(orderId, this);
    }

    @Override
    public void onLocationFound(String orderId, Location location) {
        // Hides the UI again, since the fragment has already done so, while the handoff request
        // runs.
        if (isViewAttached()) getView().hideUI();
        // The handoff request needs the order UUID, which the use case derives from the order id.
        String orderUuid = getOrderUUIDUseCase.execute(orderId);
        OrderRepository.getInstance().setDeliveryWaitingHandOffCompleted(orderUuid, location,
                new OrderRepository.DeliveryWaitingHandOffHandler() {
                    @Override
                    public void onHandOffSuccess() {
                        if (isViewAttached()) getView().closeView();
                    }

                    @Override
                    public void onHandOffError(UserError userError) {
                        if (isViewAttached()) {
                            getView().showUI();
                            // Network errors get the no-connection dialog; every other error type
                            // gets the generic error dialog with its message.
                            switch (userError.getType()) {
                                case NETWORK:
                                    getView().onNoConnectionError();
                                    break;
                                default:
                                    getView().showError(userError);
                            }
                        }
                    }
                }, getView());
    }

    @Override
    public void handleResult(OrderStatuses orderStatuses, String orderId) {
        // Uses the order id supplied by the repository callback and always marks the order type as
        // DELIVERY.
        asyncTaskManager.executeUpdateOrderStatusTask(orderId, orderStatuses, OrderTypes.DELIVERY, null);
    }

    @Override
    public void onSuccess(OrderResponse orderResponse) {
        if (isViewAttached()) getView().updateInfo(orderResponse);
    }
}
