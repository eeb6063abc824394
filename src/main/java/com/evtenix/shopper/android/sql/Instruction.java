/*
 * Column names, content URI and MIME types for the instructions table, plus two static readers
 * that query it through ContentResolverWrapper. hasSamplings asks only whether an order has any
 * row. getSamplings turns each row of an order into a SampleResponse with an Item, a state and
 * stock units. When a row carries a reason id, it runs a second query against
 * SampleRejectDataModel's URI to fetch that reason's text. Both readers close every cursor they
 * get back.
 */
package com.evtenix.shopper.android.sql;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.evtenix.shopper.android.entity.responses.sampling.Item;
import com.evtenix.shopper.android.entity.responses.sampling.SampleRejectReasonResponse;
import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;

import java.util.ArrayList;
import java.util.List;

public class Instruction implements BaseColumns {

	private static final String TAG = "InstructionDataModel";

	public static final String TABLE_NAME = "instructions";
	public static final Uri CONTENT_URI = Uri
		.parse("content://com.evtenix.shopper.data.instruction/" + TABLE_NAME);
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.instructions";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.instructions";

	public static final String ORDER_ID = "order_id";
	public static final String IDENTIFIER = "identifier";
	public static final String DESCRIPTION = "description";
	public static final String TITLE = "title";
	public static final String IMAGE_URL = "image_url";
	public static final String QUANTITY = "quantity";
	public static final String STATE = "state";
	public static final String REASON = "reason";
	public static final String REASON_TEXT = "reason_text";
	/**
	 * The Java name differs from the stored column shopper_stock_units; selections and cursor
	 * lookups use the string value.
	 */
	public static final String STOCK_UNITS = "shopper_stock_units";

	/**
	 * Projects only _ID because only whether a row exists matters. Returns false when the provider
	 * gives no cursor or the cursor has no rows.
	 */
	public static boolean hasSamplings(String orderId, ContentResolverWrapper crw){
		String[] projection = new String[]{Instruction._ID};
		Cursor cr = crw.query(CONTENT_URI, projection, ORDER_ID + " = ?", new String[]{orderId}, null);

		if (cr != null) {
			if (cr.moveToFirst() && cr.getCount() > 0) {
				cr.close();
				return true;
			}
			cr.close();
		}
		return false;
	}

	/**
	 * Returns null, not an empty list, when the query gives no cursor or no rows, so callers must
	 * check for null. No sort order is passed, so rows come back in whatever order the provider
	 * returns.
	 */
	public static List<SampleResponse> getSamplings(String orderId, ContentResolverWrapper contentResolverWrapper) {
		Log.d(TAG, "getSamplings() called with: orderId = [" + orderId + "], contentResolverWrapper = [" + contentResolverWrapper + "]");
		List<SampleResponse> samples = null;
		// REASON_TEXT is not projected; the text comes from the sampling_reject_reason lookup
		// further down.
		String[] projection = new String[]{
			Instruction.ORDER_ID,
			Instruction.IDENTIFIER,
			Instruction.DESCRIPTION,
			Instruction.TITLE,
			Instruction.QUANTITY,
			Instruction.IMAGE_URL,
			Instruction.STATE,
			Instruction.REASON,
			Instruction.STOCK_UNITS
		};

		Cursor cr = contentResolverWrapper.query(Instruction.CONTENT_URI,
			projection,
			Instruction.ORDER_ID + " = ?",
			new String[]{orderId},
			null);

		if (cr != null) {
			if (cr.getCount() > 0) {
				samples = new ArrayList<>();

				// A fresh cursor sits before its first row, so moveToNext visits every row once,
				// starting with the first.
				while (cr.moveToNext()) {
					SampleResponse sampleDataModel = new SampleResponse();
					sampleDataModel.setOrderId(cr.getString(cr.getColumnIndex(Instruction.ORDER_ID)));

					Item item = new Item();
					item.setTitle(cr.getString(cr.getColumnIndex(Instruction.TITLE)));
					item.setQuantity(cr.getInt(cr.getColumnIndex(Instruction.QUANTITY)));
					item.setImageUrl(cr.getString(cr.getColumnIndex(Instruction.IMAGE_URL)));
					sampleDataModel.setItem(item);

					// The identifier goes on the Item after it is attached; it is then reused as
					// sampling_id in the reason lookup.
					sampleDataModel.getItem().setId(cr.getString(cr.getColumnIndex(Instruction.IDENTIFIER)));
					// State is stored as the name of a SampleResponse.State constant; valueOf
					// throws IllegalArgumentException for an unknown name and NullPointerException
					// for a NULL state, which ends the whole read.
					sampleDataModel.setState(SampleResponse.State.valueOf(cr.getString(cr.getColumnIndex(Instruction.STATE))));
					sampleDataModel.setStockUnits(cr.getInt(cr.getColumnIndex(Instruction.STOCK_UNITS)));

					SampleRejectReasonResponse reason = new SampleRejectReasonResponse();
					String reasonId = cr.getString(cr.getColumnIndex(Instruction.REASON));

					// A null or empty reason leaves the sample without any reason object, since
					// setReason is called only inside this branch.
					if (reasonId != null && !reasonId.isEmpty()) {
						reason.setId(reasonId);

						String[] projectionReason = new String[]{
							"reason_text",
						};

						// Matches on order, sampling id and reason id together; if several rows
						// match, only the first row's text is used.
						Cursor cursor = contentResolverWrapper.query(SampleRejectDataModel.CONTENT_URI,
							projectionReason,
							"order_id = ? AND "
								+ "sampling_id = ? AND "
								+ "reason = ?",
							new String[]{orderId, sampleDataModel.getItem().getId(), reasonId},
							null);

						if (cursor != null) {
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								reason.setText(cursor.getString(cursor.getColumnIndex("reason_text")));
							}
							cursor.close();
						}

						sampleDataModel.setReason(reason);
					}

					samples.add(sampleDataModel);
				}
			}
			// Closed whether or not any rows were read.
			cr.close();
		}

		return samples;
	}

}
