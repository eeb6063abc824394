/*
 * Maps user error containers onto reactions of a view held as Any, and picks each reaction by
 * runtime checks for display interfaces. Retrofit failures are first converted by ErrorFactory and
 * then follow the same path. A known HTTP code gets its own dialog or callback only when the view
 * implements the matching interface. Everything else ends in onFailure, which restores the UI and
 * shows the generic error where the view supports those.
 */
package com.evtenix.shopper.android.ui.communication

import android.content.DialogInterface
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.HTTPUserErrorContainer
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.ui.orders.orderproductresolver.OrderProductResolverContract
import com.evtenix.shopper.android.ui.views.HasNotReadInstructionErrorView
import com.evtenix.shopper.android.ui.views.LoadableUI
import com.evtenix.shopper.android.ui.views.PresentErrorView
import retrofit.RetrofitError

/**
 * Because the view is typed Any, each call checks its interfaces again, and a missing interface
 * means that reaction is skipped.
 */
class OrderErrorHandler(val view: Any) : ErrorHandler {
    override fun handleFailure(retrofitError: RetrofitError) {
        val userErrorContainer = ErrorFactory.make(retrofitError)
        handleUserErrorContainer(userErrorContainer)
    }

    /**
     * Handles known error codes of an HTTPUserErrorContainer, falling back to the default failure handling
     */
    override fun handleUserErrorContainer(userErrorContainer: UserErrorContainer) {
        // The code is read only from an HTTPUserErrorContainer. Other containers and a null code
        // go straight to the default handling below.
        if (userErrorContainer is HTTPUserErrorContainer && userErrorContainer.code != null) {
            when {
                "ORDER_ACCESS_REVOKED" == userErrorContainer.code -> {
                    // For a revoked order the UI is restored first. The dialog appears only if the
                    // view is also an ErrorListener, and clicking its button calls onOrderRevoked
                    // with a null id.
                    if (view is LoadableUI) {
                        view.showUI()
                    }
                    val listener = if (view is ErrorListener) view else null
                    listener?.showErrorDialog(userErrorContainer.userError,
                            DialogInterface.OnClickListener { _, _ -> listener.onOrderRevoked(null) })
                }
                "UNREAD_INSTRUCTIONS" == userErrorContainer.code && view is HasNotReadInstructionErrorView -> {
                    view.showInstructionErrorDialog(userErrorContainer.userError)
                    if (view is LoadableUI) {
                        view.showUI()
                    }
                }
                "ORDER_HAS_ISSUES" == userErrorContainer.code && view is InstructionErrorListener -> {
                    if (view is LoadableUI) {
                        view.showUI()
                    }
                    // The issue list and the human message both come from the container's body and
                    // are passed to the dialog unchanged.
                    val issueList = userErrorContainer.body.issueList
                    view.showOrderHasIssuesDialog(userErrorContainer.body.humanMessageError, issueList)
                }
                else -> onFailure(view, userErrorContainer)
            }
        } else {
            onFailure(view, userErrorContainer)
        }
    }

    /**
     * Default failure handling
     */
    private fun onFailure(view: Any, userErrorContainer: UserErrorContainer) {
        (view as? LoadableUI)?.showUI()
        (view as? PresentErrorView)?.showError(userErrorContainer.userError)
    }

    /**
     * Pre-checkout errors get only the default handling, whatever their code.
     */
    override fun handlePreCheckoutErrors(userErrorContainer: UserErrorContainer, navigator: OrderProductResolverContract.Navigator) {
        onFailure(view, userErrorContainer)
    }

    override fun handleAlternativeReviewError(userErrorContainer: UserErrorContainer, onErrorReplacementProcessDoesNotExists: () -> Unit) {
        // A non-HTTP container or a null code gets the default handling, as in
        // handleUserErrorContainer.
        if (userErrorContainer is HTTPUserErrorContainer && userErrorContainer.code != null) {
            when (userErrorContainer.code) {
                "ERROR_REPLACEMENT_PROCESS_DOES_NOT_EXIST" -> {
                    // The caller's callback runs before showUI, and no error dialog is shown for
                    // this code.
                    onErrorReplacementProcessDoesNotExists.invoke()
                    if (view is LoadableUI) {
                        view.showUI()
                    }
                }
                else -> onFailure(view, userErrorContainer)
            }

        } else {
            onFailure(view, userErrorContainer)
        }
    }
}
