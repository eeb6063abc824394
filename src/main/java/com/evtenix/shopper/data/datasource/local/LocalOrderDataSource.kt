/*
 * Reads and writes the locally stored state of shopper orders through two routes: the content
 * resolver wrapper against Order.CONTENT_URI and ReceiptFieldsTable.CONTENT_URI, and raw SQLite on
 * the "orders" table obtained from DatabaseManager.openDatabase(). Rows are addressed by the
 * numeric id or by the uuid, and getOrderUuid, getOrderIdLocal and getOrderUuidbyChatRoomId
 * translate between those keys and the chat room id. Nested objects such as capabilities,
 * considerations, feature flags, units, loyalty, restrictions, bags and order information are kept
 * as Gson JSON strings in single columns and parsed back on read. Results come back as plain
 * return values, as callbacks that run before the method returns, or as Deferreds that are already
 * completed. A few writes also update ShopperPreferences alongside the database.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.ContentValues
import android.net.Uri

import com.evtenix.shopper.android.asynctasks.UpdateOrderStatusTask
import com.evtenix.shopper.android.entity.responses.Bag
import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse
import com.evtenix.shopper.android.entity.responses.CustomOrderInformationResponse
import com.evtenix.shopper.android.entity.responses.LoyaltyResponse
import com.evtenix.shopper.android.entity.responses.OrderBag
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutResponse
import com.evtenix.shopper.android.entity.responses.customdeserializer.OrderInformationResponseDeserializer
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.android.injection.AppResourceWrapper
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.GenericUserErrorContainer
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.ReceiptField
import com.evtenix.shopper.android.sql.DatabaseManager
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.sql.ReceiptFieldsTable
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.LimitInfoLevel
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.data.datasource.LocalOrderSource
import com.evtenix.shopper.data.local.entities.UnitTypeDeserializer
import com.evtenix.shopper.data.remote.response.ChatResponse
import com.evtenix.shopper.data.remote.response.SomResponse
import com.evtenix.shopper.data.remote.response.order.FeatureFlagsResponse
import com.evtenix.shopper.data.remote.response.order.OldOrderResponse
import com.evtenix.shopper.data.remote.response.order.ProductSaleRestrictionResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Implements LocalOrderSource. Provider reads and writes go through the injected
 * contentResolverWrapper. Raw SQL reads and the chat room write go through the static
 * DatabaseManager.openDatabase() and not through the injected databaseManager instance.
 */
