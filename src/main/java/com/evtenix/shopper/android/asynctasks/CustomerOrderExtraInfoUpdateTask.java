/*
 * For each OrderDetails passed in, writes one set of customer-facing order extras onto the order's
 * row. These are bags and address as Gson JSON, client coordinates, identification requirement and
 * reason, currency, order bags and optional scan settings. The row is addressed by appending the
 * order id to Order.CONTENT_URI, and nothing is inserted. Before the identification reason is
 * read, each order is given the default reason from the resource wrapper, which is fetched once
 * per run. The listener, if any, is called on the main thread once every order is written.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;

import com.evtenix.shopper.android.entity.responses.order.CustomerDeliveryEntity;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.network.responses.OrderDetails;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.Utils;
import com.google.gson.Gson;

public class CustomerOrderExtraInfoUpdateTask extends AsyncTask<OrderDetails, CustomerDeliveryEntity, Void> {
    private ContentResolverWrapper contentResolverWrapper;
    private OnAsyncTaskFinished listener;
    private Gson gson;
    /**
     * Integer flags stored in requires_identification, because the boolean is written as 1 for
     * true and 0 for false.
     */
    public static final int YES = 1;
    public static final int NO = 0;

    public CustomerOrderExtraInfoUpdateTask(ContentResolverWrapper contentResolverWrapper, OnAsyncTaskFinished listener) {
        this.contentResolverWrapper = contentResolverWrapper;
        this.listener = listener;
        gson = new Gson();
    }

    @Override
    protected Void doInBackground(OrderDetails... orderDetailses) {
        // Fetched once, outside the loop, and shared by every order in this run.
        String defaultIdentificationReason = Injection.getResourceWrapper().getDefaultIdentificationReason();

        for (OrderDetails orderDetails : orderDetailses) {

            ContentValues contentValues = new ContentValues();
            contentValues.put("bags", gson.toJson(orderDetails.getBags()));

            // Applied to each order before its identification reason is read and stored further
            // down.
            orderDetails.getOrder().setDefaultIdentificationReason(defaultIdentificationReason);

            // order_bags is written only when the list is non-empty, so an empty or missing list
            // leaves the stored column untouched.
            if (Utils.checkListNotEmpty(orderDetails.getOrder().getOrderBags())) {
                String orderBagsJson = new Gson().toJson(orderDetails.getOrder().getOrderBags());
                contentValues.put("order_bags", orderBagsJson);
            }

            // scan_type and scan_validation are each written only when present; the type enum is
            // stored as its constant name.
            if (orderDetails.getTotalField() != null && orderDetails.getTotalField().getScanSource() != null) {
                if (orderDetails.getTotalField().getScanSource().getType() != null) {
                    contentValues.put("scan_type", orderDetails.getTotalField().getScanSource().getType().name());
                }

                if (orderDetails.getTotalField().getScanSource().getValidator() != null) {
                    contentValues.put("scan_validation", orderDetails.getTotalField().getScanSource().getValidator());
                }
            }
            contentValues.put("requires_identification", orderDetails.getOrder().getRequiresIdentification() ? YES : NO);
            contentValues.put("identification_reason", orderDetails.getOrder().getIdentificationReason());


            /***************************
             ** Save whole address Json
             ***************************/
            contentValues.put("address", gson.toJson(orderDetails.getAddress()));
            // getAddress() and getAddressComponents() are dereferenced without checks, so every
            // order passed in must carry an address with components.
            contentValues.put("client_lat", orderDetails.getAddress().getAddressComponents().getLat());
            contentValues.put("client_lng", orderDetails.getAddress().getAddressComponents().getLng());
            contentValues.put("currency_code", orderDetails.getOrder().getCurrencyCode());
            // The row is picked by the id in the URI path, which is why the selection and its
            // arguments are null.
            contentResolverWrapper.update(Uri.withAppendedPath(Order.CONTENT_URI, orderDetails.getOrder().getId()),
                    contentValues, null, null);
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
