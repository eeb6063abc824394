/*
 * Writes each order received from the server into the local order content provider, with one row
 * per order keyed by id and type. For each response it builds a ContentValues map column by
 * column. Optional strings are added only when non-empty, and nested objects are stored as Gson
 * JSON. A missing type is filled in from the delivery status, and a delivery order without a
 * position may get a new pool position, which is saved through PoolDeliveriesUtils. A query for an
 * existing row with the same id and type then decides between update and insert, and the listener
 * is told on the main thread once all orders are written.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.evtenix.shopper.android.entity.responses.OrderInformationResponse;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.data.remote.response.SomChatCapabilitiesResponse;
import com.google.gson.Gson;

public class OrdersInsertUpdateTask extends AsyncTask<OrderResponse, Void, Void> {

    /**
     * May be null; it is called from onPostExecute after every order has been written.
     */
    private OnAsyncTaskFinished listener;

    public OrdersInsertUpdateTask(OnAsyncTaskFinished listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(OrderResponse... params) {

        // Without a wrapper the task ends without writing anything, but onPostExecute still runs
        // and calls the listener.
        final ContentResolverWrapper contentResolverWrapper = Injection.getContentResolverWrapper();
        if (contentResolverWrapper == null) {
            return null;
        }
        // One Gson instance serves the JSON columns of every order in the batch.
        Gson gson = new Gson();
        for (OrderResponse responseOrder : params) {

            ContentValues values = new ContentValues();

            // A skipped optional column is absent from the map, so an update keeps the value
            // already stored for it rather than clearing it.
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getUuid()))
                values.put("uuid", responseOrder.getUuid());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getPickingStatus().name()))
                values.put("picking_status", responseOrder.getPickingStatus().name());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getDeliveryStatus().name()))
                values.put("delivery_status", responseOrder.getDeliveryStatus().name());
            // branch_id, store_lat and store_lng are written unconditionally, so getStoreBranch
            // must not return null.
            values.put("branch_id", responseOrder.getStoreBranch().getId());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getStoreBranch().getBranchName()))
                values.put("branch", responseOrder.getStoreBranch().getBranchName());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getStoreBranch().getAddress()))
                values.put("store_address", responseOrder.getStoreBranch().getAddress());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getStoreBranch().getImage()))
                values.put("logo", responseOrder.getStoreBranch().getImage());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getStoreBranch().getStoreBrandColor()))
                values.put("store_color", responseOrder.getStoreBranch().getStoreBrandColor());
            values.put("store_lat", responseOrder.getStoreBranch().getLatitude());
            values.put("store_lng", responseOrder.getStoreBranch().getLongitude());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getStoreBranch().getStoreName()))
                values.put("store", responseOrder.getStoreBranch().getStoreName());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getChatUrl()))
                values.put("chat_url", responseOrder.getChatUrl());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getMultiplier()))
                values.put("multiplier", responseOrder.getMultiplier());
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getOrderKind()))
                values.put("order_kind", responseOrder.getOrderKind());
            // The Boolean is stored as 1 or 0, and the column is left out when the value is null.
            if (responseOrder.getReplacementFlowEnabled() != null)
                values.put("replacement_flow", responseOrder.getReplacementFlowEnabled() ? 1 : 0);

            // Infer the order type from the delivery status when none is given
            if (responseOrder.getType() == null) {
                OrderStatuses deliveryStatus = responseOrder.getDeliveryStatus();
                // Any of the listed statuses means DELIVERY; every other status, including null,
                // means PICKING. For example, DELIVERY_PENDING gives DELIVERY, and a null status
                // gives PICKING.
                boolean isDeliveryOrder = deliveryStatus == OrderStatuses.DELIVERY_ASSIGNABLE ||
                        deliveryStatus == OrderStatuses.DELIVERY_PENDING ||
                        deliveryStatus == OrderStatuses.DELIVERY_ASSIGNED ||
                        deliveryStatus == OrderStatuses.DELIVERY_ACCEPTED ||
                        deliveryStatus == OrderStatuses.DELIVERY_ON_THE_WAY ||
                        deliveryStatus == OrderStatuses.DELIVERY_ON_DESTINATION ||
                        deliveryStatus == OrderStatuses.DELIVERED ||
                        deliveryStatus == OrderStatuses.DELIVERY_READY_TO_GO ||
                        deliveryStatus == OrderStatuses.DELIVERY_WAITING_HANDOFF;
                if (isDeliveryOrder) {
                    // setType writes back into the response object, so the pool branch and the row
                    // key below both use the inferred type.
                    responseOrder.setType(OrderTypes.DELIVERY);
                } else {
                    responseOrder.setType(OrderTypes.PICKING);
                }
            }
            values.put("is_rejectable", responseOrder.isRejectable() ? 1 : 0);
            values.put("show_limited_info", responseOrder.isShowLimitedInfo() ? 1 : 0);
            if (Utils.checkStringNotNullOrEmpty(responseOrder.getType().name()))
                values.put("type", responseOrder.getType().name());
            if (responseOrder.getPromisedDeliveryTime() != null)
                values.put("promised_delivery_time", Utils.dateToString(responseOrder.getPromisedDeliveryTime()));
            if (responseOrder.getAsapOrderInfoResponse() != null)
                values.put("asap_order_info", gson.toJson(responseOrder.getAsapOrderInfoResponse()));
            if (responseOrder.getPicker() != null) {
                values.put("picker", gson.toJson(responseOrder.getPicker()));
            }

            // Unlike picker, driver is always serialized, and a null driver is stored as the JSON
            // text "null".
            values.put("driver", gson.toJson(responseOrder.getDriver()));
            // Explicit nulls clear any city manager stored earlier when the response carries no
            // SOM info.
            if (responseOrder.getSomInfo() != null) {
                values.put("city_manager_name", responseOrder.getSomInfo().getFullName());
                values.put("city_manager_profile_image", responseOrder.getSomInfo().getProfilePictureUrl());
            } else {
                values.put("city_manager_name", (String) null);
                values.put("city_manager_profile_image", (String) null);
            }
            // Customer columns are set only when a customer is present, so an update otherwise
            // keeps the stored values.
            if (responseOrder.getCustomer() != null) {
                values.put("customer_name", responseOrder.getCustomer().getFullName());
                values.put("customer_image_url", responseOrder.getCustomer().getAvatar());
            }

            // Only delivery orders write pool columns, and getPool must be non-null here.
            if (responseOrder.getType() == OrderTypes.DELIVERY) {
                values.put("pool", gson.toJson(responseOrder.getPool()));
                values.put("pool_key", responseOrder.getPool().getId());


                // An index of -1 means no position yet. The next slot after the highest index in
                // the pool is taken and saved for this uuid; for example, if the highest saved
                // index is 2, the order gets 3.
                int deliveryIndex = responseOrder.getDeliveryIndex();

                if (deliveryIndex == -1) {
                    deliveryIndex = PoolDeliveriesUtils.getMaxDeliveryIndex(responseOrder.getPoolKey()) + 1;
                    PoolDeliveriesUtils.savePosition(responseOrder.getUuid(), deliveryIndex);
                }

                // A pending order gets no pool_delivery_position column, so an update leaves any
                // stored position unchanged.
                if (!responseOrder.isPending()) {
                    values.put("pool_delivery_position", deliveryIndex);
                }
            }

            values.put("id", responseOrder.getId());
            if (responseOrder.getAddress() != null)
                values.put("address", gson.toJson(responseOrder.getAddress()));

            if (responseOrder.getAddress() != null && responseOrder.getAddress().getAddressComponents() != null) {
                values.put("client_lat", responseOrder.getAddress().getAddressComponents().getLat());
                values.put("client_lng", responseOrder.getAddress().getAddressComponents().getLng());
            }

            if (Utils.checkStringNotNullOrEmpty(responseOrder.getRejectOrderDisclaimer())) {
                values.put("reject_order_disclaimer", responseOrder.getRejectOrderDisclaimer());
            }

            SomChatCapabilitiesResponse somChatCapabilitiesResponse = responseOrder.getSomChatCapabilitiesResponse();
            // The chat capabilities, the order summary and its total ticket are dereferenced
            // without null checks, so every order must carry them.
            values.put("som_chat_capabilities", somChatCapabilitiesResponse.getAvailable() ? 1 : 0);
            values.put("som_chat_topics", new Gson().toJson(somChatCapabilitiesResponse.getTopics()));
            values.put("total", responseOrder.getOrderSummary().getTotalTicket().getValue());
            values.put("currency_code", responseOrder.getOrderSummary().getTotalTicket().getCurrencyCode());
            values.put("unique_items", responseOrder.getOrderSummary().getUniqueItems());
            values.put("total_items", responseOrder.getOrderSummary().getTotalItems());
            values.put("loyalty", gson.toJson(responseOrder.getLoyaltyResponse()));

            if (responseOrder.getFeatureFlagsResponse() != null)
                values.put("feature_flags", gson.toJson(responseOrder.getFeatureFlagsResponse()));

            if (responseOrder.getSupportedUnitResponseList() != null)
                values.put("supported_units", gson.toJson(responseOrder.getSupportedUnitResponseList()));

            if (responseOrder.getProductSaleRestrictionResponseList() != null)
                values.put("product_sale_restrictions", gson.toJson(responseOrder.getProductSaleRestrictionResponseList()));

            if (responseOrder.getOrderInformationResponse() != null)
                values.put("order_information", gson
                        .toJson(responseOrder.getOrderInformationResponse(), OrderInformationResponse.class));

            // Matching on both id and type lets the same id exist once as a picking order and once
            // as a delivery order.
            String selection = "id = ? AND type = ?";
            String[] selectionArgs = new String[]{String.valueOf(responseOrder.getId()), responseOrder.getType().name()};
            // Only the presence of a row matters, so just the key columns are projected.
            Cursor cursor = contentResolverWrapper.query(Order.CONTENT_URI, new String[]{"id", "type"}, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The update reuses the query's selection, so it changes exactly the rows that
                    // matched.
                    contentResolverWrapper.update(Order.CONTENT_URI, values, selection, selectionArgs);
                } else {
                    contentResolverWrapper.insert(Order.CONTENT_URI, values);
                }
                cursor.close();
            } else {
                // With no cursor, the presence of a row is unknown and an insert is attempted.
                contentResolverWrapper.insert(Order.CONTENT_URI, values);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
