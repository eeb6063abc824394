/*
 * Uploads one receipt photo per intent on the IntentService worker thread and reports progress as
 * ProgressImage events on the bus. The intent's extras give the order id, order UUID, file path
 * and a receipt id that serves as the idempotency key. RestApi.uploadReceipt sends the file, and
 * each progress callback is reposted on the main thread. On success a final event with progress
 * 100 is posted and the receipt row is updated through ReceiptsTasks. On a failed call, a missing
 * connection or an empty UUID, an event with progress -1 is posted instead.
 */
package com.evtenix.shopper.android.services;

import android.app.IntentService;
import android.content.Intent;

import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.ProgressImage;
import com.evtenix.shopper.android.network.ProgressTypedFile;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.utils.CrashlyticsUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.data.database.tasks.ReceiptsTasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Uploads receipt images and posts their upload progress.
 */

public class UploadReceiptsService extends IntentService {

	public UploadReceiptsService() {
		// The name passed to super becomes the name of the worker thread IntentService runs
		// onHandleIntent on.
		super("UploadReceiptsService");
	}

	@Override
	protected void onHandleIntent(Intent intent ) {

		// Without an intent there are no extras to read, so the call ends without posting any
		// event.
		if (intent == null) {
			return;
		}

		final String orderId
			= intent.getStringExtra("order_id");

		final String orderUUID
			= intent.getStringExtra("order_uuid");

		final String imgPath
			= intent.getStringExtra("receipt_filepath");

		// The receipt_id extra is the idempotency key for the upload, the crash log entries and
		// the local row update.
		final String idempotencyKey
			= intent.getStringExtra("receipt_id");

		final File photoFile = new File(imgPath);

		// Both a live connection and a non-empty UUID are needed; otherwise the else branch
		// reports failure at once without any network call.
		if (Utils.hasActiveInternetConnection(this) && Utils.checkStringNotNullOrEmpty(orderUUID)) {
			RestApi.uploadReceipt(orderUUID, orderId, idempotencyKey,
					photoFile, new Callback<SimpleResponse>() {
						@Override
						public void success(SimpleResponse simpleResponse
							, Response response) {
							// Posts the completion event before marking the receipt row by its key
							// with the value 1 through ReceiptsTasks.
							postSuccessImage(photoFile, orderId
								, idempotencyKey, orderUUID);
							final ReceiptsTasks receiptsTasks
								= new ReceiptsTasks(Injection.getContentResolverWrapper());
							receiptsTasks.update( idempotencyKey
								, 1, null);
						}

						@Override
						public void failure(RetrofitError error) {
							// Records the error message with the UUID, key and path, then posts
							// the -1 event so listeners learn of the failure.
							CrashlyticsUtils.logExceptionUploadingReceipt(error.getMessage(), orderUUID, idempotencyKey, imgPath);
							postErrorImage(photoFile, orderId
								, idempotencyKey, orderUUID);
						}
					}, new ProgressTypedFile.ITypedFile() {
						@Override
						public void onProgress(ProgressImage progressImage) {
							// Each progress update is reposted on the main thread so subscribers
							// there can act on it.
							BusStation.postOnMain(progressImage);
						}
					});
		} else {
			FirebaseCrashlytics.getInstance().log(idempotencyKey
				+ " upload image failed: no internet or null UUID");
			postErrorImage(photoFile, orderId, idempotencyKey, orderUUID);
		}
	}

	/**
	 * Builds the completion event with progress 100 and the file's size in bytes as the total;
	 * File.length gives 0 if the file no longer exists.
	 */
	private void postSuccessImage(File photoFile, String orderId, String idempotencyKey
		, String orderUUID) {
		final ProgressImage progressImageReceipt = new ProgressImage();
		long total = photoFile.length();
		progressImageReceipt.setValues(orderId, orderUUID
			, idempotencyKey, 100, total, photoFile);
		BusStation.postOnMain(progressImageReceipt);
	}

	/**
	 * Same event as on success, but with -1 as the progress value so listeners can tell the upload
	 * failed.
	 */
	private void postErrorImage(File photoFile, String orderId, String idempotencyKey
		, String orderUUID) {
		final ProgressImage progressImageReceipt = new ProgressImage();
		long total = photoFile.length();
		progressImageReceipt.setValues(orderId, orderUUID
			, idempotencyKey, -1, total, photoFile);
		BusStation.postOnMain(progressImageReceipt);
	}
}
