/*
 * Reads an order's products from the local content provider into ProductModel objects, checks
 * scanned barcodes against them, looks up products on the server, and records changes to products.
 * Adding a custom product, replacing one and refunding one all write the product locally through
 * ProductsInsertUpdateTask first, and only in that task's completion callback queue the server
 * request through a SynchronizationManager queue or ProductAction. A plain update skips the local
 * write and is queued directly. Branch scanning calls go straight to RestApi. Every result goes to
 * one of the handler interfaces declared at the top rather than being returned.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.android.asynctasks.ProductsInsertUpdateTask
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.entity.orders.ProductAction
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.GenericCallback
import com.evtenix.shopper.android.network.OrderCallback
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.responses.FlagReason
import com.evtenix.shopper.android.network.synchronization.SynchronizationManager
import com.evtenix.shopper.android.network.synchronization.SynchronizedRestAPI
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel
import com.evtenix.shopper.android.ui.scanproducts.model.BranchProductModel
import com.evtenix.shopper.android.ui.scanproducts.model.toModel
import com.evtenix.shopper.android.utils.BarcodeUtils
import com.evtenix.shopper.android.utils.RandomIdGenerator
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.remote.entries.BranchProductEntry
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.google.gson.Gson
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Holds no fields, so calls share no state beyond the content resolver and sync queues they fetch
 * each time.
 */
object ProductRepository {

  /**
   * Receives the list built by retrieveProducts, which is empty when the order has no rows or the
   * query returns no cursor.
   */
  interface ProductQueryHandler {
    fun processResult(productModelArrayList: List<ProductModel>)
  }

  interface ProductOnReadyHandler {
    fun processResult()
  }

  /**
   * handleProductInfo receives null when the server answers 404 for the barcode in getProductInfo.
   */
  interface ProductHandler {
    fun handleProductInfo(scannedProductModel: ScannedProductModel?)
    fun handleError(message: String)
  }

  /**
   * Used by checkBarcodeExistsInCurrentOrder, which calls exactly one of these two methods per
   * check.
   */
  interface ProductVerifyHandler {
    /**
     * Scanned barcode was found in current product list.
     */
    fun handleProductFound()

    /**
     * Scanned barcode was not found in current product list.
     */
    fun handleProductNotFound()
  }

  /**
   * Called after the refunded product has been written locally and the refund action has been
   * queued.
   */
  interface RefundProductHandler {
    fun onFinishRefund()
  }

  /**
   * onSuccess can receive null when the server returns no body.
   */
  interface ProductToScanHandler {
    fun onSuccess(branch: BranchProductModel?)
    fun onFailure()
  }

  /**
   * Any RetrofitError is reduced to onFailure with no details.
   */
  interface SimpleHandler {
    fun onSuccess()
    fun onFailure()
  }

