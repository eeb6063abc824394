/*
 * Keeps local order rows, read through the content resolver wrapper at Order.CONTENT_URI, and the
 * order endpoints behind one process-wide instance from getInstance. Local reads answer
 * synchronously, either by returning a value or by calling a handler on the calling thread. Remote
 * calls go through RestApi or the instruction data source and report back through the handler
 * interfaces declared near the end. A uuid may match several local rows that differ in type, so
 * the status and type lookups choose among those rows by a fixed priority. The remote summary
 * fetch stores the response locally before it tells its handler to load information.
 */
package com.evtenix.shopper.android.injection;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource;
import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails;
import com.evtenix.shopper.android.enums.OrderKind;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.interfaces.GenericHandler;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.network.OrderCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.error.UserErrorContainer;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.ui.orders.background.model.OrderModel;
import com.evtenix.shopper.android.ui.orders.background.model.StoreBranchModel;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.data.datasource.local.LocalAuditingDataSource;
import com.evtenix.shopper.data.remote.response.OrderProductResponse;
import com.evtenix.shopper.data.remote.response.SomChatCapabilitiesResponse;
import com.evtenix.shopper.data.remote.response.TopicResponse;
import com.evtenix.shopper.data.remote.response.order.OldOrderResponse;
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse;
import com.evtenix.shopper.logic.usecase.order.experimental.InsertOrderIssuesTaskUseCase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderRepository {

    /**
     * Shared by most local queries; some methods fetch a fresh wrapper from Injection on each call
     * instead.
     */
    private ContentResolverWrapper contentResolverWrapper;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static OrderRepository instance = null;
    /**
     * Handlers waiting for a recent-order result, keyed by order id;
     * checkStatusOfRecentOrderDetails stores a handler here when no state is recorded for that id.
     */
    private Map<String, CheckHandler> recentOrderResultCallbackMap = new HashMap<>();
    /**
     * Recorded outcome per order id; when an entry exists, checkStatusOfRecentOrderDetails answers
     * at once instead of storing the handler.
     */
    private Map<String, State> recentOrderResulStatustMap = new HashMap<>();
    /**
     * Used only by the remote getOrderSummary, to store issue categories after the order itself
     * has been saved locally.
     */
    private InsertOrderIssuesTaskUseCase insertOrderIssuesTaskUseCase;

    private OrderRepository() {
        contentResolverWrapper = Injection.getContentResolverWrapper();
        insertOrderIssuesTaskUseCase = Injection.getDomainModuleInjector().providesInsertOrderIssuesTaskUseCase();
    }

    /**
     * The unsynchronized null check keeps the common path free of locking, and the second check
     * inside the lock stops two threads that both saw null from building two instances.
     */
    public static OrderRepository getInstance() {
        if (null == instance) {
            synchronized (OrderRepository.class) {
                if (null == instance) {
                    instance = new OrderRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Passes the first DELIVERY row with this id to the handler; when no row matches, the handler
     * is never called, so callers cannot rely on it to signal completion.
     */
    public void getOrderSummary(String orderId, final LocalOrderSummaryHandler handler) {
        String[] params = {String.valueOf(OrderTypes.DELIVERY), orderId};
        Cursor cursor = contentResolverWrapper.query(Order.CONTENT_URI, null, "type = ? AND id = ?", params, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                final OrderResponse order = OrderResponse.cursorToOrder(cursor);
                handler.onSuccess(order);
            }
            cursor.close();
        }
    }

    /**
     * Returns true only when orderId is not "0" and at least one local row with that id has
     * exactly the given uuid; the id "0" returns false without any query.
     */
    public static boolean checkIfTheContextIsFromTheSameOrder(String orderId, String orderUUID) {
        Boolean isTheNotificationFromThisOrder = false;
        if (!orderId.equals("0")) {
            String[] selectionArgs = {orderId};
            ContentResolverWrapper cr = Injection.getContentResolverWrapper();
            Cursor cursor = cr.query(Order.CONTENT_URI, null, "id = ? ", selectionArgs, null);
            if (null != cursor) {
                // Scans every row with the id, because one id can match several rows, and any
                // single match sets the result to true.
                while (cursor.moveToNext()) {
                    OrderResponse order = OrderResponse.cursorToOrder(cursor);
                    if (order != null) {
                        if (order.getUuid().contentEquals(orderUUID)) {
                            isTheNotificationFromThisOrder = true;
                        }
                    }
                }
                cursor.close();
            }
        }
        return isTheNotificationFromThisOrder;
    }

    /**
     * Sends the device position and its horizontal accuracy with the handoff instruction; success
     * calls onHandOffSuccess, and a network failure is turned into a UserError through
     * ErrorFactory before onHandOffError is called.
     */
    public void setDeliveryWaitingHandOffCompleted(String orderId, Location location, final DeliveryWaitingHandOffHandler waitingHandOffHandler, Object tag) {

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float horizontalAccuracy = location.getAccuracy();

        OrderInstructionDataSource.deliveryWaitingHandoff(orderId, latitude, longitude, horizontalAccuracy, new OrderCallback<DeliveryAcceptedDetails>(tag) {
            @Override
            public void success(DeliveryAcceptedDetails deliveryAcceptedDetails, Response response) {
                waitingHandOffHandler.onHandOffSuccess();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                UserError userError = ErrorFactory.make(retrofitError).getUserError();
                waitingHandOffHandler.onHandOffError(userError);
            }
        });
    }

    // region get data

    public OrderStatuses getOrderStatusByOrderID(String orderId) {
        // Two lookups: id to uuid, then uuid to status; when no row has the id, getUUID returns an
        // empty string and the status lookup runs with that value.
        String uuid = getUUID(orderId);
        return getOrderStatus(uuid);
    }

    /**
     * Resolves one status from the rows that share a uuid, returning null when no row matches.
     */
    public OrderStatuses getOrderStatus(String orderUUID) {
        String[] fields = {"id", "uuid", "type", "picking_status", "delivery_status"};
        String[] parameters = {orderUUID};
        Cursor cursor = contentResolverWrapper.query(Order.CONTENT_URI, fields, "uuid= ?", parameters, null);
        OrderStatuses orderStatus = null;
        if (null != cursor) {
            // Single row: reads the status column that matches the row's type, and any type other
            // than PICKING or DELIVERY leaves the result null. valueOf throws
            // IllegalArgumentException for a stored name that is not an OrderStatuses constant.
            if (cursor.getCount() == 1) {
                if (cursor.moveToFirst()) {
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    if (type.equals(OrderTypes.PICKING.name())) {
                        orderStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex("picking_status")));
                    }
                    else if (type.equals(OrderTypes.DELIVERY.name())) {
                        orderStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex("delivery_status")));
                    }
                    cursor.close();
                }
            } else if (cursor.getCount() > 1) {
                // Rows are copied into OrderStatusResult first, so the cursor is closed before any
                // parsing that can throw or return early.
                List<OrderStatusResult> orderStatusResults = new LinkedList<>();
                while(cursor.moveToNext()) {
                    OrderStatusResult statusResult = new OrderStatusResult(cursor.getString(cursor.getColumnIndex("type"))
                    , cursor.getString(cursor.getColumnIndex("picking_status")), cursor.getString(cursor.getColumnIndex("delivery_status")));
                    orderStatusResults.add(statusResult);
                }
                cursor.close();
                // Across rows, a PICKING row whose picking status is not PICKING_FINISHED wins at
                // once; otherwise the delivery status of the last row that has one is kept.
                // Example: a PICKING row (picking PICKING_FINISHED, delivery null) followed by a
                // DELIVERY row (delivery D) gives D. If that PICKING row were not finished, its
                // picking status would be returned without reading the DELIVERY row.
                for ( OrderStatusResult statusResult: orderStatusResults) {
                    if (statusResult.getType().equals(OrderTypes.PICKING.name()) && statusResult.getRawPickingStatus() != null) {
                        OrderStatuses pickingStatus = OrderStatuses.valueOf(statusResult.getRawPickingStatus());
                        if (pickingStatus != OrderStatuses.PICKING_FINISHED) {
                            return pickingStatus;
                        }
                    }

                    String rawDeliveryStatus = statusResult.getRawDeliveryStatus();
                    if (rawDeliveryStatus != null) {
                        orderStatus = OrderStatuses.valueOf(rawDeliveryStatus);
                    } else if (statusResult.getRawPickingStatus() == null) {
                        // A row with neither status aborts the whole lookup instead of being
                        // skipped.
                        throw new IllegalStateException("Picking and Delivery statuses were null");
                    }

                }
            }
        }
        return orderStatus;
    }

    public OrderTypes getOrderType(String orderId) {
        // Same id-to-uuid step as getOrderStatusByOrderID.
        String orderUUID = getUUID(orderId);
        return getOrderTypeByUUID(orderUUID);
    }

    /**
     * Chooses one type from the rows sharing a uuid by the same priority as getOrderStatus, and
     * never returns null: requireNonNull throws NullPointerException when no row matched.
     */
    public OrderTypes getOrderTypeByUUID(String orderUUID) {
        String[] fields = {"id", "uuid", "type", "picking_status", "delivery_status"};
        String[] parameters = {orderUUID};
        Cursor cursor = contentResolverWrapper.query(Order.CONTENT_URI, fields, "uuid= ?", parameters, null);
        OrderTypes orderType = null;
        if (null != cursor) {
            if (cursor.getCount() > 1) {
                List<OrderStatusResult> orderStatusResults = new LinkedList<>();
                while(cursor.moveToNext()) {
                    OrderStatusResult statusResult = new OrderStatusResult(cursor.getString(cursor.getColumnIndex("type"))
                            , cursor.getString(cursor.getColumnIndex("picking_status")), cursor.getString(cursor.getColumnIndex("delivery_status")));
                    orderStatusResults.add(statusResult);
                }
                cursor.close();
                // Example: an unfinished PICKING row followed by a DELIVERY row gives PICKING
                // through the break. When picking is finished, the loop runs to the end and keeps
                // the last row's type, here DELIVERY.
                for ( OrderStatusResult statusResult: orderStatusResults) {
                    if (statusResult.getType().equals(OrderTypes.PICKING.name()) && statusResult.getRawPickingStatus() != null) {
                        OrderStatuses pickingStatus = OrderStatuses.valueOf(statusResult.getRawPickingStatus());
                        if (pickingStatus != OrderStatuses.PICKING_FINISHED) {
                            orderType = OrderTypes.valueOf(statusResult.getType());
                            break;
                        }
                    }

                    orderType = OrderTypes.valueOf(statusResult.getType());
                }
            } else if (cursor.getCount() == 1) {
                if (cursor.moveToFirst()) {
                    orderType = OrderTypes.valueOf(cursor.getString(cursor.getColumnIndex("type")));
                    cursor.close();
                }
            }
        }
        return Objects.requireNonNull(orderType, "Order Type should not be null");
    }

    /**
     * Returns the uuid of the first row with this id, or an empty string when there is none; the
     * finally block closes the cursor even if reading the column throws.
     */
    public String getUUID(String orderId) {
        String orderUUID = "";
        String[] fields = {"uuid"};
        String[] params = {String.valueOf(orderId)};
        Cursor cursor = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, fields, "id = ?", params, null);
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    orderUUID = cursor.getString(cursor.getColumnIndex("uuid"));
                }
            } finally {
                cursor.close();
            }
        }
        return orderUUID;
    }

    /**
     * Builds an OrderModel with its store branch for every local row of any type, so an order
     * stored in several rows appears once per row. Returns null, not an empty list, when the query
     * returns no cursor or no rows.
     */
    public List<OrderModel> getCurrentOrders() {
        ArrayList<OrderModel> currentOrders = null;
        Cursor cursor = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, null, null, null, null);
        if(null != cursor && cursor.getCount() > 0) {
            currentOrders = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                // UUID
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                // branch-related data
                long branchId = cursor.getLong(cursor.getColumnIndex("branch_id"));
                double storeLat = cursor.getDouble(cursor.getColumnIndex("store_lat"));
                double storeLng = cursor.getDouble(cursor.getColumnIndex("store_lng"));
                String branchName = cursor.getString(cursor.getColumnIndex("branch"));
                String logoUrl = cursor.getString(cursor.getColumnIndex("logo"));
                String storeAddress = cursor.getString(cursor.getColumnIndex("store_address"));
                String color = cursor.getString(cursor.getColumnIndex("store_color"));
                String storeName = cursor.getString(cursor.getColumnIndex("store"));
                // rejectable info
                int rejectableVal = cursor.getInt(cursor.getColumnIndex("is_rejectable"));
                // is_rejectable is stored as an integer, and only the value 1 counts as true.
                boolean isRejectable = (1 == rejectableVal);
                // create objects to store data
                StoreBranchModel branchModel = new StoreBranchModel();
                branchModel.setBranchId(branchId);
                branchModel.setLatitude(storeLat);
                branchModel.setLongitude(storeLng);
                branchModel.setBranchName(branchName);
                branchModel.setImageUrl(logoUrl);
                branchModel.setAddress(storeAddress);
                branchModel.setStoreName(storeName);
                branchModel.setColor(color);
                OrderModel orderModel = new OrderModel();
                orderModel.setUUID(uuid);
                orderModel.setBranch(branchModel);
                orderModel.setRejectable(isRejectable);
                // add to  list
                currentOrders.add(orderModel);
            }
            cursor.close();
        }
        return currentOrders;
    }

    /**
     * Refreshes only the allowed payment methods of an order that already exists locally.
     * onFinishedUpdate fires after any successful response, even when nothing was written. Only
     * success is overridden, so this handler is not called on a network failure.
     */
    public void updateOrder(String orderId, Object cancelTag, final UpdateOrderHandler handler) {
        RestApi.getOrder(orderId, new OrderCallback<OrderDetailResponse>(cancelTag) {
            @Override
            public void success(OrderDetailResponse orderDetailResponse, Response response) {
                OldOrderResponse order = orderDetailResponse.getOrder();
                String[] cols = {"id"};
                String[] params = {order.getId()};
                Cursor dbCursor = contentResolverWrapper.query(Order.CONTENT_URI, cols, "id = ?", params, null);
                if (null != dbCursor) {
                    // Skips the write when the order is not stored locally or the server sent no
                    // payment methods.
                    if (dbCursor.moveToFirst() && Utils.checkListNotEmpty(orderDetailResponse.getOrder().getAllowedPaymentMethods())) {
                        ContentValues values = new ContentValues();
                        StringBuilder strMethods = new StringBuilder();
                        for (String method : orderDetailResponse.getOrder().getAllowedPaymentMethods()) {
                            // Methods are joined with the two-character separator "$#", which
                            // retrieveAllowedPaymentMethods later splits on.
                            strMethods.append(method).append("$#");
                        }
                        // Drops the trailing separator: [A, B] builds "A$#B$#", and cutting 2
                        // characters leaves "A$#B".
                        values.put("allowed_payment_methods", strMethods.substring(0, strMethods.length()-2));
                        // Updates every local row with this id, which may be more than one.
                        contentResolverWrapper.update(Order.CONTENT_URI, values, "id = ?", params);
                    }
                    dbCursor.close();
                }
                handler.onFinishedUpdate();
            }
        });
    }

    /**
     * Answers at once from a recorded state: SUCCESS calls onSuccess and any other state calls
     * onError. With no recorded state, the handler is stored and replaces any earlier handler for
     * the same order id.
     */
    public void checkStatusOfRecentOrderDetails(String orderId, CheckHandler resultHandler){
        if (this.recentOrderResulStatustMap.containsKey(orderId)) {
            State state = recentOrderResulStatustMap.get(orderId);
            if (state == State.SUCCESS) {
                resultHandler.onSuccess();
            } else {
                resultHandler.onError();
            }
        } else {
            recentOrderResultCallbackMap.put(orderId, resultHandler);
        }
    }

    /**
     * Tries the order's own row first, then falls back to the first row of any order. Only when
     * both give nothing does it log the id to Crashlytics and throw IllegalStateException. A null
     * currency code in the order's own row is returned as is, without the fallback.
     */
    @Deprecated
    public String getDefaultCurrencyCode(String orderId) {
        String[] cols = {"currency_code"};
        String[] param = {orderId};
        Cursor cursor = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, cols, "id = ?", param, null);
        if (null != cursor && cursor.moveToFirst()) {
            String currencyCode = cursor.getString(cursor.getColumnIndex("currency_code"));
            cursor.close();
            return currencyCode;
        }

        Cursor cursorAllOrders = this.contentResolverWrapper.query(Order.CONTENT_URI, cols, null, null, null);
        String currencyCode = null;
        if (null != cursorAllOrders && cursorAllOrders.moveToFirst()) {
            currencyCode = cursorAllOrders.getString(cursorAllOrders.getColumnIndex("currency_code"));
            cursorAllOrders.close();

        }
        if (null == currencyCode) {
            FirebaseCrashlytics.getInstance().log("orderId: " + orderId);
            throw new IllegalStateException("Order has not a default Currency Code");
        }
        return currencyCode;
    }

    /**
     * Reads chat settings from the row that matches both id and type; the handler is called only
     * when such a row exists.
     */
    public void getOrderChatCapabilities(String orderId, OrderTypes orderType, ChatCapabilitiesHandler handler){
        String[] params = {orderId, orderType.name()};
        Cursor cursor = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, null, "id = ? AND type = ?", params, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                // The anonymous TypeToken subclass keeps the generic List<TopicResponse> type at
                // run time, so Gson builds TopicResponse elements.
                Type typeOfListMessageTopics = new TypeToken<List<TopicResponse>>(){}.getType();
                String topics = cursor.getString(cursor.getColumnIndex("som_chat_topics"));
                List<TopicResponse> topicList = new Gson().fromJson(topics, typeOfListMessageTopics);
                // Stored as an integer flag; only 1 becomes true in the response.
                int chatCapabilities = cursor.getInt(cursor.getColumnIndex("som_chat_capabilities"));
                handler.onFinish(new SomChatCapabilitiesResponse(chatCapabilities==1, topicList));
            }
            cursor.close();
        }
    }

    /**
     * Checks only the PICKING row's order_kind, so a missing row gives false. A stored kind that
     * is not an OrderKind name makes valueOf throw.
     */
    public boolean isGiftOrder(String orderId) {
        String[] params = {orderId, OrderTypes.PICKING.name()};
        String[] projection = {"order_kind"};
        Cursor cursor = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, projection, "id = ? AND type = ?", params, null);
        boolean result = false;
        if(null != cursor) {
            String orderKind = null;
            if (cursor.moveToFirst()) {
                orderKind = cursor.getString(cursor.getColumnIndex("order_kind"));
            }
            cursor.close();
            if(Utils.checkStringNotNullOrEmpty(orderKind)) {
                result = OrderKind.valueOf(orderKind) == OrderKind.GIFT_ORDER;
            }
        }
        return result;
    }

    /**
     * Reads the passed cursor to the end and closes it, so the caller must not use that cursor
     * afterwards. Local and server products are each put into sets and handed to
     * LocalAuditingDataSource for comparison.
     */
    private void logProductDiffs(Cursor localCursor, List<OrderProduct> orderProducts){

        Set<OrderProductResponse> localOrderProducts = new HashSet<>();
        while (localCursor.moveToNext()) {
            OrderProductResponse orderProductResponse = OrderProductResponse.Companion.createProductFromCursor(localCursor);
            localOrderProducts.add(orderProductResponse);
        }
        localCursor.close();

        ArrayList<OrderProductResponse> orderProductResponses = OrderProduct.toOrderProductResponseList(orderProducts);
        Set<OrderProductResponse> updatedListOfOrderProducts = new HashSet<>(orderProductResponses);
        LocalAuditingDataSource.logProductDiffs(localOrderProducts, updatedListOfOrderProducts);
    }

    /**
     * Reverses the join done in updateOrder by splitting the PICKING row's value on "$#", written
     * "\\$#" because $ is a regex anchor. For example, "A$#B" gives [A, B]. A null or empty value,
     * a missing row or an exception all give an empty list.
     */
    public List<String> retrieveAllowedPaymentMethods(String orderId) {
        String[] cols = {"allowed_payment_methods"};
        String[] params = {orderId, OrderTypes.PICKING.name()};
        List<String> paymentMethods = new ArrayList<>();
        Cursor dbCursor = this.contentResolverWrapper.query(Order.CONTENT_URI, cols, "id = ? AND type = ?", params, null);
        if (null != dbCursor) {
            try {
                if (dbCursor.moveToFirst()) {
                    String strMethods = dbCursor.getString(dbCursor.getColumnIndex("allowed_payment_methods"));
                    if (null != strMethods && !strMethods.isEmpty()) {
                        // Arrays.asList gives a fixed-size list, so callers cannot add to or
                        // remove from a split result, unlike the empty ArrayList default.
                        paymentMethods = Arrays.asList(strMethods.split("\\$#"));
                    }
                }
            } catch (Exception e) {
                // Any exception while reading is logged with the order id and swallowed, and the
                // method still returns whatever list was assigned.
                FirebaseCrashlytics.getInstance().log("PaymentMethodActivity fillCards null cursor: " + orderId);
            } finally {
                if (null != dbCursor) {
                    dbCursor.close();
                }
            }
        }
        return paymentMethods;
    }

    /**
     * Fetches the summary from the server, stores it locally, optionally inserts its issues, and
     * only after that calls loadInformation and then onFinished, so the handler reads stored data.
     * On failure only onFinished runs, without loadInformation.
     */
    public void getOrderSummary(final String orderId, final AsyncTaskManager asyncTaskManager, final OrderSummaryHandler handler) {
        RestApi.getOrderSummary(orderId, new Callback<OrderResponse>() {
            @Override
            public void success(OrderResponse orderResponse, Response response) {
                final List<OrderResponse> orders = new ArrayList<OrderResponse>();
                orders.add(orderResponse);
                asyncTaskManager.executeOrdersInsertUpdateTask(orders, new OnAsyncTaskFinished() {
                    @Override
                    public void onFinished() {
                        // When issue categories exist, the handler runs in the use case's
                        // completion callback; otherwise it runs straight after the insert/update
                        // task finishes.
                        if (orderResponse.getIssueCategories() != null && orderResponse.getIssueCategories().size() > 0) {
                            insertOrderIssuesTaskUseCase.execute(new InsertOrderIssuesTaskUseCase.Params(orders), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    handler.loadInformation();
                                    handler.onFinished();
                                    return null;
                                }
                            });
                        } else {
                            handler.loadInformation();
                            handler.onFinished();
                        }
                    }
                });
            }
            @Override
            public void failure(RetrofitError error) {
                handler.onFinished();
            }
        });
    }

    /**
     * Delivers all local DELIVERY orders through onCompleted, with an empty list when there are no
     * rows. If reading a row throws, the cursor is closed, onFailure receives an UNHANDLED
     * UserError, and onCompleted is not called.
     */
    public void getDeliveryOrdersInLocal(final OrdersHandler handler) {
        final List<OrderResponse> ordersDelivery = new ArrayList<>();
        final Cursor cursor = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, null, null, null, null);
        if (null != cursor && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    final OrderResponse orderResponse = OrderResponse.cursorToOrder(cursor);
                    if (orderResponse.getType() == OrderTypes.DELIVERY) {
                        ordersDelivery.add(orderResponse);
                    }
                }
                cursor.close();
            } catch (Exception e) {
                cursor.close();
                handler.onFailure(new UserErrorContainer() {
                    @Override
                    public UserError getUserError() {
                        return new UserError(UserError.Type.UNHANDLED, (String)null);
                    }
                });
                return;
            }
        }
        handler.onCompleted(ordersDelivery);
    }

    /**
     * Success calls onSuccess; failure calls onFailure before running the OrderCallback's own
     * failure handling.
     */
    public void rejectOrder(String orderId, OrderTypes type, String externalReference, Object cancelToken, final GenericHandler handler) {
        RestApi.rejectOrder(orderId, type, externalReference, new OrderCallback<SimpleResponse>(cancelToken) {

            @Override
            public void success(SimpleResponse simpleResponse, Response response) {
                handler.onSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                handler.onFailure();
                super.failure(error);
            }

        });
    }

    /**
     * Writes the status into delivery_status of every row with this uuid, whatever its type;
     * getOrderStatus later reads delivery statuses back from that column.
     */
    public void updateOrderStatusInLocal(String orderUUID, OrderStatuses status) {
        ContentValues values = new ContentValues();
        values.put("delivery_status", status.name());
        Injection.getContentResolverWrapper().update(Order.CONTENT_URI, values, "uuid = ?", new String[]{orderUUID});
    }
    // endregion

    // region interfaces

    public interface CheckHandler {
        public void onSuccess();
        public void onError();
    }

    public interface LocalOrderSummaryHandler {
        public void onSuccess(OrderResponse order);
    }

    public interface DeliveryWaitingHandOffHandler {
        public void onHandOffSuccess();
        public void onHandOffError(UserError error);
    }

    public interface UpdateOrderHandler {
        public void onFinishedUpdate();
    }

    public interface ChatCapabilitiesHandler {
        public void onFinish(SomChatCapabilitiesResponse somChatCapabilities);
    }

    public interface OrderSummaryHandler {
        void loadInformation();
        void onFinished();
    }

    public interface FetchSummaryHandler {
        public void onSuccess();
        public void onFailure();
    }

    public interface OrdersHandler {
        void onCompleted(List<OrderResponse> orders);
        void onFailure(UserErrorContainer error);
    }

    // endregion

    class OrderStatusResult {

        /**
         * Raw column strings from one row, kept unparsed so that a missing status stays null until
         * the priority rule examines it.
         */
        private final String type;
        private final String rawPickingStatus;
        private final String rawDeliveryStatus;

        public OrderStatusResult(String type, String rawPickingStatus, String rawDeliveryStatus) {
            this.type = type;
            this.rawPickingStatus = rawPickingStatus;
            this.rawDeliveryStatus = rawDeliveryStatus;
        }

        public String getType(){
            return type;
        }

        public String getRawPickingStatus(){
            return rawPickingStatus;
        }

        public String getRawDeliveryStatus(){
            return rawDeliveryStatus;
        }
    }

    /**
     * Outcome values held in the recent-order status map.
     */
    private enum  State {
        SUCCESS, FAILED
    }
}
