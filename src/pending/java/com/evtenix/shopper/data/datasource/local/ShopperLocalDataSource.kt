package com.evtenix.shopper.data.datasource.local

/**
 * Top-level, so it is visible package-wide as TAG.
 */
val TAG = ShopperLocalDataSource::class.java.name
