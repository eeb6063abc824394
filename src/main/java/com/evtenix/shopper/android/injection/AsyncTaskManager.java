package com.evtenix.shopper.android.injection;

import android.content.Context;

import com.evtenix.shopper.android.asynctasks.FinishDeliveryTask;
import com.evtenix.shopper.android.asynctasks.GetConsiderationsAndCapabilitieseTask;
import com.evtenix.shopper.android.asynctasks.OrdersInsertUpdateTask;
import com.evtenix.shopper.android.asynctasks.ReceiptsDeleteTask;
import com.evtenix.shopper.android.asynctasks.ReceiptsUpdateTask;
import com.evtenix.shopper.android.asynctasks.ShopperIssueDeleteTask;
import com.evtenix.shopper.android.asynctasks.UpdateOrderStatusTask;
import com.evtenix.shopper.android.entity.responses.OrderBag;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.interfaces.OnConsiderationsAndCapabilitiesTaskFinished;
import com.evtenix.shopper.android.utils.ShopperPreferencesWrapper;

import java.util.List;

/**
 * Builds and starts the legacy AsyncTasks that write the local order database. Helpers that need
 * the context use the one given here; a manager made with a null context only serves the helpers
 * that do not.
 */
public class AsyncTaskManager {

    private final Context context;

    public AsyncTaskManager(Context context) {
        this.context = context;
    }

    public void executeUpdateOrderStatusTask(String orderId, OrderStatuses status, OrderTypes type,
                                             OnAsyncTaskFinished listener) {
        new UpdateOrderStatusTask(listener, status, type, new ShopperPreferencesWrapper(context),
                new ContentResolverWrapper(context.getContentResolver())).execute(orderId);
    }

    /**
     * After checkout: the picking waits for its hand-off (PICKING_WAITING_HANDOFF) and its bags are stored with it.
     */
    public void executeUpdateOrderStatusTask(String orderId, List<OrderBag> orderBagList,
                                             OnAsyncTaskFinished listener) {
        new UpdateOrderStatusTask(orderBagList, listener, OrderStatuses.PICKING_WAITING_HANDOFF,
                OrderTypes.PICKING, new ShopperPreferencesWrapper(context),
                new ContentResolverWrapper(context.getContentResolver())).execute(orderId);
    }

    /**
     * Marks the receipt as deletable, so it is removed once its upload is done.
     */
    public void executeReceiptsUpdateTask(String receiptId) {
        new ReceiptsUpdateTask(context.getContentResolver(), receiptId, Boolean.TRUE, null).execute();
    }

    /**
     * Deletes the order's receipt row with this idempotency key; receipts are keyed by the order's
     * uuid, looked up here from its id.
     */
    public void executeReceiptDeleteTask(String idempotencyKey, String orderId) {
        String orderUuid = OrderRepository.getInstance().getUUID(orderId);
        new ReceiptsDeleteTask(context, orderUuid, null).execute(idempotencyKey);
    }

    public void executeFinishDeliveryTask(String orderId, OnAsyncTaskFinished listener) {
        new FinishDeliveryTask(context, listener).execute(Integer.valueOf(orderId));
    }

    public void executeConsiderationsAndCapabilitiesTask(String orderId,
                                                         OnConsiderationsAndCapabilitiesTaskFinished listener) {
        new GetConsiderationsAndCapabilitieseTask(context, orderId, listener).execute();
    }

    public void executeDeleteShopperIssues(long shopperId, OnAsyncTaskFinished listener) {
        new ShopperIssueDeleteTask(shopperId, listener).execute();
    }

    public void executeOrdersInsertUpdateTask(List<OrderResponse> orders, OnAsyncTaskFinished listener) {
        new OrdersInsertUpdateTask(listener).execute(orders.toArray(new OrderResponse[0]));
    }
}
