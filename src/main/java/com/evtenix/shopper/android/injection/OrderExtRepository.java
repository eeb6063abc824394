/*
 * Keeps the local order database in step with the orders the server currently assigns, and
 * attaches chat, instruction and issue data to them. On success, getOrders drops synchronization
 * queues and Firebase listeners for orders no longer returned, and sets each order's delivery
 * index. It then deletes local rows that no longer match and passes the list to an asynchronous
 * insert/update task. When that task finishes, each order gets a Firebase listener, stored
 * instructions and a chat room lookup, and the order issues are inserted. Only after that does the
 * handler receive the result of the caller's OrderCommand.
 */
package com.evtenix.shopper.android.injection;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.util.Log;

import com.evtenix.chat.core.domain.usecase.UnsubscribeFromRoomUseCase;
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.command.OrderCommand;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.model.OrderInstructionTransaction;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.ShopperOrderCallback;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.synchronization.SynchronizationManager;
import com.evtenix.shopper.android.network.synchronization.model.SynchronizationQueue;
import com.evtenix.shopper.android.sql.BagsSchema;
import com.evtenix.shopper.android.sql.Instruction;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.sql.Product;
import com.evtenix.shopper.android.sql.ProductIssueSchema;
import com.evtenix.shopper.android.sql.ReceiptFieldsTable;
import com.evtenix.shopper.android.sql.SampleRejectDataModel;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.PusherUtils;
import com.evtenix.shopper.logic.usecase.communication.FetchAndSaveChatRoomUseCase;
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase;
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase;
import com.evtenix.shopper.logic.usecase.order.experimental.DeleteOrderIssuesCategoriesUseCase;
import com.evtenix.shopper.logic.usecase.order.experimental.InsertOrderIssuesTaskUseCase;
import com.evtenix.shopper.logic.usecase.product.DeleteAlternativesOfAnOrderUseCase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderExtRepository {
    public static final String TAG = OrderExtRepository.class.getCanonicalName();
    /**
     * Volatile for the double-checked locking in getInstance, so a thread that skips the lock
     * still sees a fully built instance.
     */
    private static volatile OrderExtRepository instance;

    /**
     * Taken from Injection once at construction and used for every query and delete below.
     */
    private ContentResolverWrapper contentResolverWrapper;
    private final GetOrderUUIDUseCase orderUUIDUseCase;
    private final GetChatRoomUseCase getChatRoomUseCase;
    private final UnsubscribeFromRoomUseCase unsubscribeFromRoomUseCase;
    private final FetchAndSaveChatRoomUseCase fetchAndSaveChatRoomUseCase;
    private final InsertOrderIssuesTaskUseCase insertOrderIssuesTaskUseCase;
    private final DeleteOrderIssuesCategoriesUseCase deleteOrderIssuesCategoriesUseCase;

    private OrderExtRepository(final GetOrderUUIDUseCase orderUUIDUseCase, final GetChatRoomUseCase getChatRoomUseCase, final UnsubscribeFromRoomUseCase unsubscribeFromRoomUseCase, final FetchAndSaveChatRoomUseCase fetchAndSaveChatRoomUseCase, final InsertOrderIssuesTaskUseCase insertOrderIssuesTaskUseCase, final DeleteOrderIssuesCategoriesUseCase deleteOrderIssuesCategoriesUseCase) {
        this.contentResolverWrapper = Injection.getContentResolverWrapper();
        this.orderUUIDUseCase = orderUUIDUseCase;
        this.getChatRoomUseCase = getChatRoomUseCase;
        this.unsubscribeFromRoomUseCase = unsubscribeFromRoomUseCase;
        this.fetchAndSaveChatRoomUseCase = fetchAndSaveChatRoomUseCase;
        this.insertOrderIssuesTaskUseCase = insertOrderIssuesTaskUseCase;
        this.deleteOrderIssuesCategoriesUseCase = deleteOrderIssuesCategoriesUseCase;
    }

    /**
     * The use cases only matter on the first call, which creates the instance; later calls return
     * that instance and ignore their arguments.
     */
    public static OrderExtRepository getInstance(final GetOrderUUIDUseCase orderUUIDUseCase, final GetChatRoomUseCase getChatRoomUseCase, final UnsubscribeFromRoomUseCase unsubscribeFromRoomUseCase, final FetchAndSaveChatRoomUseCase fetchAndSaveChatRoomUseCase, final InsertOrderIssuesTaskUseCase insertOrderIssuesTaskUseCase, final DeleteOrderIssuesCategoriesUseCase deleteOrderIssuesCategoriesUseCase) {
        if (instance == null) {
            synchronized (OrderExtRepository.class) {
                if (instance == null) {
                    instance = new OrderExtRepository(orderUUIDUseCase, getChatRoomUseCase, unsubscribeFromRoomUseCase, fetchAndSaveChatRoomUseCase, insertOrderIssuesTaskUseCase, deleteOrderIssuesCategoriesUseCase);
                }
            }
        }

        return instance;
    }

    public void getOrders(Object requestTag, final OrderHandler orderHandler, final OrderCommand orderCommand) {
        RestApi.getOrders(new ShopperOrderCallback<List<OrderResponse>>(requestTag) {
            @Override
            public void success(final List<OrderResponse> orders, final Response response) {
                // Small status check before the insert
                removeNotRelatedOrderQueues(orders);
                removeListeners(orders, FirebaseUtils.getInstance().getActiveOrdersUuids());
                PoolDeliveriesUtils.calculateDeliveryIndexes(orders);
                for (OrderResponse orderResponse : orders) {
                    orderResponse.setDeliveryIndex(PoolDeliveriesUtils.getPosition(orderResponse.getUuid(), -1));
                }

                // Runs before the insert so that local rows for orders that left the list, or that
                // moved from PICKING to DELIVERY, are cleared before the new data is written.
                deleteNotLongerAssignedOrders(orders);

                ordersInsertUpdateTask(orders, orderHandler, orderCommand);
            }

            @Override
            public void failure(final RetrofitError retrofitError) {
                super.failure(retrofitError);

                // The inherited failure handling runs first. The handler then gets onFailure with
                // no detail, and local data is left untouched.
                orderHandler.onFailure();
            }
        });
    }

    /**
     * True only if some response has exactly this uuid and this type; the same uuid with another
     * type does not count.
     */
    private boolean ordersListContainsUuidAndOrderType(List<OrderResponse> orderResponses, String uuid, OrderTypes type) {
        for (OrderResponse response : orderResponses) {
            if (response.getUuid().contentEquals(uuid) && response.getType() == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares each local order row, lowest _ID first, with a working copy of the server list. A
     * row whose uuid and type both appear is kept, and that response leaves the copy, so a second
     * local row with the same pair no longer matches it. A local PICKING row whose uuid comes back
     * as DELIVERY keeps its order row but loses its details. Any other row is deleted with its
     * details. Example: local (A, PICKING) and (B, DELIVERY) against server [(A, DELIVERY)] clears
     * A's details and deletes B entirely.
     */
    private void deleteNotLongerAssignedOrders(List<OrderResponse> orders) {
        List<OrderResponse> remainingResponses = new ArrayList<>(orders);
        Cursor cursor = contentResolverWrapper.query(Order.CONTENT_URI, null, null, null, BaseColumns._ID + " ASC");

        // A null cursor is treated as fatal, so the getOrders success path stops before any insert
        // or handler call.
        if (cursor == null) {
            throw new RuntimeException("null cursor on fetching orders");
        }

        while (cursor.moveToNext()) {
            String orderId = cursor.getString(cursor.getColumnIndex("id"));
            String orderUuid = cursor.getString(cursor.getColumnIndex("uuid"));
            // Enum valueOf throws IllegalArgumentException if the stored string is not the name of
            // an OrderTypes constant.
            OrderTypes type = OrderTypes.valueOf(cursor.getString(cursor.getColumnIndex("type")));

            OrderResponse toRemove = null;
            if (ordersListContainsUuidAndOrderType(remainingResponses, orderUuid, type)) {
                // Takes the first response with this uuid and stops there. Its type decides the
                // outcome: the same type keeps the row, and a stored PICKING with a returned
                // DELIVERY clears only the details.
                for (OrderResponse response : remainingResponses) {
                    if (response.getUuid().equals(orderUuid)) {
                        if (response.getType() != type) {
                            if (OrderTypes.PICKING == type && OrderTypes.DELIVERY == response.getType()) {
                                // Common scenario: delete only orders details and keep the orders' row ready to be updated to DELIVERY.
                                deleteOnlyOrderDetails(orderId, orderUuid, type);
                            }
                        } else {
                            toRemove = response;
                        }

                        break;
                    }
                }
            } else if (OrderTypes.PICKING == type && ordersListContainsUuidAndOrderType(remainingResponses, orderUuid, OrderTypes.DELIVERY)) {
                // Common scenario: delete only orders details and keep the orders' row ready to be updated to DELIVERY.
                deleteOnlyOrderDetails(orderId, orderUuid, type);
            } else {
                // Delete order from the database & all order related items.
                deleteOrderContent(orderId, orderUuid, type);
            }

            // Matched responses are dropped so later rows don't match them again.
            if (toRemove != null) {
                remainingResponses.remove(toRemove);
            }
        }

        cursor.close();
    }

    /**
     * Clears everything tied to the order except its own row in the orders table: the chat
     * subscription, issue categories and substitutes, which are keyed by uuid, then rows in six
     * tables keyed by the local order id.
     */
    private void deleteOnlyOrderDetails(String orderId, String orderUuid, OrderTypes orderType) {
        // Unsubscribe from chat room after it is deleted
        unsubscribeChatRoom(orderUuid);

        // Delete order issues categories table after it is deleted
        deleteOrderIssuesCategoriesUseCase.execute(new DeleteOrderIssuesCategoriesUseCase.Params(orderUuid, orderType), null);

        //Delete order substitutes
        Injection.getDomainModuleInjector().providesDeleteAlternativesOfAnOrderUseCase().with().execute(new DeleteAlternativesOfAnOrderUseCase.Params(orderUuid), s -> null);
        contentResolverWrapper.delete(Product.CONTENT_URI, "order_id = ?", new String[]{orderId});
        contentResolverWrapper.delete(ProductIssueSchema.CONTENT_URI, "order_id = ?", new String[]{orderId});
        contentResolverWrapper.delete(ReceiptFieldsTable.CONTENT_URI, "order_id = ?", new String[]{orderId});
        contentResolverWrapper.delete(SampleRejectDataModel.CONTENT_URI, "order_id = ?", new String[]{orderId});
        contentResolverWrapper.delete(Instruction.CONTENT_URI, "order_id = ?", new String[]{orderId});
        contentResolverWrapper.delete(BagsSchema.CONTENT_URI, "order_id = ?", new String[]{orderId});
    }

    private void deleteOrderContent(String orderId, String orderUuid, OrderTypes orderType) {
        // The order row is matched on both id and type, while the detail tables that follow are
        // cleared by id alone, whatever the type.
        contentResolverWrapper.delete(Order.CONTENT_URI, "id = ? AND type = ?", new String[]{orderId, orderType.name()});

        // Delete order Details
        deleteOnlyOrderDetails(orderId, orderUuid, orderType);
    }

    /**
     * Looks up the stored chat room for the uuid and unsubscribes only when both values of the
     * result are non-null and non-blank: the first is the room id and the second is passed as
     * faApiKey. An IllegalArgumentException from unsubscribing is caught and logged together with
     * the room id and uuid. A lookup error is logged with "No message attached" when it carries no
     * message.
     */
    private void unsubscribeChatRoom(String uuid) {
        CustomCrashlyticsLogger logger = new CustomCrashlyticsLogger();

        getChatRoomUseCase.execute(new GetChatRoomUseCase.Params(uuid), info -> {
            String chatRoomId = "";
            try {
                if (info != null && info.getFirst() != null && !info.getFirst().trim().isEmpty() && info.getSecond() != null && !info.getSecond().trim().isEmpty()) {
                    chatRoomId = info.getFirst();
                    String faApiKey = info.getSecond();
                    unsubscribeFromRoomUseCase.execute(new UnsubscribeFromRoomUseCase.Params(chatRoomId, faApiKey));
                }
            } catch (IllegalArgumentException e) {
                logger.log(Log.ERROR, OrderExtRepository.class.getSimpleName(), String.format("An error occurred during unsubscribing chat room with id: %s from uuid: %s", chatRoomId, uuid));
                logger.logException(e);
            }

            return null;
        }, throwable -> {
            logger.log(Log.ERROR, OrderExtRepository.class.getSimpleName(), String.format("An error occurred during getting chat room id from uuid: %s", uuid));
            String message = throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "No message attached";
            logger.log(Log.ERROR, OrderExtRepository.class.getSimpleName(), message);

            return null;
        });
    }

    /**
     * Stops Firebase listening for each active uuid missing from the server list. Uuids are
     * compared as exact strings, so an empty server list removes every active listener.
     */
    private void removeListeners(List<OrderResponse> orders, Set<String> uuids) {
        Set<String> returnedUuids = new HashSet<>();

        for (OrderResponse response : orders) {
            returnedUuids.add(response.getUuid());
        }

        for (String activeUuid : uuids) {
            if (!returnedUuids.contains(activeUuid)) {
                FirebaseUtils.getInstance().removeListener(activeUuid);
            }
        }
    }

    /**
     * Deletes each synchronization queue whose identifier matches no returned order's id written
     * as a string. For example, queue "42" survives only if an order with id 42 came back, and an
     * empty list removes all queues. Identifiers are collected first and deleted after the scan,
     * so the collection from getQueues is not changed while it is being iterated.
     */
    private void removeNotRelatedOrderQueues(List<OrderResponse> orders) {
        List<String> identifiersToRemove = new ArrayList<>();

        for (SynchronizationQueue queue : SynchronizationManager.getInstance().getQueues()) {
            Boolean isOrderValid = false;

            for (OrderResponse order : orders) {
                if (queue.getIdentifier().equals(String.valueOf(order.getId()))) {
                    isOrderValid = true;

                    break;
                }
            }

            if (!isOrderValid) {
                identifiersToRemove.add(queue.getIdentifier());
            }
        }

        for (String identifier : identifiersToRemove) {
            SynchronizationManager.getInstance().deleteQueue(identifier);
        }
    }

    /**
     * Stores the order's instructions under its uuid. The command ignores the instruction id it
     * receives and subscribes to Pusher instruction updates for the order's uuid.
     */
    private void storeInstructions(final OrderResponse order) {
        new OrderInstructionTransaction(new OrderInstructionTransaction.Command() {
            @Override
            public void execute(final int instructionId) {
                PusherUtils.INSTANCE.subscribeToOrderInstructionsUpdates(order.getUuid());
            }
        }).storeOrderInstructions(order.getUuid(), order.getInstructionsWrapper().getOrderInstructionList());
    }

    private void ordersInsertUpdateTask(final List<OrderResponse> orders, final OrderHandler orderHandler,
                                        final OrderCommand orderCommand) {
        // The per-order loop and the issue insert run only in the completion callback, after the
        // insert/update task reports that it has finished.
        new AsyncTaskManager(null).executeOrdersInsertUpdateTask(orders, new OnAsyncTaskFinished() {
            @Override
            public void onFinished() {
                for (OrderResponse order : orders) {
                    FirebaseUtils.getInstance().addListenerToNewPath(order.getUuid(), order.getChatUrl(), false);
                    storeInstructions(order);
                    fetchAndStoreChatRoomId(order);
                }

                insertOrderIssuesTaskUseCase.execute(new InsertOrderIssuesTaskUseCase.Params(orders), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The handler receives whatever orderCommand.executeQuery() returns once
                        // the issue insert completes, not the server list passed in.
                        orderHandler.onSuccess(orderCommand.executeQuery());
                        return null;
                    }
                });
            }
        });
    }

    private void fetchAndStoreChatRoomId(OrderResponse orderResponse) {
        // No success callback is given. An error is only written to the Crashlytics log with the
        // order uuid; it is not retried and does not reach the OrderHandler.
        this.fetchAndSaveChatRoomUseCase.execute(new FetchAndSaveChatRoomUseCase.Params(orderResponse.getUuid()), null, new Function1<UserError, Unit>() {
            @Override
            public Unit invoke(final UserError userError) {
                if (userError != null) {
                    FirebaseCrashlytics.getInstance().log(String.format("An error occurred retreiving chat room id of order: %s; error message: %s", orderResponse.getUuid(), userError.getMessage()));
                }
                return null;
            }
        });
    }

    /**
     * Result contract for getOrders: onSuccess carries the OrderCommand query result after the
     * local updates, and onFailure is called only when the request itself fails.
     */
    public interface OrderHandler {
        void onSuccess(List<OrderResponse> orders);

        void onFailure();
    }
}