  /**
   * Runs the query on the calling thread, builds one ProductModel per row with order_id equal to
   * orderId, closes the cursor, then calls the handler synchronously with the list.
   */
  fun retrieveProducts(orderId: String, handler: ProductQueryHandler) {

    val selectionArgs = arrayOf(orderId)
    val cr = Injection.getContentResolverWrapper()
    val cursor = cr.query(Product.CONTENT_URI, null, "order_id = ?", selectionArgs, null)

    val products = ArrayList<ProductModel>()
    if (cursor != null && cursor.count > 0) {
      cursor.moveToFirst()
      do {

        val productModel = ProductModel()

        // Parses the server's display unit and, if the column is not null, the user's chosen unit.
        // When the user column is null, the user unit falls back to the server unit and the
        // model's displayUserBuyUnit stays unset. The Gson instance is carried in the Triple so it
        // can be reused below.
        val gsonAndUnits = Gson().run {
          val displayBuyUnitString = cursor.getString(cursor.getColumnIndex("display_buy_unit"))
          val displayBuyUnit = fromJson(displayBuyUnitString, SupportedUnitResponse::class.java)
          productModel.displayBuyUnit = SupportedUnitModel.from(displayBuyUnit)

          val displayUserBuyUnit = cursor.getString(cursor.getColumnIndex("display_user_buy_unit"))?.let {
            fromJson(it, SupportedUnitResponse::class.java).also {
              productModel.displayUserBuyUnit = SupportedUnitModel.from(it)
            }
          } ?: displayBuyUnit

          Triple(this, displayBuyUnit, displayUserBuyUnit)
        }

        val productDetailsString = cursor.getString(cursor.getColumnIndex("product_details"))
        val productDetails = gsonAndUnits.first.fromJson(productDetailsString, ProductDetails::class.java)

        productModel.imgUrl = productDetails.imgUrl
        productModel.name = productDetails.name
        productModel.id = productDetails.id
        productModel.barcodes = productDetails.validBarcodes ?: ArrayList()
        productModel.requester = cursor.getString(cursor.getColumnIndex("created_by"))
        productModel.`package` = productDetails.`package`
        productModel.localIdentifier = cursor.getString(cursor.getColumnIndex("local_id"))
        productModel.persistenceId = cursor.getString(cursor.getColumnIndex("_id"))


        // Checks isNull so that a SQL NULL price stays null instead of being read as a number.
        val price = cursor.getColumnIndex("shopper_price").let { if (cursor.isNull(it)) null else cursor.getDouble(it) }
        val priceCurrency = cursor.getString(cursor.getColumnIndex("shopper_price_currency"))
        // The price is only attached when a currency is stored. A currency without a price yields
        // an AmountModel whose value is null.
        if (priceCurrency != null) {
          productModel.shopperPriceAmountResponse = AmountModel(price, priceCurrency)
        }

        // Compares the two units with equals. If no user unit was stored, the third value is the
        // same object as the second, so the server quantity columns are used. If the user chose a
        // different unit, user_quantity and user_quantity_found are used instead.
        val isUpdated = gsonAndUnits.second == gsonAndUnits.third
        if (isUpdated) {
          productModel.quantity = cursor.getFloat(cursor.getColumnIndex("quantity"))
          productModel.quantityFound = cursor.getFloat(cursor.getColumnIndex("quantity_found"))
        } else {
          productModel.quantity = cursor.getFloat(cursor.getColumnIndex("user_quantity"))
          productModel.quantityFound = cursor.getFloat(cursor.getColumnIndex("user_quantity_found"))
        }

        val status = cursor.getString(cursor.getColumnIndex(Product.STATUS))
        // A null or unrecognised stored status makes valueOf throw, which aborts the whole
        // retrieval and leaves the cursor open. The same applies to the product type below.
        productModel.status = ProductStatuses.valueOf(status)

        val type = cursor.getString(cursor.getColumnIndex(Product.PRODUCT_TYPE))
        productModel.productType = ProductTypes.valueOf(type)

        // replaced_by holds the replacing product as OrderProduct JSON, and a null or empty value
        // means the product was not replaced.
        if (Utils.checkStringNotNullOrEmpty(cursor.getString(cursor.getColumnIndex("replaced_by")))) {
          val replacingProduct: OrderProduct? = gsonAndUnits.first.fromJson(cursor.getString(cursor.getColumnIndex("replaced_by")), OrderProduct::class.java)
          replacingProduct?.let {
            productModel.setContainReplacingProduct(true)
            productModel.replacingProductName = it.productDetails.name
            productModel.replacingProductQuantityFound = it.quantityFound
            productModel.replacingProductDisplayBuyUnit = SupportedUnitModel.from(it.displayBuyUnit)
            productModel.replacingProductImageUrl = it.productDetails.imgUrl
            productModel.replacingProductId = it.productDetails.id.toString()
            productModel.replacingProductType = it.productType
            productModel.replacingProductBarcodes = it.productDetails.barcodes
            // Copies the replacement's shopper price into the UI amount type, keeping the value
            // and the currency code.
            productModel.replacingProductShopperPriceAmount = it.shopperPriceAmountResponse.let {
              AmountModel(it.value, it.currencyCode)
            }
          }
        }
        products.add(productModel)

      } while (cursor.moveToNext())
    }
    // Closes the cursor before the handler runs, including when the result is empty.
    cursor?.close()
    handler.processResult(products)
  }

