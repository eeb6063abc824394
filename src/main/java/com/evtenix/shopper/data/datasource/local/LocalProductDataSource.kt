/*
 * Stores and reads an order's products in the local products table in two ways. Inserts, most
 * queries and one update go through the content resolver wrapper at Product.CONTENT_URI. Status,
 * refund and alternatives updates and some lookups compile or run SQL directly on
 * DatabaseManager.openDatabase(). Writes flatten an OrderProductResponse into ContentValues,
 * storing nested objects (buy units, replacedBy, productDetails) as Gson JSON text, and reads
 * rebuild rows with OrderProductResponse.createProductFromCursor. Rows are addressed by order_id
 * plus local_id, and several updaters first scan an order's rows to map the product_details id to
 * a local_id. Results come back as already completed Deferreds, synchronous callbacks or an
 * Either.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.provider.BaseColumns
import com.evtenix.shopper.android.asynctasks.ProductsInsertUpdateTask
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.GenericUserErrorContainer
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.sql.DatabaseManager
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.commons.resolveFoundStatus
import com.evtenix.shopper.data.datasource.ProductDataSource
import com.evtenix.shopper.data.remote.response.AmountResponse
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * ProductDataSource backed by on-device storage; URI-based access uses contentResolverWrapper,
 * while raw SQL goes through the static DatabaseManager.openDatabase().
 */
