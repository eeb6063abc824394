/*
 * Updates one existing receipt row, matched by receipt_id, through a ContentResolver supplied by
 * the caller, then notifies an optional listener on the main thread. Each constructor sets only
 * one of processed or canBeDeleted, so a run changes only that column.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.AsyncTask;

import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.sql.Receipt;

public class ReceiptsUpdateTask extends AsyncTask<Void, Void, Void> {

	private ContentResolver contentResolver;
	private String receiptId;
	/**
	 * Boxed so that null means "not set by the chosen constructor"; the int constructor always
	 * autoboxes a value.
	 */
	private Integer processed;
	private OnAsyncTaskFinished listener;
	private Boolean canBeDeleted;

	public ReceiptsUpdateTask(ContentResolver contentResolver,
			String receiptId,
			int processed,
			OnAsyncTaskFinished listener) {
		this.contentResolver = contentResolver;
		this.receiptId = receiptId;
		this.processed = processed;
		this.listener = listener;
	}

	public ReceiptsUpdateTask(ContentResolver contentResolver,
			String receiptId,
			Boolean canBeDeleted,
			OnAsyncTaskFinished listener) {
		this.contentResolver = contentResolver;
		this.receiptId = receiptId;
		this.canBeDeleted = canBeDeleted;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ContentValues receiptContentValues = new ContentValues();
		if (this.processed != null) {
			receiptContentValues.put("processed", this.processed);
		}

		if (this.canBeDeleted != null) {
			receiptContentValues.put("can_be_deleted", this.canBeDeleted);
		}

		String[] selectionArgs = {receiptId};
		String selection = "receipt_id = ?";

		// There is no existence check: if no row has this receipt_id, the update affects zero rows
		// and nothing is inserted.
		contentResolver.update(Receipt.CONTENT_URI, receiptContentValues, selection,
				selectionArgs);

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
