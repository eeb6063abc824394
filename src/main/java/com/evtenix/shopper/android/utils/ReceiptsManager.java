/*
 * Builds and caches, per instance, a map from scan-section name to the receipt fields of an order,
 * read from the app's content provider. searchReceiptFields first loads the order's total field
 * through getTotalFields. It then reads each receipt-field row with getReceiptField and files it
 * under the key from retrieveSectionKey, merging rows whose names repeat within a section. The two
 * static helpers turn a name-to-field map into request maps: one of inputs by name and one of raw
 * text by scan type.
 */
package com.evtenix.shopper.android.utils;

import android.content.Context;
import android.database.Cursor;

import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.network.responses.Descriptor;
import com.evtenix.shopper.android.network.responses.HelpImages;
import com.evtenix.shopper.android.network.responses.ReceiptField;
import com.evtenix.shopper.android.network.responses.ScanSource;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.sql.ReceiptFieldsTable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ReceiptsManager {

	/**
	 * Sorted case-insensitively, so keys differing only in letter case share one entry and
	 * iteration runs in alphabetical order.
	 */
	private Map<String, List<ReceiptField>> receiptFieldMap;
	private Context context;

	public ReceiptsManager(final Context c) {
		// The application context is kept so that holding this manager does not retain the
		// caller's Activity.
		this.context = c.getApplicationContext();
		this.receiptFieldMap = new TreeMap<>(new Comparator<String>() {
			@Override
			public int compare(final String o1, final String o2) {
				return o1.compareToIgnoreCase(o2);
			}
		});
	}

	/**
	 * Reads the JSON in the total_field column of the matching PICKING order row and parses it
	 * into a ReceiptField; throws IllegalStateException when the query returns no cursor or no
	 * row.
	 */
	private ReceiptField getTotalFields(final String orderId) {
		Cursor cursor = context.getContentResolver()
				.query(Order.CONTENT_URI, new String[]{
						"total_field"
				}, "id = ? AND type = ?",
						new String[]{orderId, OrderTypes.PICKING.name()}, null);

		if (cursor == null) {
			throw new IllegalStateException("failed to retrieve total field due to null cursor");
		}

		if (cursor.moveToFirst()) {
			ReceiptField totalField =
					new Gson().fromJson(
							cursor.getString(cursor.getColumnIndex("total_field")),
							ReceiptField.class);

			cursor.close();

			return totalField;
		}
		else {
			throw new IllegalStateException("failed to retrieve total field due to empty cursor");
		}
	}

	public Map<String, List<ReceiptField>> searchReceiptFields(final String orderId) {
		// If the map is already generated, return it
		if (this.receiptFieldMap != null && !this.receiptFieldMap.isEmpty()) {
			return this.receiptFieldMap;
		}

		final Cursor cursor = context.getContentResolver()
				.query(ReceiptFieldsTable.CONTENT_URI, null,
						"order_id = ?",
						new String[]{orderId}, null);
		if (cursor != null) {
			Gson gson = new Gson();
			// Used to parse the help_images column as a list of help images.
			Type helpImagesType = new TypeToken<List<HelpImages>>() {}.getType();

			// Setup first key with ReceiptFields for the total
			ReceiptField totalField = getTotalFields(orderId);
			// The total field goes in first, so its section list exists before any row is merged;
			// if the stored JSON parses to null, the key becomes "others" with an empty list.
			String key = retrieveSectionKey(totalField);
			List<ReceiptField> firstValues = new ArrayList<>();
			if (totalField != null) {
				firstValues.add(totalField);
			}
			this.receiptFieldMap.put(key, firstValues);

			while (cursor.moveToNext()) {
				ReceiptField field = getReceiptField(cursor, gson, helpImagesType);
				// Rows are grouped by scan type name, and a row whose scan type is null goes to
				// "others".
				key = retrieveSectionKey(field);
				if (!this.receiptFieldMap.containsKey(key)) {
					List<ReceiptField> list = new ArrayList<>();
					list.add(field);
					this.receiptFieldMap.put(key, list);
				}
				else {
					// Within a section, a row whose name is already present is not added again;
					// its input replaces the existing one only when non-empty, and otherwise the
					// first entry stays unchanged.
					boolean flag = false;
					for (ReceiptField f : this.receiptFieldMap.get(key)) {
						if (f.getName().equals(field.getName())) {
							if (Utils.checkStringNotNullOrEmpty(field.getInput())) {
								f.setInput(field.getInput());
							}

							flag = true;
							break;
						}
					}

					if (!flag) {
						this.receiptFieldMap.get(key).add(field);
					}
				}
			}

			cursor.close();
			return this.receiptFieldMap;
		}
		else {
			// A null cursor yields null, not an empty map, so callers must check for it.
			return null;
		}
	}

	/**
	 * For example, a field whose scan source type is named X is keyed "X"; a null field, scan
	 * source or type each give "others".
	 */
	public String retrieveSectionKey(ReceiptField field) {
		String key = field != null && field.getScanSource() != null
				&& field.getScanSource().getType() != null ?
				field.getScanSource().getType().name() : "others";

		return key;
	}

	/**
	 * Reads the columns by name from the cursor's current row. help_images, descriptor and
	 * scan_source hold JSON and are parsed with the given Gson, with helpImagesType supplying the
	 * list type for help images. Input always starts as null.
	 */
	public ReceiptField getReceiptField(Cursor cursor, Gson gson, Type helpImagesType) {
		ReceiptField receiptField = new ReceiptField();
		receiptField.setName(
				cursor.getString(cursor.getColumnIndex("name")));

		receiptField.setLabel(
				cursor.getString(cursor.getColumnIndex("label")));

		receiptField.setHelpText(
				cursor.getString(cursor.getColumnIndex("help_text")));

		String jsonHelpImages =
				cursor.getString(cursor.getColumnIndex("help_images"));
		receiptField.setHelpImages(gson.fromJson(jsonHelpImages, helpImagesType));

		String jsonDescriptor =
				cursor.getString(cursor.getColumnIndex("descriptor"));
		receiptField.setDescriptor(gson.fromJson(jsonDescriptor, Descriptor.class));

		String jsonScanSource =
				cursor.getString(cursor.getColumnIndex("scan_source"));
		receiptField.setScanSource(gson.fromJson(jsonScanSource, ScanSource.class));
		receiptField.setInput(null);
		return receiptField;
	}

	public static Map<String, String> generateReceiptFieldsRequest(final Map<String,
			ReceiptField> receiptFields) {
		Map<String, String> request = new HashMap<>();
		// The result keeps the caller's keys and pairs each with that field's input, which may be
		// null.
		for (Map.Entry<String, ReceiptField> entry : receiptFields.entrySet()) {
			request.put(entry.getKey(), entry.getValue().getInput());
		}

		return request;
	}

	public static Map<String, String> generateScanDataRequest(final Map<String,
			ReceiptField> receiptFields) {
		Map<String, String> request = new HashMap<>();
		for (Map.Entry<String, ReceiptField> entry : receiptFields.entrySet()) {
			ReceiptField receiptField = entry.getValue();
			ScanSource scanSource = receiptField.getScanSource();
			// Fields without a scan type are skipped. When two fields share a type name, only the
			// one met last in the map's iteration order remains; e.g. raw texts A then B under one
			// type give B.
			if (scanSource != null && scanSource.getType() != null) {
				request.put(scanSource.getType().name(), receiptField.getRawText());
			}
		}

		return request;
	}
}
