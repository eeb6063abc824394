/*
 * Writes order-flow breadcrumbs to Crashlytics. The button and request methods each build a
 * one-line message tagged with the product id, and the two phase methods write banner lines that
 * split the log into picking stages. The failure methods record a non-fatal exception tagged with
 * the order id. All messages pass through the private log helper into the Crashlytics log, which
 * is sent with later reports, so breadcrumbs written before a failure call appear alongside it.
 */
package com.evtenix.shopper.android.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Helper to record orders events and errors in Crashlytics
 */
public class OrderLogger {

	// region PICKING_SHOPPING

	public static void productFindButtonPressed(String productId,
												String productUuid,
												String upc) {
		// Message format is "[productId] ACTION PRESSED (productUuid) upc", and the other button
		// methods reuse it with a different action word; e.g. ids 7, abc and 123 give "[7] FIND
		// PRESSED (abc) 123", and a null argument prints as the text null.
		OrderLogger.log("[" + productId + "] FIND PRESSED (" + productUuid + ") " + upc);
	}

	public static void productReplaceButtonPressed(String productId,
												   String productUuid,
												   String upc) {
		OrderLogger.log("[" + productId + "] REPLACE PRESSED (" + productUuid + ") " + upc);
	}

	public static void alternativeProductReplaceButtonPressed(String productId,
															  String productUuid,
															  String upc) {
		OrderLogger.log("[" + productId + "] ALTERNATIVE PRESSED (" + productUuid + ") " + upc);
	}

	public static void productRefundButtonPressed(String productId,
												  String productUuid,
												  String upc) {
		OrderLogger.log("[" + productId + "] REFUND PRESSED (" + productUuid + ") " + upc);
	}

	public static void productSaveForLaterButtonPressed(String productId,
														String productUuid,
														String upc) {
		OrderLogger.log("[" + productId + "] SAVE_FOR_LATER PRESSED (" + productUuid + ") " + upc);
	}

	public static void productPendingButtonPressed(String productId,
												   String productUuid,
												   String upc) {
		OrderLogger.log("[" + productId + "] PENDING PRESSED (" + productUuid + ") " + upc);
	}

	public static void addProduct(String productId,
								  String productUuid,
								  String upc,
								  String response) {
		// Request variants append " | " and the server response to the same prefix, so every line
		// about one product starts with the same bracketed tag.
		OrderLogger.log("[" + productId + "] ADD REQUEST (" + productUuid + ") " + upc + " | " + response);
	}

	public static void updateProduct(String productId,
									 String productUuid,
									 String upc,
									 String response) {
		OrderLogger.log("[" + productId + "] UPDATE REQUEST (" + productUuid + ") " + upc + " | " + response);
	}

	public static void replaceProduct(String productId,
									  String productUuid,
									  String upc,
									  String response) {
		OrderLogger.log("[" + productId + "] REPLACE REQUEST (" + productUuid + ") " + upc + " | " + response);
	}

	public static void productsRetrieved(final String orderId) {
		// Only the order id itself is logged, with no label around it.
		OrderLogger.log(orderId);
	}

	public static void pickingShopping() {
		// Banner line marking the shopping stage in the log; pickingCheckout writes the matching
		// checkout banner.
		OrderLogger.log("========= PICKING_SHOPPING =========");
	}

	// endregion

	// region PICKING_CHECKOUT

	public static void pickingCheckout() {
		OrderLogger.log("========= PICKING_CHECKOUT =========");
	}

	// endregion

	// region PICKING_FAILURE

	public static void pickingSynchronizationFailure(final String orderId) {
		// The order id is set as a custom key before recording so the non-fatal report carries it;
		// the key stays set for later reports until it is overwritten.
		FirebaseCrashlytics.getInstance().setCustomKey("order_id", orderId);
		try {
			// Throwing and catching at once gives the exception a stack trace ending in this
			// method, which is what Crashlytics shows for the non-fatal; the exception has no
			// message, so reports from the two failure methods differ only by that trace.
			throw new Exception();
		} catch (final Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public static void pickingFinishedAttempt(final String orderId) {
		FirebaseCrashlytics.getInstance().setCustomKey("order_id", orderId);
		try {
			throw new Exception();
		} catch (final Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	// endregion

	// region PRIVATE_METHODS

	private static void log(final String text) {
		// Every message in this class goes through here into the Crashlytics log.
		FirebaseCrashlytics.getInstance().log(text);
	}

	// endregion

	public interface ProductsLogger {
		/**
		 * Callback that receives an assembled products log string.
		 */
		void logProducts(String productsLog);
	}
}
