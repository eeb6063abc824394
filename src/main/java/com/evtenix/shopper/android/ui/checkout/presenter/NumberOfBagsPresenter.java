/*
 * Drives the checkout bags screen. It loads the order's bags through the Repository, which calls
 * back into handleBagList, saves quantity edits, and tells the view whether the order has the gift
 * option. Checkout sums the stored receipt totals, clears product issues, logs the attempt and
 * sends the bags, but only for massive orders. On success it updates the order status
 * asynchronously, processes receipt photos and fetches the order summary to choose between the
 * transfer screen and unsubscribing. Every view call is guarded by isViewAttached because network
 * and task callbacks can arrive after the view has detached.
 */
package com.evtenix.shopper.android.ui.checkout.presenter;

import android.database.Cursor;

import com.mimerix.shoppers.android.analytic.Tracker;
import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource;
import com.evtenix.shopper.android.entity.requests.BagRequest;
import com.evtenix.shopper.android.entity.responses.Bag;
import com.evtenix.shopper.android.entity.responses.OrderBag;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.injection.AsyncTaskManager;
import com.evtenix.shopper.android.injection.OrderRepository;
import com.evtenix.shopper.android.injection.Repository;
import com.evtenix.shopper.android.network.OrderCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.HTTPUserErrorContainer;
import com.evtenix.shopper.android.network.error.UserErrorContainer;
import com.evtenix.shopper.android.ui.base.BasePresenter;
import com.evtenix.shopper.android.ui.checkout.contract.NumberOfBagsContract;
import com.evtenix.shopper.android.utils.OrderLogger;
import com.evtenix.shopper.logic.usecase.SynchronousUseCase;
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase;
import com.evtenix.shopper.logic.usecase.product.LogProductsUseCase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NumberOfBagsPresenter extends BasePresenter<NumberOfBagsContract.View>
        implements NumberOfBagsContract.Presenter, Repository.BagsHandler {

    private final AsyncTaskManager asyncTaskManager;
    private final SynchronousUseCase<Unit, LogProductsUseCase.Params> logProductUseCase;
    /**
     * Used only when checkout fails with the pending-sync code.
     */
    private Tracker tracker;
    /**
     * Turns the local order id into the UUID that the checkout and order summary calls require.
     */
    private final GetOrderUUIDUseCase getOrderUUIDUseCase;

    public NumberOfBagsPresenter(NumberOfBagsContract.View view,
                                 AsyncTaskManager asyncTaskManager,
                                 SynchronousUseCase<Unit, LogProductsUseCase.Params> logProductUseCase,
                                 Tracker tracker,
                                 GetOrderUUIDUseCase getOrderUUIDUseCase) {
        // The view is attached before anything else so that getView and isViewAttached work in
        // every later callback.
        attachView(view);
        this.asyncTaskManager = asyncTaskManager;
        this.logProductUseCase = logProductUseCase;
        this.tracker = tracker;
        this.getOrderUUIDUseCase = getOrderUUIDUseCase;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void performCheckout(String orderId, boolean isMassiveOrder) {
        // Bags are only sent along with the checkout for massive orders
        List<BagRequest> bagList = isMassiveOrder
                ? Repository.getInstance().getBagRequestList(orderId)
                : new ArrayList<>();
        performCheckout(orderId, bagList);
    }

    private void performCheckout(String orderId, List<BagRequest> bagList) {
        // The UUID is resolved once and captured by all nested callbacks: checkout, summary lookup
        // and unsubscribe.
        String orderUuid = getOrderUUIDUseCase.execute(orderId);
        // The total is computed before the request from the saved receipts; for example, receipts
        // of 12.5 and 7.5 send 20.0, and an order with no receipts sends 0.
        final float orderTotal = updateOrderTotal(orderId);

        // Product issues are deleted before the request is sent, so they are gone whether checkout
        // succeeds or fails.
        Repository.getInstance().deleteOrderProductIssues(orderId);
        OrderLogger.pickingFinishedAttempt(orderId);

        OrderInstructionDataSource.checkout(orderUuid,
                orderTotal,
                bagList,
                new OrderCallback<SimpleResponse>(
                        getView()
                ) {
                    @Override
                    public void success(SimpleResponse simpleResponse, Response response) {
                        // The bag list is read only after the server accepts checkout and is
                        // handed to the status update task. The lambda holds the follow-up steps.
                        List<OrderBag> orderBagList = Repository.getInstance().getOrderBagList(orderId);
                        asyncTaskManager.executeUpdateOrderStatusTask(orderId, orderBagList, () -> {
                            // Only the result and position calls depend on the view; receipt
                            // processing and the summary check still run when the view is
                            // detached.
                            if (isViewAttached()) {
                                getView().setResultOK();
                                getView().sendPositionToService();
                            }

                            processReceiptPhotos(orderId);

                            /**
                             * Verify if the order was really transferred to an shopper
                             */
                            RestApi.getOrderSummary(orderUuid, new OrderCallback<OrderResponse>(getView()) {
                                @Override
                                public void success(OrderResponse orderResponse, Response response) {
                                    /**
                                     * if the picker is the same as the driver,
                                     * it means it was not transferred, in this case continue normally.
                                     */
                                    if (orderResponse.getDriver() == null|| orderResponse.getDriver().getId() != orderResponse.getPicker().getId()) {
                                        /**
                                         * If the picker is not the same as the driver,
                                         * it means it was transferred, proceed to the order transfer
                                         * confirmation.
                                         */
                                        if (isViewAttached()) {
                                            getView().startOrderTransferActivity(orderResponse);
                                        }
                                    } else {
                                        if (isViewAttached()) {
                                            getView().unsubscribeToOrder(orderUuid);
                                        }
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error){
                                    // A failed summary lookup is handled like the not-transferred
                                    // case, by unsubscribing from the order.
                                    if (isViewAttached()) {
                                        getView().unsubscribeToOrder(orderUuid);
                                    }
                                }
                            });
                        });
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Only HTTP errors carry a code, so every other error type goes straight
                        // to the default handling.
                        final UserErrorContainer userError = ErrorFactory.make(error);
                        if (userError instanceof HTTPUserErrorContainer) {
                            String errorCode = ((HTTPUserErrorContainer) userError).getCode();
                            // A pending-sync response replaces the default error handling. It
                            // records the unsynced products through the tracker and the log use
                            // case, then restores the hidden UI and shows the sync error.
                            if ("PENDING_SYNC".equals(errorCode)) {
                                tracker.trackProductsNotSynched(orderId);
                                logProductUseCase.execute(new LogProductsUseCase.Params(orderId, "not synched products"));

                                if (isViewAttached()) {
                                    getView().showUI();
                                    getView().showSyncError(userError.getUserError());
                                }
                            } else {
                                // This is OrderCallback's standard failure handling for the view
                                // passed to its constructor.
                                super.failure(error);
                            }
                        } else {
                            super.failure(error);
                        }

                        // The double-click guard is reset on every failure path so the user can
                        // press checkout again.
                        if (isViewAttached()) {
                            getView().setIsDoubleClickFalse();
                        }

                    }
                });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadBags(String orderId) {
        if (isViewAttached()) {
            // The UI stays hidden until handleBagList receives the Repository result and shows it
            // again.
            getView().hideUI();
        }

        // This presenter is passed as the BagsHandler, so the result arrives in handleBagList.
        Repository.getInstance().retrieveBagsByOrderId(orderId, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateBagQuantity(Bag bag) {
        // The change is written straight to the Repository; the view is not refreshed here.
        Repository.getInstance().updateBag(bag);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadCapabilities(String orderId) {
        // The view uses this flag to set the text of its no-bags checkbox.
        boolean hasGiftOptionEnabled = OrderRepository.getInstance().isGiftOrder(orderId);
        if (isViewAttached()) {
            getView().setNoBagsCheckedTextView(hasGiftOptionEnabled);
        }
    }

    private void processReceiptPhotos(String orderId) {
        // Each receipt row's processed column picks its action. At 0 an update task is queued by
        // receipt id. At 1 a delete task is queued by idempotency key and the local image file is
        // removed. Any other value is skipped.
        Cursor receiptPhotos = Repository.getInstance().getReceiptByOrderId(orderId);
        try {
            if (receiptPhotos != null) {
                while (receiptPhotos.moveToNext()) {
                    int processed = receiptPhotos.getInt(receiptPhotos.getColumnIndex
                            ("processed"));
                    if (processed == 0) {
                        String receiptId = receiptPhotos.getString
                                (receiptPhotos.getColumnIndex("receipt_id"));
                        asyncTaskManager.executeReceiptsUpdateTask(receiptId);
                    } else if (processed == 1) {
                        String idempotencyKey = receiptPhotos.getString(receiptPhotos.getColumnIndex
                                ("idempotency_key"));
                        String path = receiptPhotos.getString(
                                receiptPhotos.getColumnIndex("image_path"));
                        asyncTaskManager.executeReceiptDeleteTask(idempotencyKey, orderId);
                        new File(path).delete();
                    }
                }
            }
        } finally {
            if (receiptPhotos != null) {
                receiptPhotos.close();
            }
        }
    }

    private float updateOrderTotal(String orderId) {
        float amount = 0f;
        // The same receipt rows as processReceiptPhotos are read; each "total" is read as a double
        // and added to a float. A null or empty cursor gives 0.
        Cursor receiptPhotos = Repository.getInstance().getReceiptByOrderId(orderId);
        try {
            if (receiptPhotos != null && receiptPhotos.getCount() > 0) {
                while (receiptPhotos.moveToNext()) {
                    double total = receiptPhotos.getDouble(receiptPhotos.getColumnIndex
                            ("total"));
                    amount += total;
                }
            }
        } finally {
            if (receiptPhotos != null) {
                receiptPhotos.close();
            }
        }
        return amount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleBagList(List<Bag> data) {
        // The UI is shown even when the data is null so the screen does not stay hidden; the list
        // is only passed on when it is present.
        if (isViewAttached()) {
            getView().showUI();
            if (data != null)
                getView().showBagList(data);
        }
    }
}
