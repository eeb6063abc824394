/*
 * Bundle keys shared by IssueActivity, which writes the form fragment's arguments, and
 * DynamicIssueFormFragment, which reads and saves them.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.view;

public interface FormIssueConstants {
    String ARGUMENT_ISSUE_TYPE = "issueType";
    String ARGUMENT_ISSUE_URL = "issue_url";
    String ARGUMENT_PRODUCTS = "products";
}
