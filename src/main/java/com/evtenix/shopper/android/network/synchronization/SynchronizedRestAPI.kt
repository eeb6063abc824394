/*
 * Builds the networking tasks for product edits on an order: add, update, replace and refund. Each
 * builder serializes a payload with Gson and saves a Request. It then saves a SynchronizedRequest
 * that wraps that Request and holds the path arguments. The SynchronizedNetworkingTask it returns
 * is not saved here. For existing products, URLs carry a <product_type_url> placeholder, and the
 * task maps each product type to the URL fragment for that placeholder.
 */
package com.evtenix.shopper.android.network.synchronization

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.HTTPMethod
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.network.request.productitem.SyncRefundProductRequest
import com.evtenix.shopper.android.network.synchronization.model.Request
import com.evtenix.shopper.android.network.synchronization.model.SynchronizedNetworkingTask
import com.evtenix.shopper.android.network.synchronization.model.SynchronizedRequest
import com.evtenix.shopper.android.network.synchronization.model.types.ActionType
import com.evtenix.shopper.android.network.synchronization.serialization.requests.CustomProductRequest
import com.evtenix.shopper.android.network.synchronization.serialization.requests.UpdateProductRequest
import com.evtenix.shopper.android.network.synchronization.validator.Preconditions
import com.evtenix.shopper.android.utils.OrderLogger
import com.google.gson.Gson

object SynchronizedRestAPI {

    /**
     * Posts a new custom product to the order's products collection; the URL is complete when
     * built, so the path-argument map stays empty.
     */
    fun addCustomProduct(orderIdentifier: String, product: OrderProduct): SynchronizedNetworkingTask {
        val payload = CustomProductRequest(product, null)

        // The payload is logged before the precondition checks run.
        OrderLogger.addProduct(orderIdentifier, product.productDetails.id.toString(), product.productDetails.name, Gson().toJson(payload))

        Preconditions.checkOrderIdentifier(orderIdentifier)
        Preconditions.checkPayload(payload)
        val pathArguments: HashMap<String, String> = HashMap()
        val url = "/shopper_api/v100/shopper/orders/${orderIdentifier}/products"
        val addProductRequest = Request(
            url,
            Gson().toJson(payload),
            HashMap(),
            HTTPMethod.POST
        )
        addProductRequest.save()

        val synchronizedRequest = SynchronizedRequest(pathArguments, addProductRequest)
        synchronizedRequest.save()

        // The task has no entity-URL fragments. Its third map pairs each argument name with a list
        // of keys, for example product_id with [product, id]. The product's local identifier is
        // its only resource identifier, which is what removeAllChildrenTasks compares.
        val addProductTask = SynchronizedNetworkingTask(
            product.localIdentifier,
            ArrayList(),
            hashMapOf<String, List<Any>>("product_type_url" to arrayListOf("type"),
                                                        "product_id" to arrayListOf("product", "id")),
            ActionType.ADD_PRODUCT,
            listOf(product.localIdentifier),
            synchronizedRequest,
            ArrayList()
        )

        return addProductTask
    }

    /**
     * Sends the found quantities, scanned barcode and shopper price of an existing product with a
     * PUT.
     */
    fun updateProduct(orderIdentifier: String, product: OrderProduct): SynchronizedNetworkingTask {
        // The !! throws a NullPointerException when the shopper price has no value, before
        // anything is logged or saved.
        val payload = UpdateProductRequest(
            product.quantityFound,
            product.userQuantityFound,
            product.productDetails.scannedBarcode,
            product.shopperPriceAmountResponse.value!!
        )

        OrderLogger.updateProduct(orderIdentifier, product.productDetails.id.toString(), product.productDetails.name, Gson().toJson(payload))

        Preconditions.checkOrderIdentifier(orderIdentifier)
        Preconditions.checkPayload(payload)

        // <product_type_url> is filled in later from the task's entity identifiers
        val updateProductRequest = Request(
            "/shopper_api/v100/shopper/orders/<product_type_url>",
            Gson().toJson(payload),
            HashMap(),
            HTTPMethod.PUT)
        updateProductRequest.save()

        // Path arguments are set only for a product with a positive id. For example, id 17 of type
        // ORDER_PRODUCT gives order_product and "17", while id 0 gives null for both.
        val synchronizedRequest = SynchronizedRequest(
            hashMapOf("product_type_url" to if (product.productDetails.id > 0) (if (product.productType == ProductTypes.ORDER_PRODUCT) "order_product" else "order_custom_product") else null,
                                      "product_id" to if (product.productDetails.id > 0) product.productDetails.id.toString() else null),
            updateProductRequest
        )
        synchronizedRequest.save()

        // The entity-identifier list maps each product_type_url value to its fragment, for example
        // order_product to "<order>/products/<product_id>", and gives product_id an empty map.
        val updateTask = SynchronizedNetworkingTask(
            product.localIdentifier,
            arrayListOf<Map<String, Map<String, String>>>(hashMapOf("product_type_url" to hashMapOf("order_product" to "${orderIdentifier}/products/<product_id>", "order_custom_product" to "custom_product/<product_id>")),
                                                                   hashMapOf("product_id" to HashMap<String, String>())),
            HashMap(),
            ActionType.UPDATE_PRODUCT,
            listOf(product.localIdentifier),
            synchronizedRequest,
            ArrayList()
        )
        return updateTask
    }

