/*
 * Holds a file-private log tag with the service's fully qualified class name.
 */
package com.evtenix.shopper.android.services

private val TAG = OrdersService::class.java.name
