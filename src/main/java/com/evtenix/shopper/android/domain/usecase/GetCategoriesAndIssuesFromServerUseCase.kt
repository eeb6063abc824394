/*
 * Asks the repository for an order's issues and flattens the first response's categories and
 * issues into one list of CategoryElement, each tagged CATEGORY or ISSUE. Only onSuccess is ever
 * invoked here, so onError callers get nothing.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.domain.models.CategoryElement
import com.evtenix.shopper.android.enums.ElementType
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse
import com.evtenix.shopper.data.repository.IssuesRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class GetCategoriesAndIssuesFromServerUseCase(
  private val repository: IssuesRepository,
) : AsynchronousUseCase<List<CategoryElement>, Unit, GetCategoriesAndIssuesFromServerUseCase.Params> {

  data class Params(
    val orderUuid: String = "",
    val issueId: String = "",
  )

  override fun execute(params: Params?, onSuccess: ((List<CategoryElement>) -> Unit)?, onError: ((Unit) -> Unit)?) {
    /**
     * Params must not be null: the !! throws a NullPointerException before any request is made.
     */
    repository.getIssues(
      orderUuid = params?.orderUuid!!,
      issueId = params.issueId,
    ) { categoryIssues -> onSuccess?.invoke(getCategoryElements(categoryIssues).toList()) }
  }

  private fun getCategoryElements(categoryIssues: List<CategoryResponse>): List<CategoryElement> {
    val categoryElementList = ArrayList<CategoryElement>()
    // An empty response yields an empty list, and any responses after index 0 are ignored.
    if (categoryIssues.isNotEmpty()) {
      // Categories are added before issues, so 2 categories and 3 issues give 5 elements, with the
      // categories at indices 0 and 1.
      categoryIssues[0].categoryResponseList.forEach { categoryIssue ->
        categoryElementList.add(
          CategoryElement(
            label = categoryIssue.label,
            type = ElementType.CATEGORY,
            element = categoryIssue,
          ),
        )
      }
      categoryIssues[0].issueResponseList.forEach { issue ->
        categoryElementList.add(
          CategoryElement(
            label = issue.label,
            type = ElementType.ISSUE,
            element = issue,
          ),
        )
      }
    }
    return categoryElementList
  }
}
