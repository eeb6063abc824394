/*
 * Upserts sampling instructions for one order. For each SampleResponse passed in, it looks for an
 * Instruction row with the same item identifier and order id. If one is found it updates that row
 * by its _id, and otherwise it inserts a new row. Both paths write the same columns: item fields,
 * state name, an optional reject reason id, stock units and the order id as an integer. The
 * content resolver wrapper is held weakly, and once it is gone nothing is written; the listener
 * still runs on the main thread when the task ends.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.sql.Instruction;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class InstructionsInsertUpdateTask extends AsyncTask<SampleResponse, Void, Void> {

	private static final String TAG = "InstructionsInsertUpdat";
	/**
	 * Weak reference; if the wrapper has been collected, no rows are touched.
	 */
	private WeakReference<ContentResolverWrapper> contentResolverWrapperWeakReference;

	private OnAsyncTaskFinished listener;
	private String orderId;

	public InstructionsInsertUpdateTask(ContentResolverWrapper contentResolverWrapper,
										String orderId,
										OnAsyncTaskFinished listener) {
		this.contentResolverWrapperWeakReference = new WeakReference<>(contentResolverWrapper);
		this.listener = listener;
		this.orderId = orderId;
	}

	@Override protected Void doInBackground(SampleResponse... samples) {
        Log.d(TAG, "doInBackground() called with: samples = [" + Arrays.toString(samples) + "]");
		ContentResolverWrapper contentResolverWrapper = contentResolverWrapperWeakReference.get();
		if (contentResolverWrapper == null) {
			return null;
		}
		for (SampleResponse sampleResponse : samples) {
			// Check if the instruction is already stored
			String selection = "identifier = ? AND order_id = ?";
			String[] projectionFields = new String[]{
					"_id",
					"identifier",
					"order_id"};
			String[] selectionArgs = new String[]{
					sampleResponse.getItem().getId(),
					orderId};

			// The lookup is keyed by both item id and order id, so the same item under another
			// order gets its own row.
			Cursor cursor = contentResolverWrapper.query(Instruction.CONTENT_URI, projectionFields, selection, selectionArgs, null);

			ContentValues values = new ContentValues();
			values.put("title", sampleResponse.getItem().getTitle());
			values.put("image_url", sampleResponse.getItem().getImageUrl());
			values.put("quantity", sampleResponse.getItem().getQuantity());
			values.put("identifier", sampleResponse.getItem().getId());
			values.put("state", sampleResponse.getState().name());
			// Written as an explicit null when absent, so an update also clears a reason stored
			// earlier for this row.
			if (sampleResponse.getReason() != null) {
				values.put("reason", sampleResponse.getReason().getId());
			} else {
				values.putNull("reason");
				Log.w(TAG, "doInBackground: A reject reason was not found");
			}
			values.put("shopper_stock_units", sampleResponse.getStockUnits());
			// orderId must parse as an integer, for example "42" is stored as 42; a non-numeric id
			// throws NumberFormatException here.
			values.put("order_id", Integer.parseInt(orderId));

			if (cursor != null && cursor.moveToFirst()) {
                Log.d(TAG, "doInBackground: update");
				// If existing instruction then update
				selectionArgs = new String[]{
						// For Condition
						cursor.getString(cursor.getColumnIndex("_id"))
				};
				// The update targets the found row's _id instead of repeating the two-column
				// selection.
				contentResolverWrapper.update(Instruction.CONTENT_URI,
						values,
						"_id = ?",
						selectionArgs);


			} else {
                Log.d(TAG, "doInBackground: insert");
				// If new instruction then create it
				contentResolverWrapper.insert(Instruction.CONTENT_URI, values);
			}

			// Closed on both the update and the insert path, after its _id has been read.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	@Override protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		if (listener != null) {
			listener.onFinished();
		}
	}
}
