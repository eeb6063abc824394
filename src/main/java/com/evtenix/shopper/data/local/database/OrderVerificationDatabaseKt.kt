/*
 * Holds the file name Room gives the persistent order verification database.
 */
package com.evtenix.shopper.data.local.database

const val ORDER_VERIFICATION_DATABASE_NAME = "order_verification_database"