  /**
   * Loads the whole order from the local store and then searches it, so the check reflects only
   * what has already been persisted.
   */
  fun checkBarcodeExistsInCurrentOrder(orderId: String, scannedBarcode: String, productVerifyHandler: ProductVerifyHandler) {
    retrieveProducts(orderId, object : ProductQueryHandler {
      override fun processResult(productModelArrayList: List<ProductModel>) {
        if (isScannedBarcodePresentInProducts(scannedBarcode, productModelArrayList)) {
          productVerifyHandler.handleProductFound()
        } else {
          productVerifyHandler.handleProductNotFound()
        }
      }
    })
  }

  /**
   * Checks if the given barcode is present in the product list.
   */
  fun isScannedBarcodePresentInProducts(scannedBarcode: String, productModelArrayList: List<ProductModel>): Boolean {
    // Scans linearly and stops at the first match. For each product it checks the product's own
    // barcodes first and then its replacement's barcodes. What counts as a match is whatever
    // BarcodeUtils.compare defines. An empty list gives false.
    for (product in productModelArrayList) {
      // Compare to actual barcodes
      for (barcode in product.barcodes) {
        if (BarcodeUtils.compare(scannedBarcode, barcode)) {
          return true
        }
      }
      // Compare to replacing barcodes
      if (product.replacingProductBarcodes != null) {
        for (replacingBarcode in product.replacingProductBarcodes!!) {
          if (BarcodeUtils.compare(scannedBarcode, replacingBarcode)) {
            return true
          }
        }
      }
    }
    return false
  }


  fun getProductInfo(orderUuid: String, scannedBarcode: String, view: Any, productHandler: ProductHandler) {

    RestApi.searchProductByBarcode(orderUuid, scannedBarcode,
      object : OrderCallback<SearchOrderProductResponse>(view) {

        override fun success(searchOrderProductResponse: SearchOrderProductResponse, response: Response) {
          // The shopper price starts with a null value in the order's default currency.
          val currencyCode: String = OrderRepository.getInstance()
            .getDefaultCurrencyCode(orderUuid)
          //Model has a different internal structure
          val orderProductResponse = searchOrderProductResponse.searchProductDetailResponse
          val productModel = ScannedProductModel.from(orderProductResponse)

          productModel.scannedBarcode = scannedBarcode
          productModel.category = searchOrderProductResponse.category
          productModel.priceAmountResponse = searchOrderProductResponse.branchPriceAmountResponse
          productModel.shopperPriceAmountResponse = AmountResponse(null, currencyCode)

          productHandler.handleProductInfo(productModel)
        }

        override fun failure(error: RetrofitError?) {
          // A 404 means the server does not know the barcode and is reported as null product info.
          // Every other failure, including a null error, goes to OrderCallback's default handling.
          if (error?.response?.status == 404) {
            productHandler.handleProductInfo(null)
          } else {
            super.failure(error)
          }
        }
      })
  }

  /**
   * Skips the local write and queues the update on the queue obtained for orderId.
   */
  fun updateProductRequest(orderId: String, orderUuid: String, product: OrderProduct) {
    val task = SynchronizedRestAPI.updateProduct(orderUuid, product)
    val queue = SynchronizationManager.getInstance().getQueue(orderId)
    queue.addTask(task)
  }

  fun addCustomProductRequest(orderId: String, orderUuid: String, product: OrderProduct) {
    // The idempotency key is set on the shared product object before the local write, so the
    // stored row and the later server request carry the same key.
    product.localIdentifier = RandomIdGenerator.generateIdempotencyKey()
    ProductsInsertUpdateTask(Injection.getContentResolverWrapper(),
      orderId,
      orderUuid,
      object : OnAsyncTaskFinished {

        // Runs only after the local insert or update has finished, so the sync request always
        // follows the local write.
        override fun onFinished() {
          val task = SynchronizedRestAPI.addCustomProduct(orderUuid, product)
          val queue = SynchronizationManager.getInstance().getQueue(orderUuid)
          queue.addTask(task)
        }
      }).execute(product)
  }

