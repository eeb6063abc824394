/*
 * Adds to ErrorListener a dialog that lists an order's issues with an optional message.
 */
package com.evtenix.shopper.android.ui.communication

import com.evtenix.shopper.android.entity.responses.issue.GenericIssueResponse

interface InstructionErrorListener: ErrorListener {
    fun showOrderHasIssuesDialog(humanMessageError: String?, issueList: List<GenericIssueResponse>)
}