    /**
     * Replaces one product with another. The payload describes the replacement and the reason,
     * while the log entry, path arguments and action type all come from the original product.
     */
    fun replaceProduct(orderIdentifier: String, product: OrderProduct, replacement: OrderProduct, reason: ReplacedReasons?): SynchronizedNetworkingTask {
        val payload = CustomProductRequest(replacement, reason)

        OrderLogger.replaceProduct(orderIdentifier, product.productDetails.id.toString(), product.productDetails.name, Gson().toJson(payload))

        Preconditions.checkOrderIdentifier(orderIdentifier)
        Preconditions.checkPayload(payload)

        val updateProductRequest = Request(
            "/shopper_api/v100/shopper/orders/<product_type_url>",
            Gson().toJson(payload),
            HashMap(),
            HTTPMethod.PUT)
        updateProductRequest.save()

        val synchronizedRequest = SynchronizedRequest(
            hashMapOf("product_type_url" to if (product.productDetails.id > 0) (if (product.productType == ProductTypes.ORDER_PRODUCT) "order_product" else "order_custom_product") else null,
                "product_id" to if (product.productDetails.id > 0) product.productDetails.id.toString() else null),
            updateProductRequest
        )
        synchronizedRequest.save()

        // The fragments match updateProduct's but end in /replace. The extra map names the
        // replacement's type and id keys. The action is REPLACE_PRODUCT only for ORDER_PRODUCT and
        // REPLACE_CUSTOM_PRODUCT otherwise.
        val updateTask = SynchronizedNetworkingTask(
            product.localIdentifier,
            arrayListOf<Map<String, Map<String, String>>>(hashMapOf("product_type_url" to hashMapOf("order_product" to "${orderIdentifier}/products/<product_id>/replace",
                                                                                                             "order_custom_product" to "custom_product/<product_id>/replace")),
                                                                   hashMapOf("product_id" to HashMap<String, String>())),
            hashMapOf<String, List<Any>>("product_replacement_type_url" to listOf("type"),
                                                        "product_replacement_id" to listOf("product", "id")),
            if (product.productType == ProductTypes.ORDER_PRODUCT) ActionType.REPLACE_PRODUCT else ActionType.REPLACE_CUSTOM_PRODUCT,
            listOf(product.localIdentifier),
            synchronizedRequest,
            ArrayList()
        )
        return updateTask
    }

    /**
     * Substitutes each {key} in turn. For example, "/orders/{order_uuid}/x" with order_uuid "u1"
     * becomes "/orders/u1/x", and <...> placeholders are left untouched.
     */
    private fun replacePathArguments(baseUrl: String, pathArguments: Map<String, String>): String {
        var urlWithArguments = baseUrl
        for ((key, value) in pathArguments) {
            val argumentKey = "{$key}"
            urlWithArguments = urlWithArguments.replace(argumentKey, value)
        }
        return urlWithArguments
    }

    /**
     * Refunds a product with a PATCH. Unlike the other builders, it looks up the order UUID
     * through OrderRepository and checks that UUID rather than the given identifier; it writes no
     * log entry.
     */
    fun refundProduct(orderIdentifier: String, product: OrderProduct): SynchronizedNetworkingTask {
        val payload = SyncRefundProductRequest()
        val orderUuid: String = OrderRepository.getInstance().getUUID(orderIdentifier)
        Preconditions.checkOrderIdentifier(orderUuid)
        // Only {order_uuid} is substituted here, so <product_type_url> stays in the URL for the
        // task's fragments to fill.
        val urlWithOrderUuid: String = replacePathArguments("/shopper_api/v100/shopper/orders/{order_uuid}/<product_type_url>/refund", hashMapOf("order_uuid" to orderUuid))
        val refundProductRequest = Request(
            urlWithOrderUuid,
            Gson().toJson(payload),
            HashMap(),
            HTTPMethod.PATCH)

        refundProductRequest.save()

        val synchronizedRequest = SynchronizedRequest(
            hashMapOf("product_type_url" to if (product.productDetails.id > 0) (if (product.productType == ProductTypes.ORDER_PRODUCT) "order_product" else "order_custom_product") else null,
                "product_id" to if (product.productDetails.id > 0) product.productDetails.id.toString() else null),
            refundProductRequest
        )

        synchronizedRequest.save()

        // The fragments have no order prefix because the UUID is already in the URL, and custom
        // products use custom_products instead of custom_product. When replacedBy is set, the
        // resource identifier is the replacing product's local identifier, so this task is matched
        // against tasks on the replacement.
        val refundTask = SynchronizedNetworkingTask(
            product.localIdentifier,
            listOf(hashMapOf("product_type_url" to hashMapOf("order_product" to "products/<product_id>", "order_custom_product" to "custom_products/<product_id>")),
                                                              hashMapOf("product_id" to HashMap<String, String>())),
            HashMap(),
            ActionType.REFUND_PRODUCT,
            listOf(if (product.replacedBy !== null) product.replacedBy.localIdentifier else product.localIdentifier),
            synchronizedRequest,
            ArrayList()
        )
        return refundTask
    }
}
