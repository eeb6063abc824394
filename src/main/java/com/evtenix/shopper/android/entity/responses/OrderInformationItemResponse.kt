/*
 * Closed base type shared by the text and duration order information items.
 */
package com.evtenix.shopper.android.entity.responses

sealed class OrderInformationItemResponse
