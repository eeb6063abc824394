/*
 * Marks a locally stored order as delivered and clears the data tied to it, starting from the
 * integer order id given to execute. It stores DELIVERED as the order status in preferences and
 * then looks up the order's uuid in the Order table. That uuid drives four steps: the status
 * update through OrderRepository, deletion of sampling instructions, deletion of image
 * instructions with their images, and the use case that deletes the order's alternatives. The
 * context is held weakly, so once it has been collected the task does nothing. The listener is
 * called on the main thread afterwards.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.injection.OrderRepository;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.model.entities.ImageModel;
import com.evtenix.shopper.android.model.entities.ImageModel_Table;
import com.evtenix.shopper.android.model.entities.OrderImageInstructionModel;
import com.evtenix.shopper.android.model.entities.OrderImageInstructionModel_Table;
import com.evtenix.shopper.android.model.entities.SamplingOrderInstruction;
import com.evtenix.shopper.android.model.entities.SamplingOrderInstruction_Table;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.logic.usecase.product.DeleteAlternativesOfAnOrderUseCase;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.ref.WeakReference;
import java.util.List;

public class FinishDeliveryTask extends AsyncTask<Integer, Void, Void> {

    private static final String TAG = "FinishDeliveryTask";
    /**
     * Weak reference so that the task does not keep the Context alive; doInBackground stops early
     * once it is gone.
     */
    private WeakReference<Context> weakContext;
    private OnAsyncTaskFinished listener;

    public FinishDeliveryTask(Context context, OnAsyncTaskFinished listener) {
        this.weakContext = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // Only the first argument is read; execute() needs at least one non-null Integer for this
        // unboxing.
        int orderId = params[0];
        String orderUUID;
        Context context = weakContext.get();
        if (context == null) {
            return null;
        }

        // Stored before the resolver check and the order lookup, so the preference changes even
        // when no order row is found.
        Utils.storeValueInPreferences(context, "order_status", OrderStatuses.DELIVERED.name());
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }

        String[] requiredColumns = new String[]{
                "uuid"};

        String selection = "id = ?";
        String[] selectionArgs = new String[]{String.valueOf(orderId)};
        Cursor orderCursor = contentResolver.query(Order.CONTENT_URI, requiredColumns, selection, selectionArgs, null);
        // Every cleanup step below runs only when a row with this id exists.
        if (orderCursor != null && orderCursor.getCount() > 0) {
            if (orderCursor.moveToFirst()) {
                // The uuid, not the numeric id, keys the repository update and the DBFlow tables
                // cleaned below.
                orderUUID = orderCursor.getString(orderCursor.getColumnIndex("uuid"));
                updateOrderStatus(orderUUID);
                removeOrderSamplingInstructions(orderUUID);
                removeOrderImageInstructions(orderUUID);
                removeAlternativesFromOrder(orderUUID);
                orderCursor.close();
            }
        }
        return null;
    }

    private void removeAlternativesFromOrder(String orderUUID) {
        Injection
                .getDomainModuleInjector()
                .providesDeleteAlternativesOfAnOrderUseCase()
                .with()
                .execute(new DeleteAlternativesOfAnOrderUseCase.Params(orderUUID), unit -> {
                    return null;
                });
    }

    private void updateOrderStatus(String orderUUID) {
        OrderRepository.getInstance().updateOrderStatusInLocal(orderUUID, OrderStatuses.DELIVERED);
    }

    private void removeOrderSamplingInstructions(String orderUUID) {
        // async() queues the delete, so it may finish after this task has returned and the
        // listener has been called.
        SQLite.delete(SamplingOrderInstruction.class)
                .where(SamplingOrderInstruction_Table.order_uuid.is(orderUUID))
                .async()
                .execute();
    }

    private void removeOrderImageInstructions(String orderUUID) {
        Log.d(TAG, "removeOrderImageInstructions() called with: orderUuid = [" + orderUUID + "]");
        // Instructions are read synchronously first because each one's remote identifier is needed
        // to find the ImageModel rows to delete.
        List<OrderImageInstructionModel> orderImages = SQLite.select().from(OrderImageInstructionModel.class).where(OrderImageInstructionModel_Table.order_uuid.eq(orderUUID)).queryList();
        for (OrderImageInstructionModel orderImageInstructionModel : orderImages) {
            SQLite.delete(ImageModel.class)
                    .where(ImageModel_Table.remote_identifier.is(orderImageInstructionModel.getRemoteIdentifier()))
                    .async()
                    .execute();
        }
        // Queued only after the loop has read every instruction's remote identifier.
        SQLite.delete(OrderImageInstructionModel.class)
                .where(OrderImageInstructionModel_Table.order_uuid.is(orderUUID))
                .async()
                .execute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
