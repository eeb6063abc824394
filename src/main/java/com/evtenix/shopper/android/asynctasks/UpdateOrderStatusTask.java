/*
 * Records a new picking or delivery status for an order. It saves the status name in shopper
 * preferences, posts the status on the bus for main-thread subscribers and updates the order row
 * matched by id and type. The constructors differ in what extra data is written: a bag list for
 * finished or hand-off picking, or checkout details. Any exception in the background work is sent
 * to Crashlytics instead of propagating, and the optional listener is then called on the main
 * thread either way.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.entity.responses.OrderBag;
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.List;

public class UpdateOrderStatusTask extends AsyncTask<String, Void, Void> {

    private OnAsyncTaskFinished listener;
    private OrderStatuses status;
    private OrderTypes type;
    private List<OrderBag> orderBagList;
    private ShopperCheckoutResponse shopperCheckoutResponse;
    private ShopperPreferences shopperPreferences;
    private ContentResolverWrapper contentResolverWrapper;

    /**
     * Used when checkout details are saved with the status; orderBagList stays null.
     */
    public UpdateOrderStatusTask(OnAsyncTaskFinished listener, OrderStatuses status, OrderTypes type,
            ShopperCheckoutResponse shopperCheckoutResponse, ShopperPreferences shopperPreferences,
            ContentResolverWrapper contentResolverWrapper) {
        this.listener = listener;
        this.status = status;
        this.type = type;
        this.shopperCheckoutResponse = shopperCheckoutResponse;
        this.shopperPreferences = shopperPreferences;
        this.contentResolverWrapper = contentResolverWrapper;
    }

    /**
     * Status only: no bags and no checkout details are written.
     */
    public UpdateOrderStatusTask(OnAsyncTaskFinished listener, OrderStatuses status, OrderTypes type,
            ShopperPreferences shopperPreferences, ContentResolverWrapper contentResolverWrapper) {
        this.listener = listener;
        this.status = status;
        this.type = type;
        this.shopperPreferences = shopperPreferences;
        this.contentResolverWrapper = contentResolverWrapper;
    }

    /**
     * Carries the bags, which are written only under the picking conditions checked in
     * doInBackground.
     */
    public UpdateOrderStatusTask(List<OrderBag> orderBagList, OnAsyncTaskFinished listener,
            OrderStatuses status, OrderTypes type, ShopperPreferences shopperPreferences,
            ContentResolverWrapper contentResolverWrapper) {
        this.listener = listener;
        this.status = status;
        this.type = type;
        this.orderBagList = orderBagList;
        this.shopperPreferences = shopperPreferences;
        this.contentResolverWrapper = contentResolverWrapper;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            // With no type there is no column to write, so nothing happens at all, including the
            // preference and bus updates.
            if (type == null) {
                return null;
            }
            // The order id must be the first execute argument; with none, params[0] throws and the
            // catch block records the exception.
            String orderId = params[0];

            // Preferences and the bus are updated before the database write, so they hold the new
            // status even if the update below matches no row or fails.
            shopperPreferences.storeOrderStatus(status.name());
            BusStation.postOnMain(status);

            final ContentValues values = new ContentValues();
            // The type picks the column: PICKING writes picking_status, and every other type
            // writes delivery_status.
            if (type.equals(OrderTypes.PICKING)) {
                values.put("picking_status", status.name());
            } else {
                values.put("delivery_status", status.name());
            }

            // Bags are saved only when a list was given, the task is for picking and the status is
            // PICKING_FINISHED or PICKING_WAITING_HANDOFF. For example, a PICKING_FINISHED task
            // built with the status-only constructor writes no bags.
            if (orderBagList != null && type == OrderTypes.PICKING &&
                    (status == OrderStatuses.PICKING_FINISHED || status == OrderStatuses.PICKING_WAITING_HANDOFF)) {
                Gson gson = new Gson();
                String json = gson.toJson(orderBagList);
                values.put("order_bags", json);
            }

            if (shopperCheckoutResponse != null) {
                values.put("checkout_type", shopperCheckoutResponse.getType());
                values.put("checkout_helper_view_type", shopperCheckoutResponse.getPaymentMethod());
                // The checkout information is stored as a JSON string, while the other three
                // fields are stored as the response returns them.
                values.put("checkout_information", new Gson()
                        .toJson(shopperCheckoutResponse.getInformation()));
                values.put("checkout_default_card_id", shopperCheckoutResponse.getDefaultCardId());
            }

            // Both id and type must match, so only the row stored for this task's type is changed.
            String selection = "id = ? AND type = ?";
            String[] selectionArgs = {orderId, type.toString()};

            contentResolverWrapper
                    .update(Order.CONTENT_URI, values, selection, selectionArgs);
        } catch (Exception e) {
            // The status name is logged first as context for the recorded exception.
            FirebaseCrashlytics.getInstance().log( "UpdateOrderStatusTask  , status name " + status.name() );
            FirebaseCrashlytics.getInstance().recordException(e);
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
