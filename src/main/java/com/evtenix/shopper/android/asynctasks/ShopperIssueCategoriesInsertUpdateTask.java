/*
 * Replaces a shopper's stored issue-category tree with the category responses passed to execute.
 * When at least one response arrives, doInBackground first deletes the shopper's existing parent
 * categories. For each response it then inserts a parent category and a shopper-to-category link,
 * and recursively inserts the child categories and issues. Each child row points at its parent
 * through issue_category_id, taken from the last path segment of the URI returned by the parent's
 * insert. Every write goes through Injection's content resolver wrapper, and the optional listener
 * is called on the main thread once the whole tree is written.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.evtenix.shopper.android.data.providers.issues.IssuesProvider;
import com.evtenix.shopper.android.data.providers.issues.ShopperIssueCategoryProvider;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse;
import com.evtenix.shopper.data.remote.response.issue.IssueResponse;
import com.google.gson.Gson;

import java.util.List;

public class ShopperIssueCategoriesInsertUpdateTask extends AsyncTask<CategoryResponse, Void, Void> {
    private static final String TAG = "IssueCategoriesInsertUp";

    private OnAsyncTaskFinished listener;
    /**
     * Used both to select the rows to delete and as shopper_id on each new link row.
     */
    private final long shopperId;

    public ShopperIssueCategoriesInsertUpdateTask(OnAsyncTaskFinished listener, long shopperId) {
        this.listener = listener;
        this.shopperId = shopperId;
    }

    @Override
    protected Void doInBackground(CategoryResponse... categoryResponse) {
        Log.d(TAG, "doInBackground: array size " + (categoryResponse.length));
        // With no responses nothing is deleted, so executing with an empty array leaves the stored
        // tree as it was.
        if (categoryResponse.length > 0) {
            // The delete runs once before the loop, so every response's category tree is kept.
            Uri uri = ShopperIssueCategoryProvider.getQueryParentCategoryByShopperId(String.valueOf(shopperId));
            // A query that throws is logged and yields null, which skips the delete; the new rows
            // are still inserted alongside any old ones.
            final Cursor cursor = tryToExecuteTheQuery(uri);
            // The query is only a presence check: delete is called on the same URI only when at
            // least one row comes back.
            if (cursor != null && cursor.getCount() > 0) {
                Injection.getContentResolverWrapper()
                        .delete(uri, null, null);
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
        for (CategoryResponse response : categoryResponse) {

            // Parent
            ContentValues categoriesValues = new ContentValues();
            categoriesValues.put("category_id", response.getId());
            categoriesValues.put("label", response.getLabel());
            // A null issue_category_id marks a top-level category; child rows carry their parent's
            // row id here.
            categoriesValues.putNull("issue_category_id");

            Uri uriInserted = Injection.getContentResolverWrapper()
                    .insert(ShopperIssueCategoryProvider.INSERT_URI_PARENT_CATEGORIES, categoriesValues);
            if (uriInserted != null) {
                // The new row id comes back as the URI's last segment: a URI ending in /12 gives
                // "12", which becomes the parent id for the link, the child categories and the
                // issues below.
                final String lastPathSegmentRowId = uriInserted.getLastPathSegment();
                // Relationship between shopper and category
                ContentValues categoryRelationshipValues = new ContentValues();
                categoryRelationshipValues.put("shopper_id", shopperId);
                categoryRelationshipValues.put("issue_category_id", lastPathSegmentRowId);

                final Uri categoryRelationshipUri = Injection.getContentResolverWrapper()
                        .insert(ShopperIssueCategoryProvider.INSERT_URI_RELATIONSHIPS, categoryRelationshipValues);
                // A failed link insert is only logged; the category's children and issues are
                // still inserted.
                if (categoryRelationshipUri == null) {
                    Log.e(TAG, "doInBackground: Occurs problem during relationship insert");
                }

                // Child
                insertChildCategories(response.getCategoryResponseList(), lastPathSegmentRowId);

                // issues Child
                insertChildIssues(response.getIssueResponseList(), lastPathSegmentRowId);

            } else {
                // handle the null pointer condition the insert failed
                Log.e(TAG, "doInBackground: Occurs problem during issue category insertion " + response.toString());
            }
        }
        return null;
    }

    /**
     * Wraps the query so that any exception becomes a logged warning and a null return instead of
     * ending the task.
     */
    private Cursor tryToExecuteTheQuery(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = Injection.getContentResolverWrapper()
                    .query(uri, null, null, null, null);
        } catch (Exception e) {
            Log.w(TAG, "exception trying to execute the query un ShopperIssueCategoriesInsertUpdateTask: " + e);
        }
        return cursor;
    }

    /**
     * Inserts each category under issueCategoryId and recurses into its own children and issues,
     * so the recursion is as deep as the category tree.
     */
    private void insertChildCategories(List<CategoryResponse> categoryResponseList, String issueCategoryId) {
        Log.d(TAG, "insertChildCategories() called with: categoryResponseList = [" + categoryResponseList + "], issueCategoryId = [" + issueCategoryId + "]");
        for (CategoryResponse categoryResponse : categoryResponseList) {
            ContentValues categoriesValues = new ContentValues();
            categoriesValues.put("category_id", categoryResponse.getId());
            categoriesValues.put("label", categoryResponse.getLabel());
            categoriesValues.put("issue_category_id", issueCategoryId);

            Uri uri = Injection.getContentResolverWrapper()
                    .insert(ShopperIssueCategoryProvider.INSERT_URI_CHILD_CATEGORIES, categoriesValues);
            // A failed insert leaves no row id for descendants to point at, so the whole branch
            // under this category is skipped.
            if (uri == null) {
                Log.e(TAG, "insertChildCategories: Occurs a problem during child category insertion " + categoryResponse.toString());
                continue;
            }
            String localIssueCategoryId = uri.getLastPathSegment();
            Log.d(TAG, "insertChildCategories: localIssueCategoryId = " + localIssueCategoryId);

            // The size checks only avoid empty calls; an empty list would insert nothing either
            // way.
            if (categoryResponse.getCategoryResponseList().size() > 0) {
                insertChildCategories(categoryResponse.getCategoryResponseList(), localIssueCategoryId);
            }
            if (categoryResponse.getIssueResponseList().size() > 0) {
                insertChildIssues(categoryResponse.getIssueResponseList(), localIssueCategoryId);
            }
        }
    }

    /**
     * Writes one issue row per response under the given category row id; a failed insert is logged
     * and the remaining issues are still written.
     */
    private void insertChildIssues(List<IssueResponse> issueResponseList, String lastPathSegmentRowId) {
        Log.d(TAG, "insertChildIssues() called with: issueResponseList = [" + issueResponseList + "], lastPathSegmentRowId = [" + lastPathSegmentRowId + "]");
        final Gson gson = new Gson();
        for (IssueResponse issueResponse : issueResponseList) {
            ContentValues issueValues = new ContentValues();
            issueValues.put("id", issueResponse.getId());
            issueValues.put("issue_category_id", lastPathSegmentRowId);
            issueValues.put("label", issueResponse.getLabel());
            issueValues.put("url", issueResponse.getUrl());
            // getType(), getDefinitionModel() and its getType() must not return null, or name()
            // throws out of doInBackground.
            issueValues.put("type", issueResponse.getType().name());
            issueValues.put("definition_type", issueResponse.getDefinitionModel().getType().name());
            // The definition body is stored as a JSON string so that its structure fits in one
            // column.
            issueValues.put("definition_body", gson.toJson(issueResponse.getDefinitionModel().getBody()));
            issueValues.put("description", issueResponse.getDescription());

            Uri uriInserted = Injection.getContentResolverWrapper()
                    .insert(IssuesProvider.CONTENT_URI, issueValues);
            if (uriInserted == null) {
                // handle the null pointer condition the insert failed
                Log.e(TAG, "insertChildIssues: Occurs problem during issue insertion " + issueResponse.toString());
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
