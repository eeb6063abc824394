package com.evtenix.shopper.data.remote.response.issue.type

/**
 * What an issue is about; it decides where the form is sent and whether products are picked.
 */
enum class IssueType {
    ORDER,
    PRODUCT,
    SHOPPER
}
