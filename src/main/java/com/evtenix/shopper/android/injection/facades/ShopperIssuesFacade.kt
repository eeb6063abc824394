/*
 * Builds CategoryElementModel lists of shopper-scoped categories and issues, and triggers a
 * refresh of the stored shopper issues. Each public method launches a coroutine on the IO
 * dispatcher and calls its use case there. The category and issue methods map the records and then
 * switch to the main thread, so onFinish runs on Main. Both coroutine scopes share one Job, which
 * ties every launched coroutine to a single lifetime. Category paths produce CATEGORY elements
 * with Scope.SHOPPER, and the issue path produces ISSUE elements typed SHOPPER with Gson-parsed
 * definitions.
 */
package com.evtenix.shopper.android.injection.facades

import com.evtenix.shopper.android.enums.ElementType
import com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.DefinitionModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.Scope
import com.evtenix.shopper.data.remote.response.issue.IssueContentBodyResponse
import com.evtenix.shopper.data.remote.response.issue.type.IssueContentType
import com.evtenix.shopper.data.remote.response.issue.type.IssueType
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperIssuesUseCase
import com.evtenix.shopper.logic.usecase.shopper.issues.GetShopperIssueCategoriesUseCase
import com.evtenix.shopper.logic.usecase.shopper.issues.GetShopperIssuesUsecase
import com.evtenix.shopper.logic.usecase.shopper.issues.GetShopperParentIssueCategoriesUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val TAG: String = ShopperIssuesFacade::class.java.name

class ShopperIssuesFacade(
    private val getShopperParentIssueCategoriesUseCase: GetShopperParentIssueCategoriesUseCase,
    private val getShopperIssueCategoriesUseCase: GetShopperIssueCategoriesUseCase,
    private val getShopperIssuesUseCase: GetShopperIssuesUsecase,
    private val fetchAndSaveShopperIssuesUseCase: FetchAndSaveShopperIssuesUseCase

) {
    /**
     * This is a plain Job, not a SupervisorJob. An uncaught exception in any coroutine from either
     * scope cancels it, and after that, launches in both scopes no longer run.
     */
    private val job = Job()
    /**
     * Only fetchShopperIssues uses this scope, to post its callback to the main thread; the other
     * methods switch with withContext instead.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    fun getParentCategories(shopperId: String, onFinish: (List<CategoryElementModel>) -> Unit) {
        ioScope.launch {
            val parentCategories = getShopperParentIssueCategoriesUseCase.execute(GetShopperParentIssueCategoriesUseCase.Params(shopperId))
            // The list is presized to the record count, so adding one element per record never
            // resizes it.
            val categories = ArrayList<CategoryElementModel>(parentCategories.size)
            parentCategories.forEach {
                val categoryModel = CategoryModel().apply {
                    this.id = it.id
                    this.label = it.label
                    this.categoryId = it.categoryId
                    this.scope = Scope.SHOPPER
                }
                categories.add(CategoryElementModel(categoryModel.label, ElementType.CATEGORY, categoryModel))
            }
            // Runs onFinish on the main thread and suspends the IO coroutine until onFinish
            // returns.
            withContext(Dispatchers.Main) {
                onFinish(categories)
            }
        }
    }

    /**
     * Same steps as getParentCategories, but keyed by a parent categoryId instead of a shopper id.
     */
    fun getSubCategories(categoryId: Long, onFinish: (List<CategoryElementModel>) -> Unit) {
        ioScope.launch {
            val issuesCategories = getShopperIssueCategoriesUseCase.execute(categoryId)
            val categories = ArrayList<CategoryElementModel>(issuesCategories.size)
            issuesCategories.forEach {
                val categoryModel = CategoryModel().apply {
                    this.id = it.id
                    this.label = it.label
                    this.categoryId = it.categoryId
                    this.scope = Scope.SHOPPER
                }
                categories.add(CategoryElementModel(categoryModel.label, ElementType.CATEGORY, categoryModel))
            }
            withContext(Dispatchers.Main) {
                onFinish(categories)
            }
        }
    }

    fun getIssues(categoryId: Long, onFinish: (List<CategoryElementModel>) -> Unit) {
        ioScope.launch {
            val issues = getShopperIssuesUseCase.execute(categoryId)
            val categories = ArrayList<CategoryElementModel>(issues.size)
            issues.forEach {
                val issueModel = IssueModel().apply {
                    this.id = it.id
                    this.label = it.label
                    this.url = it.url
                    this.issueId = it.issueId
                    this.description = it.description
                    // The issue type is fixed to SHOPPER rather than read from the record; only
                    // the definition type is parsed from a string.
                    this.type = IssueType.SHOPPER
                    this.definition = DefinitionModel().apply {
                        // valueOf throws IllegalArgumentException for an unknown name. Inside
                        // launch that exception is uncaught, so onFinish is skipped and the shared
                        // job is cancelled.
                        this.type = IssueContentType.valueOf(it.definitionType)
                        this.body = SpecificationModel.from(Gson().fromJson(it.definitionBody, IssueContentBodyResponse::class.java))
                    }
                }
                categories.add(CategoryElementModel(issueModel.label, ElementType.ISSUE, issueModel))
            }
            withContext(Dispatchers.Main) {
                onFinish(categories)
            }
        }
    }

    /**
     * onFinish defaults to null. It is posted to Main after both success and error, so the caller
     * learns that the fetch ended but not how it ended.
     */
    fun fetchShopperIssues(shopperId: String, onFinish: (() -> Unit)? = null) {
        ioScope.launch {
            fetchAndSaveShopperIssuesUseCase.execute(
                params = FetchAndSaveShopperIssuesUseCase.Params(shopperId),
                onSuccess = {
                    uiScope.launch {
                        onFinish?.invoke()
                    }
                },
                onError = {
                    FirebaseCrashlytics.getInstance().log("6 TAG ${it.message}")
                    uiScope.launch {
                        // The error message goes only to the Crashlytics log; the caller gets the
                        // same no-argument callback as on success.
                        onFinish?.invoke()
                    }
                }
            )
        }
    }
}
