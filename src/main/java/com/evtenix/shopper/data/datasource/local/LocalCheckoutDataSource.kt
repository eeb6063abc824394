/*
 * Reads and writes the checkout definition kept on the picking-type order row matched by uuid,
 * through the content resolver wrapper. storeCheckoutDefinition copies four checkout fields into
 * columns and serialises the information object to JSON with Gson. getCheckoutDefinition reads the
 * same columns back, parses the JSON and rebuilds the response objects, so both methods must agree
 * on column names and on which field lands in which column.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.ContentValues
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutInformationResponse
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutResponse
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.data.datasource.CheckoutLocalSource
import com.evtenix.shopper.data.remote.response.ShopperCheckoutDefinitionResponse
import com.google.gson.Gson
import kotlin.io.use

class LocalCheckoutDataSource(
        private val contentResolverWrapper: ContentResolverWrapper
): CheckoutLocalSource {

    override suspend fun getCheckoutDefinition(orderUuid: String): ShopperCheckoutDefinitionResponse? {
        var checkoutViewType: ShopperCheckoutDefinitionResponse? = null

        val projection = arrayOf(Order.CHECKOUT_TYPE, Order.CHECKOUT_HELPER_VIEW_TYPE, "checkout_information", "checkout_default_card_id")
        // Only rows whose type is PICKING are matched, both here and when storing, so other order
        // types never see a checkout definition.
        val selectionArgs = arrayOf(orderUuid, OrderTypes.PICKING.name)
        val checkoutCursor = contentResolverWrapper.query(Order.CONTENT_URI, projection,
                "uuid = ? AND type = ?", selectionArgs, null)

        // use closes the cursor on every exit path, and a null cursor leaves the result null.
        checkoutCursor?.use {
            // An empty cursor, or a null or blank checkout type in the first row, yields null.
            if (checkoutCursor.count > 0) {
                checkoutCursor.moveToFirst()
                val checkoutType = checkoutCursor.getString(checkoutCursor.getColumnIndex(com.evtenix.shopper.android.sql.Order.CHECKOUT_TYPE))
                if (!checkoutType.isNullOrBlank()) {
                    val checkoutHelperViewType = checkoutCursor.getString(checkoutCursor.getColumnIndex(com.evtenix.shopper.android.sql.Order.CHECKOUT_HELPER_VIEW_TYPE))
                    val type = checkoutCursor.getString(checkoutCursor.getColumnIndex(com.evtenix.shopper.android.sql.Order.CHECKOUT_TYPE))
                    val defaultCardId = checkoutCursor.getInt(checkoutCursor.getColumnIndex("checkout_default_card_id"))
                    val information = checkoutCursor.getString(checkoutCursor.getColumnIndex("checkout_information"))
                    // The information column holds the JSON written by storeCheckoutDefinition,
                    // and it is mapped back to ShopperCheckoutInformationResponse.
                    val info = Gson().fromJson(information, ShopperCheckoutInformationResponse::class.java)

                    val checkoutType = ShopperCheckoutResponse(checkoutHelperViewType, type, defaultCardId, info)
                    checkoutViewType = ShopperCheckoutDefinitionResponse(checkoutType)
                }
            }
        }
        return checkoutViewType
    }

    override suspend fun storeCheckoutDefinition(orderUuid: String, shopperCheckoutDefinitionResponse: ShopperCheckoutDefinitionResponse) {
        val gson = Gson()
        val values = ContentValues()
        values.put("checkout_type", shopperCheckoutDefinitionResponse.shopperCheckoutResponse.type)
        // paymentMethod is stored in the helper view type column, which getCheckoutDefinition
        // passes as the first constructor argument of ShopperCheckoutResponse.
        values.put("checkout_helper_view_type", shopperCheckoutDefinitionResponse.shopperCheckoutResponse.paymentMethod)
        values.put("checkout_information", gson.toJson(shopperCheckoutDefinitionResponse.shopperCheckoutResponse.information))
        values.put("checkout_default_card_id", shopperCheckoutDefinitionResponse.shopperCheckoutResponse.defaultCardId)
        val selectionArgs = arrayOf(orderUuid, OrderTypes.PICKING.name)
        // An update only changes existing rows, so nothing is stored if no picking order with this
        // uuid exists yet.
        contentResolverWrapper.update(Order.CONTENT_URI, values, "uuid = ? AND type = ?", selectionArgs)
    }
}