  fun replaceProductRequest(orderId: String, orderUuid: String, originalProduct: OrderProduct,
    replacingProduct: OrderProduct) {

    // A details id of 0 is treated as unset and is replaced with the product's own id. For
    // example, details id 0 with product id 42 becomes 42.
    if (replacingProduct.productDetails.id == 0L) {
      replacingProduct.productDetails.id = replacingProduct.id
    }
    // Mutates originalProduct in place before persisting it. The replacement is stored in its
    // replaced_by column, which retrieveProducts later reads back.
    originalProduct.replacedBy = replacingProduct
    originalProduct.status = ProductStatuses.REPLACED

    ProductsInsertUpdateTask(Injection.getContentResolverWrapper(),
      orderId,
      orderUuid,
      object : OnAsyncTaskFinished {

        override fun onFinished() {
          // Every replacement made here is sent with the COULD_NOT_FIND_ITEM reason.
          val replacingReason = ReplacedReasons.COULD_NOT_FIND_ITEM
          val task = SynchronizedRestAPI.replaceProduct(orderUuid, originalProduct,
            replacingProduct, replacingReason)
          val queue = SynchronizationManager.getInstance().getQueue(orderUuid)
          queue.addTask(task)
        }
      }).execute(originalProduct)
  }


  /**
   * Public entry point that delegates to refundProduct and keeps the default value of the scanning
   * flag.
   */
  fun performRefundProduct(
    orderId: String,
    orderUuid: String,
    product: OrderProduct,
    refundProductHandler: RefundProductHandler
  ) {
    refundProduct(product, orderId, orderUuid, refundProductHandler)
  }

  private fun refundProduct(
    product: OrderProduct,
    orderId: String,
    orderUuid: String,
    refundProductHandler: RefundProductHandler,
    isScanningProductFlow: Boolean = false
  ) {
    // Mutates the passed product. It zeroes both found quantities, stamps the update time in
    // seconds and clears the replacement, so that retrieveProducts no longer shows a replacing
    // product.
    product.status = ProductStatuses.REFUNDED
    product.userQuantityFound = 0f
    product.quantityFound = 0f
    product.lastUpdated = Utils.currentTimeSeconds()
    product.replacedBy = null

    ProductsInsertUpdateTask(Injection.getContentResolverWrapper(),
      orderId,
      orderUuid,
      object : OnAsyncTaskFinished {

        override fun onFinished() {
          // Queues the refund through ProductAction for orderId after the local write, then
          // notifies the handler, so the handler runs only after the product has been persisted.
          ProductAction.with(orderId).refund(product)
          refundProductHandler.onFinishRefund()
        }
      }).execute(product)
  }

  /**
   * Requests the next product to be scanned
   *
   * @param branchId for the next product to scan
   * @param handler to get the result of the api call
   */
  fun getNextProductToScan(branchId: Int, idsToSkip: HashSet<Long>, handler: ProductToScanHandler, view: Any) {
    // idsToSkip is sent to the server so that it can leave those products out of the next
    // suggestion.
    RestApi.getNextProductToScan(branchId, idsToSkip, object : GenericCallback<BranchProductEntry>(view) {
      override fun success(branchProductEntry: BranchProductEntry?, response: Response?) {
        // A null body is converted to a null model rather than treated as a failure.
        handler.onSuccess(branchProductEntry?.toModel())
      }

      override fun failure(error: RetrofitError?) {
        handler.onFailure()
      }
    })
  }

  /**
   * Reports a branch product with the given reasons. The handler learns only success or failure.
   */
  fun flagScannedProduct(branchId: Int, productId: Long, reasons: ArrayList<FlagReason>, view: Any, simpleHandler: SimpleHandler) {
    RestApi.flagScannedProduct(branchId, productId, reasons, object : GenericCallback<SimpleResponse>(view) {
      override fun success(simpleResponse: SimpleResponse?, response: Response?) {
        simpleHandler.onSuccess()
      }

      override fun failure(error: RetrofitError?) {
        simpleHandler.onFailure()
      }
    })
  }

  /**
   * Sends the barcode scanned for a product. view may be null here, unlike in the other branch
   * calls.
   */
  fun scanProduct(productId: Long, barcode: String, view: Any?, simpleHandler: SimpleHandler) {
    RestApi.scanProduct(productId, barcode, object : GenericCallback<SimpleResponse>(view) {
      override fun success(simpleResponse: SimpleResponse?, response: Response?) {
        simpleHandler.onSuccess()
      }

      override fun failure(error: RetrofitError?) {
        simpleHandler.onFailure()
      }
    })
  }
}
