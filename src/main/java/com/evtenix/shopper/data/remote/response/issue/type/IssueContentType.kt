package com.evtenix.shopper.data.remote.response.issue.type

/**
 * How an issue's content is shown: a plain text, a text with an action, or a form.
 */
enum class IssueContentType {
    TEXT,
    ACTIONABLE_TEXT,
    FORM
}