class LocalOrderDataSource(
    val contentResolverWrapper: ContentResolverWrapper,
    private val shopperPreferences: ShopperPreferences,
    private val databaseManager: DatabaseManager,
    private val resourceWrapper: AppResourceWrapper,
    private val errorFactory: ErrorFactory
) : LocalOrderSource {

    /**
     * Returns true only when the replacement_flow column holds exactly 1, so 0 or any other
     * integer gives false. It returns null when the cursor is null or no row has this id, and that
     * case is also recorded in Crashlytics as a non-fatal RuntimeException.
     */
    override fun getSuggestedReplacementFlow(orderId: String): Boolean? {
        val orderIdSelectionArgs = arrayOf(orderId)
        val projection = arrayOf("replacement_flow")
        val selection = "id = ?"
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, selection, orderIdSelectionArgs, null)
        var suggestedReplacementFlow: Boolean? = null

        // The null check runs first so that moveToFirst is never called on a null cursor. The &&
        // short-circuits before that call.
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex("replacement_flow")
            suggestedReplacementFlow = cursor.getInt(columnIndex) == 1
            cursor.close()
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("suggestedReplacementFlow flag was null"))
        }

        return suggestedReplacementFlow
    }

    /**
     * Maps the numeric order id to its uuid through the provider. It returns null when the cursor
     * is null or no row matches, and takes the first row if several match.
     */
    override fun getOrderUuid(orderId: String): String? {
        val projection = arrayOf("uuid")
        val orderIdSelectionArgs = arrayOf(orderId)
        val selection = "id = ?"
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, selection, orderIdSelectionArgs, null)
        var orderUuid: String? = null

        if (cursor != null && cursor.moveToFirst()) {
            orderUuid = cursor.getString(cursor.getColumnIndex("uuid"))
            cursor.close()
        }

        return orderUuid
    }

    /**
     * Does the reverse lookup of getOrderUuid with raw SQL on the orders table. The uuid is bound
     * to the ? placeholder rather than concatenated into the query. It returns null when no row
     * matches.
     */
    override fun getOrderIdLocal(uuid: String): String? {
        val db = DatabaseManager.openDatabase()
        val query = "SELECT id FROM orders WHERE uuid=?"
        val uuidSelectionArgs = arrayOf(uuid)

        val cursor = db.rawQuery(query, uuidSelectionArgs)
        var orderId: String? = null

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                orderId = cursor.getString(cursor.getColumnIndex("id"))
                cursor.close()
            }
        }

        return orderId
    }

    /**
     * Finds the order whose chat_room_id equals the given value. That column is written by
     * updateOrderChatRoom. The first matching row wins and null means no match.
     */
    override fun getOrderUuidbyChatRoomId(chatRoomId: String): String? {
        val db = DatabaseManager.openDatabase()
        val query = "SELECT uuid FROM orders WHERE chat_room_id=?"
        val chatRoomIdSelectionArgs = arrayOf(chatRoomId)

        val cursor = db.rawQuery(query, chatRoomIdSelectionArgs)
        var orderUuid: String? = null

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                orderUuid = cursor.getString(cursor.getColumnIndex("uuid"))
                cursor.close()
            }
        }

        return orderUuid
    }

    /**
     * The query runs on the calling coroutine before the method returns. The returned Deferred is
     * therefore already completed: await() yields the uuid right away, or throws the
     * RuntimeException when the cursor is null or no row has this id.
     */
    override suspend fun getOrderUuidAsync(orderId: String): Deferred<String> {
        val projection = arrayOf("uuid")
        val orderIdSelectionArgs = arrayOf(orderId)
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, "id = ?", orderIdSelectionArgs, null)
        val response = CompletableDeferred<String>()

        if (cursor != null && cursor.moveToFirst()) {
            val uuid = cursor.getString(cursor.getColumnIndex("uuid"))
            response.complete(uuid)
            cursor.close()
        } else {
            response.completeExceptionally(RuntimeException("No order UUID was found"))
        }

        return response
    }

    /**
     * Copies the city manager's full name and profile picture URL into every row with this uuid.
     * It returns the updated row count, which is 0 when no row matches.
     */
    override fun updateOrderSom(orderUuid: String, somResponse: SomResponse): Int {
        val uuidSelectionArgs = arrayOf(orderUuid)
        val values = ContentValues()

        values.put("city_manager_name", somResponse.fullName())
        values.put("city_manager_profile_image", somResponse.profilePictureUrl)

        return contentResolverWrapper.update(Order.CONTENT_URI, values, "uuid = ?", uuidSelectionArgs)
    }

    /**
     * Requires both type and id to match. The argument array lists type first because the
     * selection names type first; for orderType PICKING and orderId "42" the bound clause is type
     * = 'PICKING' AND id = '42'. The projection is null, so every column reaches
     * OrderResponse.cursorToOrder.
     */
    override fun getOrderResponseAsync(orderId: String, orderType: OrderTypes): Deferred<OrderResponse> {
        val orderIdSelectionArgs = arrayOf(orderType.name, orderId)
        val response = CompletableDeferred<OrderResponse>()
        val selection = "type = ? AND id = ?"
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, null, selection, orderIdSelectionArgs, null)

        // A null cursor completes the deferred exceptionally, as a missing row does.
        if (cursor != null) {
            // The cursor is closed in both branches before the deferred is completed, so awaiting
            // callers never hold an open cursor.
            if (cursor.moveToFirst()) {
                val order = OrderResponse.cursorToOrder(cursor)
                cursor.close()
                response.complete(order)
            } else {
                cursor.close()
                response.completeExceptionally(RuntimeException("Order $orderId was not found"))
            }
        } else {
            response.completeExceptionally(RuntimeException("No cursor for order $orderId"))
        }

        return response
    }

    /**
     * Never returns null. It returns the order's own currency_code, or a fallback from another
     * row, or else it throws IllegalStateException.
     */
    override fun getDefaultCurrencyCode(orderId: String): String {
        var currencyCodeToReturn: String? = null

        val projection = arrayOf("currency_code")
        val orderIdSelectionArguments = arrayOf(orderId)
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, "id = ?", orderIdSelectionArguments, null)

        if (cursor != null && cursor.moveToFirst()) {
            currencyCodeToReturn = cursor.getString(cursor.getColumnIndex("currency_code"))
            cursor.close()
        } else {
            // Falls back to the currency code of any stored order
            val curs = contentResolverWrapper.query(Order.CONTENT_URI, projection, null, null, null)
            // The fallback takes the first row of an unfiltered query, so which order supplies the
            // code depends on the provider's default row order. It only runs when the order's own
            // row is missing. If the row exists with a NULL currency_code, no fallback is tried
            // and the method throws.
            if (curs != null && curs.moveToFirst()) {
                currencyCodeToReturn = curs.getString(curs.getColumnIndex("currency_code"))
                curs.close()
            }
        }

        // Copying into a local val allows the smart cast to String in the else branch.
        val finalCurrencyCode = currencyCodeToReturn
        if (finalCurrencyCode == null) {
            // Logs the orderId to Crashlytics before throwing, so the resulting crash report
            // carries it.
            FirebaseCrashlytics.getInstance().log("orderId: $orderId")
            throw IllegalStateException("Order has not a default Currency Code")
        } else {
            return finalCurrencyCode
        }
    }

    /**
     * Parses the capabilities JSON for the row matching both id and type. It returns null when
     * there is no row or when the column is null or empty. The projection also fetches
     * considerations, which this method does not read.
     */
    override fun getOrderCapabilities(orderId: String, orderType: OrderTypes): CapabilitiesResponse? {
        var capabilities: CapabilitiesResponse? = null

        val orderDataSelectionArgs = arrayOf(orderId, orderType.name)
        val projection = arrayOf("capabilities", "considerations")
        val cursor = contentResolverWrapper.query(
            Order.CONTENT_URI,
            projection,
            "id = ? AND type = ?",
            orderDataSelectionArgs,
            null
        )

        if (cursor != null && cursor.moveToFirst()) {
            var columnIndex = cursor.getColumnIndex("capabilities")
            val capabilitiesSerialized = cursor.getString(columnIndex)
            // Gson only runs on non-empty text. Null or "" keeps capabilities at null instead of
            // parsing it.
            if (Utils.checkStringNotNullOrEmpty(capabilitiesSerialized)) {
                capabilities = Gson().fromJson(capabilitiesSerialized, CapabilitiesResponse::class.java)
            }

            cursor.close()
        }

        return capabilities
    }

    /**
     * Does the same as getOrderCapabilities but for the considerations column, with the same
     * id-and-type filter and the same null cases.
     */
    override fun getOrderConsiderations(orderId: String, orderType: OrderTypes): ConsiderationsResponse? {
        var considerations: ConsiderationsResponse? = null

        val orderDataSelectionArgs = arrayOf(orderId, orderType.name)
        val projection = arrayOf("capabilities", "considerations")
        val cursor = contentResolverWrapper.query(
            Order.CONTENT_URI,
            projection,
            "id = ? AND type = ?",
            orderDataSelectionArgs,
            null
        )

        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex("considerations")
            val considerationsSerialized = cursor.getString(columnIndex)
            if (Utils.checkStringNotNullOrEmpty(considerationsSerialized)) {
                considerations = Gson().fromJson(considerationsSerialized, ConsiderationsResponse::class.java)
            }

            cursor.close()
        }

        return considerations
    }

    /**
     * Hands the status write to UpdateOrderStatusTask, passing orderId as the execute argument.
     * onComplete is wrapped as the task's OnAsyncTaskFinished listener, so it fires when the task
     * reports completion, not when this method returns.
     */
    override fun updateOrderStatusOnLocal(orderId: String, newOrderStatus: OrderStatuses, orderType: OrderTypes, onComplete: () -> Unit) {
        UpdateOrderStatusTask(
            OnAsyncTaskFinished { onComplete() },
            newOrderStatus, orderType, shopperPreferences, contentResolverWrapper
        ).execute(orderId)
    }

    /**
     * onComplete is invoked once the capabilities update has been written.
     */
    override fun updateCapabilities(orderUuid: String, capabilitiesResponse: CapabilitiesResponse, onComplete: () -> Unit) {
        // Keyed by uuid, unlike insertUpdateConsiderationsAndCapabilities, which keys by id. The
        // whole CapabilitiesResponse is serialized and replaces the previous JSON wholesale.
        val orderUuidArguments = arrayOf(orderUuid)
        val values = ContentValues()
        val capabilitiesSerialized = Gson().toJson(capabilitiesResponse)
        values.put("capabilities", capabilitiesSerialized)
        contentResolverWrapper.update(Order.CONTENT_URI, values, "uuid = ?", orderUuidArguments)
        // onComplete runs after the update returns, whatever the number of rows touched, including
        // zero.
        onComplete()
    }

    /**
     * Chooses the status column from the row's type: PICKING reads picking_status and DELIVERY
     * reads delivery_status. Any other type, or no row, passes null to onComplete.
     * OrderStatuses.valueOf throws IllegalArgumentException if the stored text is not the exact
     * name of a constant.
     */
    override fun getOrderStatus(orderUuid: String, onComplete: (OrderStatuses?) -> Unit) {
        var orderStatus: OrderStatuses? = null
        val projection = arrayOf("id", "uuid", "type", "picking_status", "delivery_status")
        val value = arrayOf(orderUuid)
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, "uuid= ?", value, null)

        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            val orderType: String? = cursor.getString(cursor.getColumnIndex("type"))

            if (orderType == OrderTypes.PICKING.name) {
                // Declaring the value as non-null String means a NULL picking_status throws
                // NullPointerException here, before valueOf is reached. The delivery branch below
                // behaves the same way.
                val pickingStatusSerialized: String = cursor.getString(cursor.getColumnIndex("picking_status"))
                orderStatus = OrderStatuses.valueOf(pickingStatusSerialized)
            } else if (orderType == OrderTypes.DELIVERY.name) {
                val deliveryStatusSerialized: String = cursor.getString(cursor.getColumnIndex("delivery_status"))
                orderStatus = OrderStatuses.valueOf(deliveryStatusSerialized)
            }

            cursor.close()
        }

        onComplete(orderStatus)
    }

    /**
     * Applies the same type-to-column mapping as getOrderStatus but with raw SQL, and returns the
     * status directly instead of through a callback. Each matched branch closes the cursor before
     * its early return.
     */
    override fun getOrderStatusSync(orderUuid: String): OrderStatuses? {
        val db = DatabaseManager.openDatabase()
        val query = "SELECT id,uuid,type,picking_status,delivery_status FROM orders WHERE uuid=?"
        val selectionArgs = arrayOf(orderUuid)

        val cursor = db.rawQuery(query, selectionArgs)
        var orderStatus: OrderStatuses? = null

        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            val orderType: String? = cursor.getString(cursor.getColumnIndex("type"))

            if (orderType == OrderTypes.PICKING.name) {
                val pickingStatusSerialized: String = cursor.getString(cursor.getColumnIndex("picking_status"))
                orderStatus = OrderStatuses.valueOf(pickingStatusSerialized)
                cursor.close()
                return orderStatus
            } else if (orderType == OrderTypes.DELIVERY.name) {
                val deliveryStatusSerialized: String = cursor.getString(cursor.getColumnIndex("delivery_status"))
                orderStatus = OrderStatuses.valueOf(deliveryStatusSerialized)
                cursor.close()
                return orderStatus
            }

            cursor.close()
        }

        return orderStatus
    }

    /**
     * Writes through the raw SQLite "orders" table rather than the content resolver wrapper.
     * onComplete receives the number of rows updated, which is 0 when the uuid is unknown.
     */
    override fun updateOrderChatRoom(uuid: String, chatRoomResponse: ChatResponse, onComplete: (Int) -> Unit) {
        val uuidSelectionArguments = arrayOf(uuid)
        val values = ContentValues()

        values.put("chat_room_id", chatRoomResponse.roomId)
        values.put("chat_room_provider", chatRoomResponse.provider)

        val db = DatabaseManager.openDatabase()
        onComplete(db.update("orders", values, "uuid = ?", uuidSelectionArguments))
    }

    /**
     * The Pair is (chat_room_id, chat_room_provider). It is filled only when both values are
     * non-blank, so a row with a room id but a blank provider still yields (null, null).
     */
    override fun getChatRoom(orderUuid: String, onComplete: (Pair<String?, String?>) -> Unit) {
        var providerRoomIdAndProvider: Pair<String?, String?> = Pair(null, null)

        val projection = arrayOf("id", "uuid", "type", "chat_room_id", "chat_room_provider")
        val value = arrayOf(orderUuid)
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, "uuid= ?", value, null)

        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            var columnIndex = cursor.getColumnIndex("chat_room_id")
            val chatRoomId: String? = cursor.getString(columnIndex)
            columnIndex = cursor.getColumnIndex("chat_room_provider")
            val chatRoomProvider: String? = cursor.getString(columnIndex)

            if (!chatRoomId.isNullOrBlank() && !chatRoomProvider.isNullOrBlank()) {
                providerRoomIdAndProvider = Pair(chatRoomId, chatRoomProvider)
            }

            cursor.close()
        }

        onComplete(providerRoomIdAndProvider)
    }

    /**
     * Collects a Triple(uuid, roomId, provider) for every order that has both chat fields set.
     * Starting from position -1, moveToNext visits the first row too. For example, three rows, one
     * of them with a blank provider, produce a list of two. onComplete gets an empty list when the
     * cursor is null or empty.
     */
    override fun getLocallyStoredChatRoomIds(onComplete: (List<Triple<String, String, String>>) -> Unit) {
        val providerRoomIdList: MutableList<Triple<String, String, String>> = mutableListOf()

        val projection = arrayOf("uuid", "type", "chat_room_id", "chat_room_provider")
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, null, null, null)

        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                var columnIndex = cursor.getColumnIndex("uuid")
                val orderUuid: String? = cursor.getString(columnIndex)

                columnIndex = cursor.getColumnIndex("chat_room_id")
                val chatRoomId: String? = cursor.getString(columnIndex)
                columnIndex = cursor.getColumnIndex("chat_room_provider")
                val chatRoomProvider: String? = cursor.getString(columnIndex)

                if (!chatRoomId.isNullOrBlank() && !chatRoomProvider.isNullOrBlank()) {
                    // The !! throws NullPointerException for a row that has chat fields but a NULL
                    // uuid.
                    providerRoomIdList.add(Triple(orderUuid!!, chatRoomId, chatRoomProvider))
                }
            }

            cursor.close()
        }

        onComplete(providerRoomIdList)
    }

    /**
     * Reads customer_name with raw SQL and passes it through
     * Utils.solveCustomerNameBasedOnLimitInfoLevel at LimitInfoLevel.BASIC. The caller gets that
     * helper's result, not the stored text. It returns null when no row matches.
     */
    override fun getCustomerNamebyOrderUuid(orderUuid: String): String? {
        val database = DatabaseManager.openDatabase()
        var customerName: String? = null
        val selectCustomerNameQuery = "SELECT customer_name FROM orders WHERE uuid=?"
        val customerNameSelectionArguments = arrayOf(orderUuid)

        val cursor = database.rawQuery(selectCustomerNameQuery, customerNameSelectionArguments)

        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex("customer_name")
            customerName = cursor.getString(columnIndex)
            customerName = Utils.solveCustomerNameBasedOnLimitInfoLevel(customerName, LimitInfoLevel.BASIC)

            cursor.close()
        }

        return customerName
    }

    /**
     * Parses feature_flags with plain Gson and passes null to onComplete when no row has this
     * uuid. The cursor from db.query is used without a null check.
     */
    override fun getFlagFeatures(orderUuid: String, onComplete: (FeatureFlagsResponse?) -> Unit) {
        var featureFlags: FeatureFlagsResponse? = null
        val projection = arrayOf("uuid", "feature_flags")
        val value = arrayOf(orderUuid)
        val db = DatabaseManager.openDatabase()
        val cursor = db.query("orders", projection, "uuid= ?", value, null, null, null)

        if (cursor.count > 0 && cursor.moveToFirst()) {
            val response = cursor.getString(cursor.getColumnIndex("feature_flags"))
            featureFlags = Gson().fromJson(response, FeatureFlagsResponse::class.java)
        }

        cursor.close()

        onComplete(featureFlags)
    }

    /**
     * Registers UnitTypeDeserializer so that UnitType fields inside each SupportedUnitResponse are
     * built by that adapter. onComplete always receives a list, which is empty when no row
     * matches.
     */
    override fun getSupportedUnits(orderUuid: String, onComplete: (List<SupportedUnitResponse>) -> Unit) {
        val supportedUnits = mutableListOf<SupportedUnitResponse>()
        val projection = arrayOf("uuid", "supported_units")
        val value = arrayOf(orderUuid)
        val db = DatabaseManager.openDatabase()
        val cursor = db.query("orders", projection, "uuid= ?", value, null, null, null)
        val gsonBuilder = GsonBuilder().apply {
            registerTypeAdapter(UnitType::class.java, UnitTypeDeserializer())
        }.create()

        if (cursor.count > 0 && cursor.moveToFirst()) {
            val response = cursor.getString(cursor.getColumnIndex("supported_units"))
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds SupportedUnitResponse objects and not generic maps.
            val listType = object : TypeToken<List<SupportedUnitResponse>>() {}.type
            val supportedUnitsResponse: List<SupportedUnitResponse> = gsonBuilder.fromJson(response, listType)

            supportedUnits.addAll(supportedUnitsResponse)
        }
        cursor.close()

        onComplete(supportedUnits)
    }

    /**
     * Works like getOrderCapabilities but is keyed by uuid with no type filter, so any order type
     * with this uuid matches.
     */
    override fun getOrderChatCapability(orderUuid: String): CapabilitiesResponse? {
        var capabilities: CapabilitiesResponse? = null
        val orderUuidArguments = arrayOf(orderUuid)
        val projection = arrayOf("capabilities")

        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, "uuid = ?", orderUuidArguments, null)

        if (cursor != null && cursor.moveToFirst()) {
            var columnIndex = cursor.getColumnIndex("capabilities")
            val capabilitiesSerialized = cursor.getString(columnIndex)
            if (Utils.checkStringNotNullOrEmpty(capabilitiesSerialized)) {
                capabilities = Gson().fromJson(capabilitiesSerialized, CapabilitiesResponse::class.java)
            }
            cursor.close()
        }

        return capabilities
    }

    /**
     * Parses the loyalty column with the same UnitType-aware Gson used for supported units. A
     * TypeToken of the non-generic LoyaltyResponse resolves to that class. onComplete gets null
     * when no row matches.
     */
    override fun getLoyalty(orderUuid: String, onComplete: (LoyaltyResponse?) -> Unit) {
        var loyalty: LoyaltyResponse? = null
        val projection = arrayOf("uuid", "loyalty")
        val value = arrayOf(orderUuid)
        val db = DatabaseManager.openDatabase()
        val cursor = db.query("orders", projection, "uuid= ?", value, null, null, null)
        val gsonBuilder = GsonBuilder().apply {
            registerTypeAdapter(UnitType::class.java, UnitTypeDeserializer())
        }.create()

        if (cursor.count > 0 && cursor.moveToFirst()) {
            val response = cursor.getString(cursor.getColumnIndex("loyalty"))
            val listType = object : TypeToken<LoyaltyResponse>() {}.type
            loyalty = gsonBuilder.fromJson(response, listType)
        }
        cursor.close()

        onComplete(loyalty)
    }

    /**
     * In the shown paths this returns an empty list rather than null when no row matches, even
     * though the declared return type is nullable.
     */
    override suspend fun getProductSaleRestrictions(orderUuid: String): List<ProductSaleRestrictionResponse>? {
        val restrictions = mutableListOf<ProductSaleRestrictionResponse>()
        val projection = arrayOf("uuid", "product_sale_restrictions")
        val value = arrayOf(orderUuid)
        val db = DatabaseManager.openDatabase()
        val cursor = db.query("orders", projection, "uuid= ?", value, null, null, null)
        val gsonBuilder = GsonBuilder().apply {
            registerTypeAdapter(UnitType::class.java, UnitTypeDeserializer())
        }.create()

        if (cursor.count > 0 && cursor.moveToFirst()) {
            val response = cursor.getString(cursor.getColumnIndex("product_sale_restrictions"))
            val listType = object : TypeToken<List<ProductSaleRestrictionResponse>>() {}.type
            val list: List<ProductSaleRestrictionResponse> = gsonBuilder.fromJson(response, listType)
            restrictions.addAll(list)
        }
        cursor.close()

        return restrictions
    }

    /**
     * Matches both id and type, and closes the cursor before any parsing. Registering
     * OrderInformationResponseDeserializer for the top-level type hands the whole JSON document to
     * that deserializer. It returns null when there is no row or the column is NULL.
     */
    override suspend fun getAcceptOrderInformation(orderId: String, orderType: OrderTypes): CustomOrderInformationResponse? {
        val projection = arrayOf("uuid", "order_information")
        val arguments = arrayOf(orderId, orderType.name)

        val database = DatabaseManager.openDatabase()
        val query = "id = ? AND type = ?"
        val cursor = database.query("orders", projection, query, arguments, null, null, null)

        val informationColumn = if (cursor.count > 0 && cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndex("order_information"))
        } else null
        cursor.close()

        var getOrderInformation: CustomOrderInformationResponse? = null
        if (informationColumn != null) {
            val gsonBuilder = GsonBuilder()
            val deserializer = OrderInformationResponseDeserializer()
            gsonBuilder.registerTypeAdapter(CustomOrderInformationResponse::class.java, deserializer)
            getOrderInformation = gsonBuilder.create().fromJson(informationColumn, CustomOrderInformationResponse::class.java)
        }
        return getOrderInformation
    }

    /**
     * Upserts one receipt_fields row per map entry, keyed by (order_id, receipt_key): it queries
     * for the pair and then updates or inserts. For example, a map with keys a and b where only a
     * is stored updates a and inserts b. Stored keys missing from the map are left untouched. The
     * entries are written one by one, not in a single transaction.
     */
    override suspend fun insertUpdateReceiptFields(orderId: String, receiptFields: Map<String, ReceiptField>) {
        val gson = Gson()
        receiptFields.forEach { receipt ->
            val key = receipt.key
            val field = receipt.value
            val values = ContentValues()

            values.put("order_id", orderId)
            values.put("receipt_key", key)
            values.put("name", field.name)
            values.put("label", field.label)
            values.put("help_text", field.helpText)
            // Gson.toJson(null) yields the text "null", so an absent nested value is stored as
            // that string and not as SQL NULL.
            values.put("help_images", gson.toJson(field.helpImages)) // Store helpImages as JSON string
            values.put("descriptor", gson.toJson(field.descriptor))
            values.put("scan_source", gson.toJson(field.scanSource))

            val receiptArguments = arrayOf(orderId, key)
            val query = "order_id = ? AND receipt_key = ?"
            val cursor = contentResolverWrapper.query(ReceiptFieldsTable.CONTENT_URI, null, query, receiptArguments, null)

            if (cursor.moveToFirst()) {
                contentResolverWrapper.update(ReceiptFieldsTable.CONTENT_URI, values, query, receiptArguments)
            } else {
                contentResolverWrapper.insert(ReceiptFieldsTable.CONTENT_URI, values)
            }

            cursor.close()
        }
    }

    /**
     * Writes only when the order row already exists; an unknown id does nothing. Besides the full
     * JSON in total_field, it copies the scan type's enum name and the validator into their own
     * columns. If the scan source, its type or its validator is null, the matching column keeps
     * its previous value.
     */
    override suspend fun insertUpdateTotalFields(orderId: String, totalField: ReceiptField) {
        val projection = arrayOf("id")
        val orderArgument = arrayOf(orderId)
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, "id = ?", orderArgument, null)

        cursor?.let { curs ->
            if (curs.moveToFirst()) {
                val values = ContentValues()

                values.put("total_field", Gson().toJson(totalField))

                val scanSource = totalField.scanSource
                scanSource?.let {
                    scanSource.type?.let { type -> values.put("scan_type", type.name) }
                    scanSource.validator?.let { validator -> values.put("scan_validation", validator) }
                }

                contentResolverWrapper.update(Order.CONTENT_URI, values, "id = ?", orderArgument)
            }
            curs.close()
        }
    }

    /**
     * Only touches an existing order row. A null argument leaves its column as it was.
     */
    override suspend fun insertUpdateConsiderationsAndCapabilities(
        orderId: String,
        capabilitiesResponse: CapabilitiesResponse?,
        considerationsResponse: ConsiderationsResponse?
    ) {
        val projection = arrayOf("id")
        val orderArgument = arrayOf(orderId)
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, "id = ?", orderArgument, null)

        cursor?.let { curs ->
            if (curs.moveToFirst()) {
                val values = ContentValues()

                capabilitiesResponse?.let { values.put("capabilities", Gson().toJson(it)) }
                considerationsResponse?.let { values.put("considerations", Gson().toJson(it)) }

                // When both arguments are null the ContentValues is empty, and the update is
                // skipped entirely.
                if (values.size() > 0) {
                    contentResolverWrapper.update(Order.CONTENT_URI, values, "id = ?", orderArgument)
                }
            }

            curs.close()
        }
    }

    /**
     * An empty list writes nothing. This also keeps the substring below from receiving a negative
     * end index.
     */
    override suspend fun insertUpdateAllowedPaymentMethods(orderId: String, allowedPaymentMethods: List<String>) {
        if (allowedPaymentMethods.isNotEmpty()) {

            val orderArgument = arrayOf(orderId)
            val cursor = contentResolverWrapper.query(Order.CONTENT_URI, null, "id = ?", orderArgument, null)

            if (cursor.moveToFirst()) {
                // Payment methods are stored joined by a "$#" separator
                val stringBuilder = StringBuilder()
                allowedPaymentMethods.forEach {
                    stringBuilder.append(it)
                    stringBuilder.append("\$#")
                }

                // Cuts the two-character separator left after the last item: ["a", "b"] builds
                // "a$#b$#", which becomes "a$#b". A single method "a" becomes just "a".
                val normalized = stringBuilder.substring(0, stringBuilder.length - 2)
                val values = ContentValues()

                values.put("allowed_payment_methods", normalized)
                contentResolverWrapper.update(Order.CONTENT_URI, values, "id = ?", orderArgument)
            }

            cursor.close()
        }
    }

    /**
     * Builds the values before checking whether the row exists, but only updates when the id is
     * present. Null bags or orderBags are stored as the JSON text "null".
     */
    override suspend fun insertUpdateOrderDetails(
        orderId: String,
        bags: List<Bag>?,
        orderBags: List<OrderBag>?,
        pickingStatus: OrderStatuses,
        deliveryStatus: OrderStatuses,
        currencyCode: String?
    ) {
        val projection = arrayOf("id", "type")
        val arguments = arrayOf(orderId)
        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, "id = ?", arguments, null)

        val values = ContentValues()
        values.put("bags", Gson().toJson(bags))
        values.put("order_bags", Gson().toJson(orderBags))
        values.put("picking_status", pickingStatus.name)
        values.put("delivery_status", deliveryStatus.name)
        // currency_code is only overwritten by a non-blank code, so an earlier code survives.
        // getDefaultCurrencyCode depends on that column.
        if (!currencyCode.isNullOrBlank()) {
            values.put("currency_code", currencyCode)
        }

        cursor?.let { curs ->
            if (curs.moveToFirst()) {
                contentResolverWrapper.update(Order.CONTENT_URI, values, "id = ? ", arguments)
            }
            curs.close()
        }
    }

    /**
     * Addresses the row by appending orderId to the URI, with no selection. It sets
     * defaultIdentificationReason on the caller's own response object, but that value is not among
     * the columns written. currency_code is written as given, including null.
     */
    override suspend fun insertUpdateOrderExtraInfo(orderId: String, oldOrderResponse: OldOrderResponse) {
        val defaultIdentificationReason = resourceWrapper.getDefaultIdentificationReason()

        val values = ContentValues()
        oldOrderResponse.defaultIdentificationReason = defaultIdentificationReason
        // The boolean is stored as 1 or 0, the same integer convention that
        // getSuggestedReplacementFlow reads back for replacement_flow.
        values.put("requires_identification", if (oldOrderResponse.requiresIdentification) 1 else 0)
        values.put("identification_reason", oldOrderResponse.identificationReason)
        values.put("currency_code", oldOrderResponse.currencyCode)

        contentResolverWrapper.update(Uri.withAppendedPath(Order.CONTENT_URI, orderId), values, null, null)
    }

    /**
     * Writes uuid, id, status and type to ShopperPreferences in that order. The status is written
     * with toString() and the type with name.
     */
    override suspend fun storeCurrentOrderInPreferences(orderId: String, orderUuid: String, orderStatus: OrderStatuses, orderType: OrderTypes) {
        shopperPreferences.setOrderUuid(orderUuid)
        shopperPreferences.setOrderId(orderId)
        shopperPreferences.setOrderStatus(orderStatus.toString())
        shopperPreferences.setOrderType(orderType.name)
    }

    /**
     * Stores the address as JSON and copies its coordinates into client_lat and client_lng. The
     * safe-call chain puts null in both when the address or its components are missing. The row is
     * addressed by acceptingFlowOrder.id appended to the URI, and onComplete gets the updated row
     * count.
     */
    override fun saveCustomerData(details: DeliveryAcceptedDetails, onComplete: (Int) -> Unit) {
        val values = ContentValues()
        values.put("address", Gson().toJson(details.address))
        values.put("client_lat", details.address?.addressComponents?.lat)
        values.put("client_lng", details.address?.addressComponents?.lng)

        onComplete(
            contentResolverWrapper.update(
                Uri.withAppendedPath(Order.CONTENT_URI, details.acceptingFlowOrder.id.toString()),
                values,
                null,
                null
            )
        )
    }

    /**
     * Only PICKING rows match, so a delivery order with this id returns null, as does an unknown
     * id.
     */
    override suspend fun getBranchId(orderId: String?): String? {
        var branchId: String? = null
        val orderIdSelectionArgs = arrayOf(orderId, OrderTypes.PICKING.name)
        val projection = arrayOf("branch_id")
        val selection = "id = ? AND type = ?"

        val cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, selection, orderIdSelectionArgs, null)

        if (cursor != null && cursor.moveToFirst()) {
            branchId = cursor.getString(cursor.getColumnIndex("branch_id"))
            cursor.close()
        }

        return branchId
    }

    /**
     * The status goes to preferences first and then to the row matching both id and type. PICKING
     * writes picking_status, and every other type writes delivery_status.
     */
    override suspend fun updateOrderStatus(orderId: String, orderType: OrderTypes, orderStatus: OrderStatuses, shopperCheckoutResponse: ShopperCheckoutResponse?, orderBagList: List<OrderBag>?) {
        shopperPreferences.storeOrderStatus(orderStatus.name)
        val values = ContentValues()

        if (orderType == OrderTypes.PICKING) {
            values.put("picking_status", orderStatus.name)
        } else {
            values.put("delivery_status", orderStatus.name)
        }

        // Bags are saved only for a picking order that reaches PICKING_FINISHED or
        // PICKING_WAITING_HANDOFF with a list present. For example, PICKING plus PICKING_FINISHED
        // writes order_bags, while DELIVERY with the same status does not.
        if (orderBagList != null
            && orderType == OrderTypes.PICKING && (orderStatus == OrderStatuses.PICKING_FINISHED || orderStatus == OrderStatuses.PICKING_WAITING_HANDOFF)
        ) {
            values.put("order_bags", Gson().toJson(orderBagList))
        }

        // When a checkout response is given, its type, payment method, default card id and
        // serialized information overwrite the four checkout columns.
        if (shopperCheckoutResponse != null) {
            values.put("checkout_type", shopperCheckoutResponse.type)
            values.put("checkout_helper_view_type", shopperCheckoutResponse.paymentMethod)
            values.put("checkout_information", Gson().toJson(shopperCheckoutResponse.information))
            values.put("checkout_default_card_id", shopperCheckoutResponse.defaultCardId)
        }

        val arguments = arrayOf(orderId, orderType.toString())
        val selection = "id = ? AND type = ?"

        contentResolverWrapper.update(Order.CONTENT_URI, values, selection, arguments)
    }

    /**
     * Reads the whole row by appending orderId to the URI. A missing row yields Either.Left with
     * an EXCEPTION-type GenericUserErrorContainer instead of throwing.
     */
    override suspend fun getOrderSummary(orderId: String): Either<UserErrorContainer, OrderResponse> {
        val cursor = contentResolverWrapper.query(Uri.withAppendedPath(Order.CONTENT_URI, orderId), null, null, null, null)

        return if (cursor.moveToFirst()) {
            val orderResponse = OrderResponse.cursorToOrder(cursor)
            cursor.close()
            Either.Right(orderResponse)
        } else {
            Either.Left(
                GenericUserErrorContainer(
                    UserError.Type.EXCEPTION,
                    "Cursor for $orderId is null"
                )
            )
        }
    }

    /**
     * Empty branch name, address, store name or image, and a null image, leave the stored column
     * unchanged. Latitude and longitude are always written.
     */
    override suspend fun updateOrderBranchId(orderId: String, orderStoreBranch: OrderStoreBranchResponse) {
        val update = ContentValues()
        val branchName = orderStoreBranch.branchName

        if (branchName.isNotEmpty()) {
            update.put("branch", orderStoreBranch.branchName)
        }

        val address = orderStoreBranch.address

        if (address.isNotEmpty()) {
            update.put("store_address", orderStoreBranch.address)
        }

        orderStoreBranch.image?.let { image ->
            if (image.isNotEmpty()) {
                update.put("logo", orderStoreBranch.image)
            }
        }

        update.put("store_lat", orderStoreBranch.latitude)
        update.put("store_lng", orderStoreBranch.longitude)

        val storeName = orderStoreBranch.storeName

        if (storeName.isNotEmpty()) {
            update.put("store", orderStoreBranch.storeName)
        }

        // orderId is already a String, so toString() returns it unchanged.
        val arguments = arrayOf(orderId.toString())
        contentResolverWrapper.update(Order.CONTENT_URI, update, "id = ?", arguments)
    }
}
