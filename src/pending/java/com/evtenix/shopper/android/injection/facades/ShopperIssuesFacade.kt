package com.evtenix.shopper.android.injection.facades

/**
 * Holds the fully qualified class name, not the simple name.
 */
private val TAG: String = ShopperIssuesFacade::class.java.name
