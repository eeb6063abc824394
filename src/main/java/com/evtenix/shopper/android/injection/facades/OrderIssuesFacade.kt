/*
 * Turns order-scoped issue data from the use cases into CategoryElementModel lists at three
 * levels: parent categories of an order, sub-categories of a category, and the issues under a
 * category. Each method passes its use case a callback that maps the returned records and hands
 * the list to onFinish, so results arrive however the use case delivers them. The parent path
 * first resolves the order id to a UUID and fails at once when none is found. Category paths yield
 * CATEGORY elements with Scope.ORDER, and the issue path yields ISSUE elements whose definition
 * JSON Gson parses.
 */
package com.evtenix.shopper.android.injection.facades

import com.evtenix.shopper.android.enums.ElementType
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.DefinitionModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.Scope
import com.evtenix.shopper.data.remote.response.issue.IssueContentBodyResponse
import com.evtenix.shopper.data.remote.response.issue.type.IssueContentType
import com.evtenix.shopper.data.remote.response.issue.type.IssueType
import com.evtenix.shopper.logic.model.order.experimental.OrderCategory
import com.evtenix.shopper.logic.model.order.experimental.OrderIssue
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.GetOrderCategoriesUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.GetOrderIssuesUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.GetOrderParentCategoriesUseCase
import com.google.gson.Gson

class OrderIssuesFacade(
        private val getOrderParentCategoriesUseCase: GetOrderParentCategoriesUseCase,
        private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
        private val getOrderCategoriesUseCase: GetOrderCategoriesUseCase,
        private val getOrderIssuesUseCase: GetOrderIssuesUseCase
) {
    /**
     * The use case receives orderTypes.name, which is the exact declared constant name as a
     * String.
     */
    fun getParentCategories(orderId: String, orderTypes: OrderTypes, onFinish: (categories: List<CategoryElementModel>) -> Unit) {
        log("getParentCategories($orderId, ${orderTypes.name})")
        // When the UUID lookup returns null, the IllegalStateException below is thrown to the
        // caller of this method and onFinish is never invoked.
        getOrderUUIDUseCase.execute(orderId)
                ?.let { orderUUID ->
                    getOrderParentCategoriesUseCase.execute(orderUUID, orderTypes.name) { orderCategories: List<OrderCategory> ->
                        val categories =
                                orderCategories.asSequence()
                                        .map {
                                            // The sequence is lazy, so this map and the wrapping
                                            // map below run record by record only when toList() is
                                            // reached. An empty input gives an empty list, and
                                            // onFinish still runs.
                                            CategoryModel().apply {
                                                id = it.id
                                                label = it.label
                                                categoryId = it.categoryId
                                                scope = Scope.ORDER
                                            }
                                        }
                                        .map {
                                            CategoryElementModel(
                                                    it.label,
                                                    ElementType.CATEGORY,
                                                    it)
                                        }
                                        .toList()

                        log("getParentCategories result ${categories.size} elements")
                        // This runs inside the use case callback, so it executes on whatever
                        // thread the use case delivers results on.
                        onFinish(categories)
                    }
                }
                ?: throw IllegalStateException("Order with id $orderId does not exist")
    }

    /**
     * Maps the child categories of a parent categoryId exactly like the parent path, but with no
     * UUID lookup and no failure branch of its own.
     */
    fun getSubCategories(categoryId: Long, onFinish: (categories: List<CategoryElementModel>) -> Unit) {
        log("getSubCategories($categoryId)")
        getOrderCategoriesUseCase.execute(categoryId) { orderCategories: List<OrderCategory> ->
            val categories =
                    orderCategories.asSequence()
                            .map {
                                CategoryModel().apply {
                                    id = it.id
                                    label = it.label
                                    // this. is required because the method parameter categoryId is
                                    // resolved first. Without it, the assignment would target that
                                    // val and fail to compile.
                                    this.categoryId = it.categoryId
                                    scope = Scope.ORDER
                                }
                            }
                            .map {
                                CategoryElementModel(
                                        it.label,
                                        ElementType.CATEGORY,
                                        it)
                            }
                            .toList()

            log("getSubCategories result ${categories.size} elements")
            onFinish(categories)
        }
    }

    fun getIssues(categoryId: Long, onFinish: (categories: List<CategoryElementModel>) -> Unit) {
        log("getIssues($categoryId)")
        getOrderIssuesUseCase.execute(categoryId) { orderIssues: List<OrderIssue> ->
            val issues =
                    orderIssues.asSequence()
                            .map {
                                IssueModel().apply {
                                    id = it.id
                                    label = it.label
                                    url = it.url
                                    issueId = it.issueId
                                    description = it.description
                                    // valueOf matches the stored string against constant names
                                    // exactly and case-sensitively. An unknown value throws
                                    // IllegalArgumentException, which stops the whole mapping, so
                                    // onFinish gets no list at all.
                                    type = IssueType.valueOf(it.type)
                                    definition = DefinitionModel().apply {
                                        type = IssueContentType.valueOf(it.definitionType)
                                        // A new Gson instance is made for every issue. Malformed
                                        // JSON throws JsonSyntaxException, with the same
                                        // all-or-nothing effect as an unknown type.
                                        body = Gson()
                                                .fromJson(it.definitionBody, IssueContentBodyResponse::class.java)
                                                .let {
                                                    // Inside this let, it is the parsed
                                                    // IssueContentBodyResponse, shadowing the OrderIssue
                                                    // it of the outer map.
                                                    SpecificationModel.from(it)
                                                }
                                    }
                                }
                            }
                            .map {
                                CategoryElementModel(
                                        it.label,
                                        ElementType.ISSUE,
                                        it)
                            }
                            .toList()

            log("getIssues result ${issues.size} elements")
            onFinish(issues)
        }
    }

    /**
     * Writes to standard output through println with the simple class name as prefix, for example
     * "OrderIssuesFacade message: getIssues(7)".
     */
    private fun log(message: String) {
        println("${OrderIssuesFacade::class.java.simpleName} message: $message")
    }
}
