/*
 * Upserts one receipt row through the content resolver from Injection, keyed by its idempotency
 * key. The static factory copies every input into a new task. doInBackground then builds the
 * column values and queries for a row with the same idempotency_key. It updates that row if one
 * exists, otherwise it inserts a new one with the order id added. onPostExecute then notifies the
 * optional listener on the main thread.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.network.responses.ReceiptField;
import com.evtenix.shopper.android.sql.Receipt;
import com.evtenix.shopper.android.utils.Utils;
import com.google.gson.Gson;

import java.util.Map;

public class ReceiptsInsertTask extends AsyncTask<Void, Void, Void> {

  private String orderId;
  private String receiptId;
  private OnAsyncTaskFinished listener;
  private String orderUUID;
  private String idempotencyKey;
  private Double total;
  private ShopperCardTypes cardType;
  private String cardName;
  private String imagePath;
  private String cardId;
  private String iconSet;
  private int processed;
  private Map<String, ReceiptField> receiptFieldMap;

  /**
   * Private so that tasks are built only through createReceiptTask.
   */
  private ReceiptsInsertTask() {
  }

  /**
   * Fills a fresh task field by field without validating anything, so a null cardType or a
   * non-numeric orderId fails only later, in doInBackground on the background thread.
   */
  public static ReceiptsInsertTask createReceiptTask(final String orderId,
      final String receiptId,
      final String orderUUID,
      final String idempotencyKey,
      final Double total,
      final ShopperCardTypes cardType,
      final String cardName,
      final String imagePath,
      final String cardId,
      final String iconSet,
      int processed,
      final Map<String, ReceiptField> receiptFieldMap,
      final OnAsyncTaskFinished listener) {
    ReceiptsInsertTask task = new ReceiptsInsertTask();
    task.orderId = orderId;
    task.listener = listener;
    task.receiptId = receiptId;
    task.orderUUID = orderUUID;
    task.idempotencyKey = idempotencyKey;
    task.total = total;
    task.cardType = cardType;
    task.cardName = cardName;
    task.imagePath = imagePath;
    task.cardId = cardId;
    task.iconSet = iconSet;
    task.processed = processed;
    // An empty map is left as null, so doInBackground's own check skips the receipt_fields column
    // for both null and empty input.
    if (receiptFieldMap != null && !receiptFieldMap.isEmpty()) {
      task.receiptFieldMap = receiptFieldMap;
    }
    return task;
  }

  @Override
  protected Void doInBackground(Void... params) {
    ContentResolverWrapper contentResolver =
        Injection.getContentResolverWrapper();
    // Without a resolver nothing is written, but onPostExecute still runs and the listener is
    // still told the task finished.
    if (contentResolver == null) {
      return null;
    }

    // Create
    ContentValues receiptContentValues = new ContentValues();
    receiptContentValues.put("receipt_id", receiptId);
    receiptContentValues.put("total", total);
    // cardType must not be null or the switch throws. Only MIMERIX cards store an icon set; the
    // stored codes are PERSONAL 0, MIMERIX 1, STOREBRANCH 2.
    switch (cardType) {
      case PERSONAL:
        receiptContentValues.put("card_type", 0);
        break;
      case MIMERIX:
        receiptContentValues.put("card_type", 1);
        receiptContentValues.put("card_icon_set", iconSet);
        break;
      case STOREBRANCH:
        receiptContentValues.put("card_type", 2);
        break;
    }
    receiptContentValues.put("card_name", cardName);
    receiptContentValues.put("image_path", imagePath);
    receiptContentValues.put("card_id", cardId);
    // New and refreshed receipts are written as not deletable; ReceiptsUpdateTask can change
    // can_be_deleted later by receipt_id.
    receiptContentValues.put("can_be_deleted", 0);
    receiptContentValues.put("processed", processed);
    // order_uuid and idempotency_key are left out of the values when null or empty, so they are
    // not sent to the resolver at all.
    if (Utils.checkStringNotNullOrEmpty(orderUUID)) {
      receiptContentValues.put("order_uuid", orderUUID);
    }
    if (Utils.checkStringNotNullOrEmpty(idempotencyKey)) {
      receiptContentValues.put("idempotency_key", idempotencyKey);
    }
    if (receiptFieldMap != null && !receiptFieldMap.isEmpty()) {
      // Gson serializes the whole map as one JSON object whose keys are the map's keys, stored in
      // a single string column.
      receiptContentValues.put("receipt_fields", new Gson().toJson(receiptFieldMap));
    }
    // The lookup matches on idempotency_key alone, so repeated runs with the same key update one
    // receipt instead of adding another.
    String[] selectionArgs = {idempotencyKey};
    String selection = "idempotency_key = ?";
    String[] projection = new String[]{"idempotency_key"};
    Cursor cursor =
        contentResolver.query(Receipt.CONTENT_URI, projection, selection, selectionArgs, null);
    if (cursor != null) {
      // order_id is written only on insert, so an update never changes which order an existing
      // receipt belongs to.
      if (cursor.moveToFirst()) {
        contentResolver.update(Receipt.CONTENT_URI, receiptContentValues, selection, selectionArgs);
      } else {
        // orderId must be a decimal integer string: "1042" is stored as 1042, and anything else
        // makes parseInt throw NumberFormatException.
        receiptContentValues.put("order_id", Integer.parseInt(orderId));
        contentResolver.insert(Receipt.CONTENT_URI, receiptContentValues);
      }
      cursor.close();
    } else {
      receiptContentValues.put("order_id", Integer.parseInt(orderId));
      contentResolver.insert(Receipt.CONTENT_URI, receiptContentValues);
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
    if (this.listener != null) {
      this.listener.onFinished();
    }
  }
}
