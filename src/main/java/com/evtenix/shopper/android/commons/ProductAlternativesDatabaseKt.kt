/*
 * Holds the file name that createRealDb passes to Room's on-disk builder.
 */
@file:JvmName("ProductAlternativesDatabaseKt")

package com.evtenix.shopper.android.commons

const val PRODUCT_ALTERNATIVES_DB = "product_alternatives_database"