class LocalProductDataSource(
    val contentResolverWrapper: ContentResolverWrapper,
    private val databaseManager: DatabaseManager,
) : ProductDataSource {

    /**
     * Builds one products row from the response and inserts it at Product.CONTENT_URI. Nullable
     * fields are written as they are, so missing values become SQL NULL instead of throwing as in
     * insertUpdateOrderProducts.
     */
    override suspend fun saveProductLocally(
        product: OrderProductResponse,
        orderId: String,
        orderUuid: String
    ) {
        val gson = Gson()
        val contentValues = ContentValues()

        // Rewrites status on the caller's object from status plus foundStatus; a null status stays
        // null and is stored as NULL.
        product.status = product.status?.let { resolveFoundStatus(it, product.foundStatus) }

        contentValues.put("status", product.status?.name)
        contentValues.put("last_updated", product.lastUpdated)
        contentValues.put(
            "category",
            product.productDetails?.category
        )
        contentValues.put(
            "shopper_price",
            product.shopperPriceAmountResponse?.value
        )
        contentValues.put(
            "shopper_price_currency",
            product.shopperPriceAmountResponse?.currencyCode
        )
        contentValues.put(
            "branch_price",
            product.branchPriceAmountResponse?.value
        )
        contentValues.put(
            "branch_price_currency",
            product.branchPriceAmountResponse?.currencyCode
        )
        contentValues.put(
            "product_type",
            product.productType?.name
        )
        contentValues.put(
            "quantity_found",
            product.quantityFound
        )
        contentValues.put(
            "user_quantity_found",
            product.userQuantityFound
        )
        contentValues.put(
            "quantity",
            product.quantity
        )
        contentValues.put(
            "user_quantity",
            product.userQuantity
        )
        // Gson turns a null displayBuyUnit into the text null, whereas the user buy unit below is
        // stored as a real SQL NULL when absent.
        contentValues.put(
            "display_buy_unit",
            Gson().toJson(product.displayBuyUnit)
        )
        product.displayUserBuyUnit?.also {
            contentValues.put(
                "display_user_buy_unit",
                Gson().toJson(it)
            )
        } ?: run {
            contentValues.putNull("display_user_buy_unit")
        }
        contentValues.put(
            "unit_conversion_rate",
            product.unitConversionRate
        )
        contentValues.put(
            "sale_restriction",
            product.saleRestriction
        )
        contentValues.put(
            "replaceable_type",
            product.replaceableType?.name
        )
        contentValues.put(
            "created_by",
            product.requester
        )
        // No replacement is stored as an empty string, not NULL; getStandByProducts searches this
        // JSON text with LIKE.
        if (product.replacedBy != null) {
            contentValues.put("replaced_by", gson.toJson(product.replacedBy))
        } else {
            contentValues.put("replaced_by", "")
        }
        // When productDetails is null the column is left out of the row entirely instead of being
        // set to NULL.
        product.productDetails?.let {
            contentValues.put("product_details", gson.toJson(product.productDetails))
        }
        // The server id fills _ID. local_id is that id as text when positive, e.g. id 42 gives
        // "42", and for id 0 the client-side localIdentifier is used instead.
        contentValues.put(BaseColumns._ID, product.id)
        contentValues.put(
            "local_id",
            if (product.id > 0) "${product.id}" else product.localIdentifier
        )
        contentValues.put("order_id", orderId)
        contentValues.put("order_uuid", orderUuid)
        contentResolverWrapper.insert(
            Product.CONTENT_URI,
            contentValues
        )
    }

   /**
    * Sets status REFUNDED and rewrites replaced_by on every row of the order whose stored
    * product_details id equals productId; productId is the catalog id inside the JSON, not _id or
    * local_id.
    */
   override suspend fun markProductAsRefunded(orderId: String, productId: String) {
        // Wrapped in double quotes because the value is spliced into the SQL text; SQLite reads a
        // double-quoted word that matches no column as a string literal.
        val refunded = "\"${ProductStatuses.REFUNDED.name}\""
        // Spliced into the replaced_by assignment the same way as the status.
        val emptyJsonArray = "\"\""

        // Collects (details id, local_id) pairs first so the cursor is closed before any update
        // statement runs.
        val productList = ArrayList<Pair<String, String>>()
        // Works on the database directly, so these writes do not pass through Product.CONTENT_URI.
        val sqLiteDatabase = DatabaseManager.openDatabase()
        val cursor = sqLiteDatabase.rawQuery("SELECT product_details,local_id FROM products WHERE order_id=?", arrayOf(orderId))

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each row's product_details JSON is decoded only to read ProductDetails.id for
                // the comparison below.
                val details = Gson().fromJson(
                    cursor.getString(0),
                    ProductDetails::class.java
                )
                val resultString = details.id.toString()
                val localId = cursor.getString(1)

                productList.add(Pair(resultString, localId))
            }
            cursor.close()
        }

        // Every matching row is updated, so if one product id appears in several rows of the
        // order, all of them change.
        for (product in productList) {
            if (product.first == productId) {
                dbUpdateProductAsRefunded(sqLiteDatabase, refunded, emptyJsonArray, orderId, product.second)
            }
        }
    }

    /**
     * Same lookup as markProductAsRefunded, but only sets pre_refunded to 1 and leaves status and
     * replaced_by untouched. Not suspending, so it runs on the caller's thread.
     */
    override fun markProductAsPreRefunded(orderId: String, productId: String) {
        val productList = ArrayList<Pair<String, String>>()
        val sqLiteDatabase = DatabaseManager.openDatabase()
        val cursor = sqLiteDatabase.rawQuery("SELECT product_details,local_id FROM products WHERE order_id=?", arrayOf(orderId))

        if (cursor != null) {
            while (cursor.moveToNext()) {
                val details = Gson().fromJson(
                        cursor.getString(0),
                        ProductDetails::class.java
                    )
                val resultString = details.id.toString()
                val localId = cursor.getString(1)

                productList.add(Pair(resultString, localId))
            }
            cursor.close()
        }

        for (product in productList) {
            if (product.first == productId) {
                dbUpdateProductAsPreRefunded(sqLiteDatabase, orderId, product.second)
            }
        }
    }

    /**
     * Runs on Dispatchers.IO and addresses the row directly by order_id and local_id without the
     * details scan. have_alternatives is stored as text and alternatives_count as a number, both
     * spliced into the SQL.
     */
    override suspend fun updateAlternativesInfoOnProduct(
        orderId: String,
        productLocalIdentifier: String,
        hasAlternatives: Boolean,
        alternativesCount: Int
    ) = withContext(Dispatchers.IO) {
        // E.g. hasAlternatives true gives the SQL token "true", the same text values
        // resolveIfCanNotOfferAlternative writes on insert.
        val hasAlternativesValue = "\"${if (hasAlternatives) "true" else "false"}\""
        val compileStatement = DatabaseManager.openDatabase().compileStatement(
            "UPDATE products " +
                "SET have_alternatives = $hasAlternativesValue, " +
                "alternatives_count = $alternativesCount " +
                "WHERE order_id = ? " +
                "AND local_id = ?"
        )
        executeUpdateStatement(compileStatement, orderId, productLocalIdentifier)

    }

    /**
     * Looks the product up by _ID, i.e. the server id, within the order. The Deferred is already
     * completed when returned: with the row, with IllegalStateException when no row matches, or
     * with NullPointerException for a null cursor; await() rethrows those exceptions.
     */
    override suspend fun getOrderProductAsync(orderId: String, originalProductId: String): Deferred<OrderProductResponse> {
        val cursor = contentResolverWrapper.query(
            Product.CONTENT_URI,
            null,
            "order_id = ? AND ${BaseColumns._ID} = ?",
            arrayOf(orderId, originalProductId),
            null
        )
        val productAsyncResult = CompletableDeferred<OrderProductResponse>()
        if (cursor != null) {
            if(cursor.moveToFirst()) {
                productAsyncResult.complete(OrderProductResponse.createProductFromCursor(cursor))
            } else {
                productAsyncResult.completeExceptionally(IllegalStateException("No local product with order id $orderId and identifier $originalProductId was found"))
            }
            cursor.close()
        } else {
            productAsyncResult.completeExceptionally(NullPointerException("A cursor was expected"))
        }
        return productAsyncResult
    }

    /**
     * Pending products are the rows with NOT_FOUND status. The filter uses toString() while writes
     * store name, and these agree only while the enum does not override toString.
     */
    override suspend fun getOnPendingProductsAsync(orderId: String): Deferred<List<OrderProductResponse>> {
        val pendingProductsCursor = contentResolverWrapper.query(
            Product.CONTENT_URI,
            null,
            "order_id = ? AND status = ?",
            arrayOf(orderId, ProductStatuses.NOT_FOUND.toString()),
            null
        )
        val orderProducts = mutableListOf<OrderProductResponse>()
        val pendingProductsAsyncResult = CompletableDeferred<List<OrderProductResponse>>()
        if (pendingProductsCursor != null) {
            while (pendingProductsCursor.moveToNext()) {
                orderProducts.add(OrderProductResponse.createProductFromCursor(pendingProductsCursor))
            }
            pendingProductsCursor.close()
            pendingProductsAsyncResult.complete(orderProducts)
        } else {
            pendingProductsAsyncResult.completeExceptionally(NullPointerException("No local products were retrieved because the cursor was null"))
        }
        return pendingProductsAsyncResult
    }

    /**
     * Same as the pending query but for REVIEW rows; an empty result completes with an empty list,
     * and only a null cursor fails the Deferred.
     */
    override suspend fun getOnReviewProductsAsync(orderId: String): Deferred<List<OrderProductResponse>> {
        val reviewProductsCursor = contentResolverWrapper.query(
            Product.CONTENT_URI,
            null,
            "order_id = ? AND status = ?",
            arrayOf(orderId, ProductStatuses.REVIEW.toString()),
            null
        )
        val orderProducts = mutableListOf<OrderProductResponse>()
        val onReviewProductsAsyncResult = CompletableDeferred<List<OrderProductResponse>>()
        if (reviewProductsCursor != null) {
            while (reviewProductsCursor.moveToNext()) {
                orderProducts.add(OrderProductResponse.createProductFromCursor(reviewProductsCursor))
            }
            reviewProductsCursor.close()
            onReviewProductsAsyncResult.complete(orderProducts)
        }else {
            onReviewProductsAsyncResult.completeExceptionally(NullPointerException("No local products were retrieved because the cursor was null"))
        }
        return onReviewProductsAsyncResult
    }

    /**
     * Collects rows in any of six handled states: FOUND, STAND_BY, PARTIALLY_FOUND, REFUNDED,
     * REPLACED or FOUND_EXCEEDED.
     */
    override suspend fun getOnFoundProductsAsync(orderId: String): Deferred<List<OrderProductResponse>> {
        val foundProductsCursor = contentResolverWrapper.query(
            Product.CONTENT_URI,
            null,
            "order_id = ? AND (status = ? OR " +
                "status = ? OR " +
                "status = ? OR " +
                "status = ? OR " +
                "status = ? OR " +
                "status = ? )",
            arrayOf(orderId,
                ProductStatuses.FOUND.toString(),
                ProductStatuses.STAND_BY.toString(),
                ProductStatuses.PARTIALLY_FOUND.toString(),
                ProductStatuses.REFUNDED.toString(),
                ProductStatuses.REPLACED.toString(),
                ProductStatuses.FOUND_EXCEEDED.toString()
            ),
            null
        )
        val orderProducts = mutableListOf<OrderProductResponse>()
        val onFoundProductsAsyncResult = CompletableDeferred<List<OrderProductResponse>>()
        if (foundProductsCursor != null) {
            while (foundProductsCursor.moveToNext()) {
                orderProducts.add(OrderProductResponse.createProductFromCursor(foundProductsCursor))
            }
            foundProductsCursor.close()
            onFoundProductsAsyncResult.complete(orderProducts)
        } else {
            onFoundProductsAsyncResult.completeExceptionally(NullPointerException("No local products were retrieved because the cursor was null"))
        }
        return onFoundProductsAsyncResult
    }

    /**
     * Inserts one row per response, in list order. status, productDetails, productType and
     * replaceableType are asserted non-null, so a null one throws mid-loop and leaves the earlier
     * rows already inserted. Unlike saveProductLocally, it also writes have_alternatives and may
     * fill in barcodes.
     */
    override suspend fun insertUpdateOrderProducts(
        orderId: String,
        orderUuid: String,
        orderProductResponseList: List<OrderProductResponse>
    ) {
        val gson = Gson()
        for (orderProductResponse in orderProductResponseList) {
            val contentValues = ContentValues()
            // Mutates the caller's response, replacing status with the value derived from status
            // and foundStatus.
            orderProductResponse.status = resolveFoundStatus(orderProductResponse.status!!, orderProductResponse.foundStatus)

            contentValues.put("status", orderProductResponse.status!!.name)
            contentValues.put("last_updated", orderProductResponse.lastUpdated)
            contentValues.put("category", orderProductResponse.productDetails!!.category)

            // Price columns are omitted from the row when the amount is absent instead of being
            // set to NULL.
            orderProductResponse.shopperPriceAmountResponse?.let {
                contentValues.put("shopper_price", orderProductResponse.shopperPriceAmountResponse!!.value)
                contentValues.put("shopper_price_currency", orderProductResponse.shopperPriceAmountResponse!!.currencyCode
                )
            }
            orderProductResponse.branchPriceAmountResponse?.let {
                contentValues.put("branch_price", orderProductResponse.branchPriceAmountResponse!!.value)
                contentValues.put("branch_price_currency", orderProductResponse.branchPriceAmountResponse!!.currencyCode
                )
            }
            contentValues.put("product_type", orderProductResponse.productType!!.name)
            contentValues.put("quantity_found", orderProductResponse.quantityFound)
            contentValues.put("user_quantity_found", orderProductResponse.userQuantityFound)
            contentValues.put("quantity", orderProductResponse.quantity)
            contentValues.put("user_quantity", orderProductResponse.userQuantity)
            contentValues.put("display_buy_unit", Gson().toJson(orderProductResponse.displayBuyUnit))
            if (orderProductResponse.displayUserBuyUnit != null) {
                contentValues.put("display_user_buy_unit", Gson().toJson(orderProductResponse.displayUserBuyUnit))
            } else {
                contentValues.putNull("display_user_buy_unit")
            }
            contentValues.put("unit_conversion_rate", orderProductResponse.unitConversionRate)
            contentValues.put("replaceable_type", orderProductResponse.replaceableType!!.name)
            contentValues.put("created_by", orderProductResponse.requester)
            // Stored as the text "true", "false" or an empty string, see
            // resolveIfCanNotOfferAlternative.
            contentValues.put("have_alternatives", resolveIfCanNotOfferAlternative(orderProductResponse))
            if (orderProductResponse.replacedBy != null) {
                contentValues.put("replaced_by", gson.toJson(orderProductResponse.replacedBy))
            } else {
                contentValues.put("replaced_by", "")
            }
            // When the barcode list is null or empty but a scanned barcode exists, the list
            // becomes that single barcode, e.g. empty barcodes with scannedBarcode X gives [X].
            // This changes the caller's productDetails before it is serialized.
            if ((orderProductResponse.productDetails!!.barcodes == null || orderProductResponse.productDetails!!.barcodes
                    .isEmpty()) && orderProductResponse.productDetails!!.scannedBarcode != null
            ) {
                orderProductResponse.productDetails?.barcodes = ArrayList<String>()
                orderProductResponse.productDetails?.barcodes?.add(
                    orderProductResponse.productDetails!!.scannedBarcode
                )
            }
            contentValues.put("product_details", gson.toJson(orderProductResponse.productDetails))
            contentValues.put(BaseColumns._ID, orderProductResponse.id)
            contentValues.put("local_id",
                    if (orderProductResponse.id > 0) "${orderProductResponse.id}" else orderProductResponse.localIdentifier
                )
            contentValues.put("order_id", orderId)
            contentValues.put("order_uuid", orderUuid)
            // sale_restriction is written only when present, so a null value leaves the column out
            // of the row.
            if(orderProductResponse.saleRestriction != null) contentValues.put("sale_restriction", orderProductResponse.saleRestriction)
            contentResolverWrapper.insert(
                Product.CONTENT_URI,
                contentValues
            )
        }
    }

    /**
     * Maps haveAlternatives to stored text: null gives "", STAND_BY status gives "" whatever the
     * flag, otherwise "true" or "false". E.g. FOUND with false gives "false", and STAND_BY with
     * true gives "".
     */
    private fun resolveIfCanNotOfferAlternative(orderProductResponse: OrderProductResponse) =
        if (orderProductResponse.haveAlternatives == null) {
            ""
        } else {
            if (orderProductResponse.status?.name == ProductStatuses.STAND_BY.name) {
                ""
            } else {
                if (orderProductResponse.haveAlternatives!!) "true" else "false"
            }
        }

    /**
     * Changes only status, both found quantities and, when given, the shopper price of an existing
     * row matched by order_id and local_id. It never inserts, so an unknown product leaves the
     * table unchanged.
     */
    override fun insertUpdate(
        orderId: String,
        productId: String,
        productStatus: ProductStatuses,
        quantityFound: Float,
        userQuantityFound: Float,
        shopperPriceAmount: AmountResponse?
    ) {

        val contentValues = ContentValues()
        contentValues.put("status", productStatus.name)
        contentValues.put(
            "quantity_found",
            quantityFound
        )
        contentValues.put(
            "user_quantity_found",
            userQuantityFound
        )
        // Without an amount, the stored shopper price and currency keep their current values.
        if (shopperPriceAmount != null) {
            contentValues.put(
                "shopper_price",
                shopperPriceAmount.value
            )
            contentValues.put(
                "shopper_price_currency",
                shopperPriceAmount.currencyCode
            )
        }

        val cursor = contentResolverWrapper.query(
            Product.CONTENT_URI,
            null,
            "order_id = ? AND local_id = ? ",
            arrayOf(orderId.toString(), productId),
            null
        )
        // If a cursor was correctly created and filled.
        cursor?.let {
            // The update runs only when the query found at least one row; the cursor is closed in
            // both cases.
            if (it.moveToFirst()) {
                contentResolverWrapper.update(
                    Product.CONTENT_URI,
                    contentValues,
                    "order_id = ? AND local_id = ? ",
                    arrayOf(orderId, productId)
                )
            }
            it.close()
        }
    }

    /**
     * Same details-id scan as markProductAsRefunded, then sets just the status on each matching
     * row via dbUpdateProductStatus.
     */
    override suspend fun updateProductStatus(orderId: String, productId: String, productStatus: ProductStatuses) {
        val productList = ArrayList<Pair<String, String>>()
        // Quoted for splicing into the SQL text, e.g. FOUND becomes "FOUND".
        val status = "\"${productStatus.name}\""

        val sqLiteDatabase = DatabaseManager.openDatabase()
        val cursor = sqLiteDatabase.rawQuery("SELECT product_details,local_id FROM products WHERE order_id=?", arrayOf(orderId))

        if (cursor != null) {
            while (cursor.moveToNext()) {
                val details = Gson().fromJson(
                    cursor.getString(0),
                    ProductDetails::class.java
                )
                val resultString = details.id.toString()
                val localId = cursor.getString(1)

                productList.add(Pair(resultString, localId))
            }
            cursor.close()
        }

        for (product in productList) {
            if (product.first == productId) {
                dbUpdateProductStatus(
                    sqLiteDatabase, status, orderId, product.second
                )
            }
        }
    }

    /**
     * Returns every row of the order as an already completed Deferred; only a null cursor makes it
     * fail.
     */
    override suspend fun getOrderProducts(orderId: String): Deferred<List<OrderProductResponse>> {
        val productsCursor = contentResolverWrapper.query(
            Product.CONTENT_URI,
            null,
            "order_id = ?",
            arrayOf(orderId),
            null
        )
        val orderProducts = mutableListOf<OrderProductResponse>()
        val orderProductsAsyncResult = CompletableDeferred<List<OrderProductResponse>>()
        if (productsCursor != null) {
            while (productsCursor.moveToNext()) {
                orderProducts.add(OrderProductResponse.createProductFromCursor(productsCursor))
            }
            productsCursor.close()
            orderProductsAsyncResult.complete(orderProducts)
        } else {
            orderProductsAsyncResult.completeExceptionally(NullPointerException("No local products were retrieved because cursos was null"))
        }
        return orderProductsAsyncResult
    }

    /**
     * Reads rows by order_uuid instead of order_id. A null cursor or any exception while querying
     * or parsing becomes Either.Left with an EXCEPTION error; otherwise Right holds the list,
     * which may be empty.
     */
    override suspend fun getOrderProductsByOrderUUuid(orderUuid: String): Either<UserErrorContainer, List<OrderProductResponse>> {
        return try {
            val productsCursor = contentResolverWrapper.query(
                Product.CONTENT_URI,
                null,
                "order_uuid = ?",
                arrayOf(orderUuid),
                null
            )
            val orderProducts = mutableListOf<OrderProductResponse>()
            if (productsCursor != null) {
                while (productsCursor.moveToNext()) {
                    orderProducts.add(OrderProductResponse.createProductFromCursor(productsCursor))
                }
                productsCursor.close()
                Either.Right(orderProducts)
            } else {
                Either.Left(GenericUserErrorContainer(UserError.Type.EXCEPTION,"No local products were retrieved because cursos was null"))
            }
        } catch (exception: Exception) {
            Either.Left(GenericUserErrorContainer(UserError.Type.EXCEPTION, exception.message))
        }
    }

    /**
     * Looks a row up by _id and calls onComplete synchronously with the parsed product, or with
     * null when no row exists.
     */
    override fun getOrderProduct(orderProductId: String, onComplete: (OrderProductResponse?) -> Unit) {
        var orderProductResponse : OrderProductResponse? = null
        val sqLiteDatabase = DatabaseManager.openDatabase()
        val cursor = sqLiteDatabase.rawQuery("SELECT * FROM products WHERE _id=?", arrayOf(orderProductId))
        if (cursor != null && cursor.count > 0) {
            if (cursor.moveToFirst()) {
                orderProductResponse = OrderProductResponse.createProductFromCursor(cursor)
                cursor.close()
            }
        }
        onComplete(orderProductResponse)
    }

    /**
     * Finds the row whose product_details JSON text contains "id":<productId> followed by a comma.
     * E.g. productId 7 builds %"id":7,% which matches "id":7, but not "id":70, and also misses an
     * id written last in the object.
     */
    override suspend fun getOrderProductStatusAsync(orderId: String, productId: String): Deferred<ProductStatuses> {
        // NOT_FOUND is the default result when no row matches or the status column is null.
        var productStatus: ProductStatuses = ProductStatuses.NOT_FOUND
        val sqLiteDatabase = DatabaseManager.openDatabase()
        val idValueString = "%\"id\":" + productId + ",%"
        val cursor = sqLiteDatabase.rawQuery(
            "SELECT status FROM products WHERE order_id = ? AND product_details LIKE ?",
            arrayOf(orderId, idValueString)
        )
        val productStatusAsyncResult = CompletableDeferred<ProductStatuses>()
        if (cursor != null && cursor.count > 0) {
            if (cursor.moveToFirst()) {
                val status = cursor.getString(
                    cursor.getColumnIndex(
                        "status"
                    )
                )
                // valueOf throws IllegalArgumentException for a stored name not in
                // ProductStatuses, which escapes this method instead of failing the Deferred.
                if (status != null) productStatus = ProductStatuses.valueOf(status)
                cursor.close()
            }
        }
        productStatusAsyncResult.complete(productStatus)
        return productStatusAsyncResult
    }

    /**
     * Resolves the numeric order id from the uuid. It then returns rows of that order that are
     * PARTIALLY_FOUND, REFUNDED, REPLACED or REVIEW, or whose _id is in productIds, through a
     * synchronous onComplete.
     */
    override fun getOrderProductsUnderRevision(
        orderUuid: String,
        productIds: ArrayList<String>,
        onComplete: (List<OrderProductResponse>) -> Unit
    ) {
        // Needs the order row to exist locally; see getOrderIdFromLocal.
        val order = getOrderIdFromLocal(orderUuid)
        val selectionClause = buildSelectionClause(productIds)
        val selectionArgs = buildSelectionArgs(order, productIds)

        val productsCursor = contentResolverWrapper.query(
            Product.CONTENT_URI,
            null,
            selectionClause,
            selectionArgs,
            null
        )

        val orderProducts = mutableListOf<OrderProductResponse>()

        if (productsCursor != null) {
            while (productsCursor.moveToNext()) {
                val product = OrderProductResponse.createProductFromCursor(productsCursor)

                orderProducts.add(product)

                // Appends each returned product's id to the caller's list, skipping ones already
                // present. After the call, productIds covers every product passed to onComplete.
                if (!productIds.contains(product.id.toString())) {
                    productIds.add(product.id.toString())
                }
            }
            productsCursor.close()
        }
        onComplete(orderProducts)
    }

    /**
     * Reads the id column of the orders row with the given uuid. With no matching row the cursor
     * is not on a row, and reading the column throws.
     */
    private fun getOrderIdFromLocal(orderUuid: String): String {
        val cursor = contentResolverWrapper.query(
            Order.CONTENT_URI,
            arrayOf("id"),
            "uuid = ?",
            arrayOf(orderUuid),
            null
        )

        cursor.moveToFirst()
        val orderId = cursor.getString (cursor
            .getColumnIndex("id")
        )
        cursor.close()

        return orderId
    }

    /**
     * Builds a WHERE clause with 5 + n placeholders matching buildSelectionArgs. E.g. two ids give
     * "order_id = ? AND (status = ? OR status = ? OR status = ? OR status = ? OR _id = ? OR _id =
     * ? )".
     */
    private fun buildSelectionClause(orderProductIds: MutableList<String>): String {
        return if (orderProductIds.isNotEmpty()) {
            var sqlite =
                "order_id = ? AND (status = ? OR status = ? OR status = ? OR status = ? "

            val amountOfOrderProductIds = orderProductIds.size

            // One extra OR _id = ? is added per id, so the placeholder count grows with the list
            // size.
            for (i in 0 until amountOfOrderProductIds) {
                val sqliteOrderProduct = "OR _id = ? "
                sqlite = sqlite.plus(sqliteOrderProduct)
            }
            sqlite.plus(")")
        } else {
            "order_id = ? AND (status = ? OR status = ? OR status = ? OR status = ? )"
        }
    }

    /**
     * Argument order must match the clause: order id, then the four statuses in clause order, then
     * each product id. E.g. two ids give an array of 7.
     */
    private fun buildSelectionArgs(
        orderId: String,
        orderProductIds: MutableList<String>
    ): Array<String> {
        return if (orderProductIds.isNotEmpty()) {
            val argsArray = Array(5 + orderProductIds.size) { "" }
            argsArray[0] = orderId
            argsArray[1] = ProductStatuses.PARTIALLY_FOUND.toString()
            argsArray[2] = ProductStatuses.REFUNDED.toString()
            argsArray[3] = ProductStatuses.REPLACED.toString()
            argsArray[4] = ProductStatuses.REVIEW.toString()

            val amountOfOrderProductIds = orderProductIds.size

            for (i in 0 until amountOfOrderProductIds) {
                argsArray[5 + i] = orderProductIds[i]
            }
            argsArray
        } else {
            val argsArray = Array(5) { "" }
            argsArray[0] = orderId
            argsArray[1] = ProductStatuses.PARTIALLY_FOUND.toString()
            argsArray[2] = ProductStatuses.REFUNDED.toString()
            argsArray[3] = ProductStatuses.REPLACED.toString()
            argsArray[4] = ProductStatuses.REVIEW.toString()
            argsArray
        }
    }

    /**
     * Blocks the calling thread on Dispatchers.IO until all rows of the order are written to the
     * Crashlytics log. Each row is one line of column:value| pairs. It then tags the report with
     * order_id and records a non-fatal RuntimeException whose message is reason.
     */
    override fun logProducts(orderId: String, reason: String) {
        @Suppress("EXPERIMENTAL_API_USAGE")
        runBlocking(Dispatchers.IO) {
            val cursor = contentResolverWrapper.query(
                Product.CONTENT_URI,
                null,
                "order_id = ?",
                arrayOf(orderId),
                null
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val stringBuilder = StringBuilder()
                    cursor.columnNames.forEach {
                        // getColumnIndex of a name taken from columnNames always resolves; a NULL
                        // value is appended as the text null by StringBuilder.
                        stringBuilder.append(it).append(":").append(cursor.getString(cursor.getColumnIndex(it))).append("|")
                    }
                    FirebaseCrashlytics.getInstance().log(stringBuilder.toString())
                }
                cursor.close()
            } else {
                FirebaseCrashlytics.getInstance().log("null Cursor in logProducts")
            }
            FirebaseCrashlytics.getInstance().setCustomKey("order_id", orderId)
            try {
                throw RuntimeException(reason)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    /**
     * Passes the single product, ids and callback to ProductsInsertUpdateTask and starts it with
     * execute; the write itself happens in that task.
     */
    override fun insertUpdateOrderProduct(
        orderId: String,
        orderUuid: String,
        orderProduct: OrderProduct,
        onAsyncTaskFinished: OnAsyncTaskFinished
    ) {
        ProductsInsertUpdateTask(
            contentResolverWrapper,
            orderId,
            orderUuid,
            onAsyncTaskFinished
        ).execute(orderProduct)
    }

    /**
     * Returns, sorted by category, rows that are STAND_BY themselves or whose replaced_by JSON
     * contains a STAND_BY status. The callback is synchronous, and the !! makes a null cursor
     * throw NullPointerException.
     */
    override fun getStandByProducts(orderId: String, onComplete: (List<OrderProductResponse>) -> Unit){
        val cursor = contentResolverWrapper.query(
            Product.CONTENT_URI,
            null,
            "order_id = ? " +
                    "AND (status = ? " +
                    "OR replaced_by LIKE ?)",
            arrayOf(orderId, ProductStatuses.STAND_BY.toString(), "%\"status\":\"STAND_BY\"%"),
            "category ASC"
        )!!

        val orderProducts = mutableListOf<OrderProductResponse>()
        while (cursor.moveToNext()) {
            orderProducts.add(OrderProductResponse.createProductFromCursor(cursor))
        }
        cursor.close()
        onComplete(orderProducts)
    }

    /**
     * Only status is spliced into the SQL, already quoted by the caller; order_id and local_id are
     * bound as parameters 1 and 2.
     */
    private fun dbUpdateProductStatus(
        db: SQLiteDatabase,
        newStatus: String,
        orderId: String,
        localId: String
    ) {
        val compileStatement = db.compileStatement(
            "UPDATE products " +
                "SET status = $newStatus " +
                "WHERE order_id = ? " +
                "AND local_id = ?"
        )
        executeUpdateStatement(compileStatement, orderId, localId)
    }

    private fun dbUpdateProductAsPreRefunded(
        db: SQLiteDatabase,
        orderId: String,
        localId: String
    ) {
        // pre_refunded is set to the integer 1.
        val compileStatement = db.compileStatement(
            "UPDATE products " +
                "SET pre_refunded = 1 " +
                "WHERE order_id = ? " +
                "AND local_id = ?"
        )
        executeUpdateStatement(compileStatement, orderId, localId)
    }


    /**
     * Sets status and replaced_by in one statement, so a refunded row no longer carries its
     * earlier replacement JSON.
     */
    private fun dbUpdateProductAsRefunded(
        db: SQLiteDatabase,
        newStatus: String,
        clearRefundedReplacedBy: String,
        orderId: String,
        localId: String
    ) {
        val compileStatement = db.compileStatement(
            "UPDATE products " +
                    "SET status = $newStatus, " +
                    "replaced_by = $clearRefundedReplacedBy " +
                    "WHERE order_id = ? " +
                    "AND local_id = ?"
        )
        executeUpdateStatement(compileStatement, orderId, localId)
    }

    /**
     * Binds orderId to the first placeholder and localId to the second, so every statement passed
     * here must contain exactly those two, in that order.
     */
    private fun executeUpdateStatement(compileStatement: SQLiteStatement, orderId: String, localId: String) {
        compileStatement.bindString(1, orderId)
        compileStatement.bindString(2, localId)
        compileStatement.executeUpdateDelete()
    }

    /**
     * Wraps the plain onComplete in an OnAsyncTaskFinished and hands the whole list to one
     * ProductsInsertUpdateTask as varargs.
     */
    override fun insertUpdateProducts(
        orderId: String,
        orderUuid: String,
        orderProductList: List<OrderProduct>,
        onComplete: () -> Unit
    ) {
        ProductsInsertUpdateTask(
            contentResolverWrapper,
            orderId,
            orderUuid,
            object : OnAsyncTaskFinished {
                override fun onFinished() {
                    onComplete()
                }
            }
        ).execute(*orderProductList.toTypedArray())
    }
}
