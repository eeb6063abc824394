package com.evtenix.shopper.android.utils;

/**
 * Request codes for activity callbacks
 */
public class RequestCodes {
	/**
	 * Values are spaced by ten so results from different callers cannot collide.
	 */
	public static final int MARK_FOUND = 10;
	public static final int MARK_PRICE = 20;
	public static final int ADD_BARCODE = 30;
}
