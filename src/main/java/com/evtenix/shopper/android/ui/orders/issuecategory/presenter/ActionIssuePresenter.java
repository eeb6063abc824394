/*
 * Drives a screen that shows an issue and lets the user trigger it with a single action. Clicking
 * the action shows loading, blocks back navigation and asks the repository to create the issue at
 * the issue's URL. The repository then reports back through processResult or handleError, which
 * this presenter implements, and both allow back navigation again.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.presenter;

import com.evtenix.shopper.android.injection.IssueCategoryRepository;
import com.evtenix.shopper.android.ui.base.BasePresenter;
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.ActionIssueContract;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;

public class ActionIssuePresenter extends BasePresenter<ActionIssueContract.View>
        implements ActionIssueContract.Presenter,
        IssueCategoryRepository.IssueMessageResponseHandler {

    private final IssueCategoryRepository issueCategoryRepository;
    
    public ActionIssuePresenter(ActionIssueContract.View view, IssueCategoryRepository issueCategoryRepository) {
        attachView(view);
        this.issueCategoryRepository = issueCategoryRepository;
    }
    
    @Override
    public void onClickActionable(IssueModel issueModel) {
        if( isViewAttached() ) {
            getView().showContentLoading();
            getView().backIsNotAllowed();
        }

        // Runs even when no view is attached; this presenter is passed as the handler that
        // receives the result.
        issueCategoryRepository.createIssue(issueModel.getUrl(),getView(),this);
    }

    @Override
    public void onLoadContent(IssueModel issueModel) {
        if( isViewAttached() ) {
            getView().showContentLoading();
            getView().showContent(issueModel);
            getView().hideContentLoading();
        }
    }

    @Override
    public void processResult(IssueMessageModel issueMessageModel) {
        if( isViewAttached() ) {
            getView().showResponseMessage(issueMessageModel);
            getView().backIsAllowed();
        }
    }

    @Override
    public void handleError() {
        if( isViewAttached() ) {
            // Only restores back navigation; no message is shown and loading is not hidden here.
            getView().backIsAllowed();
        }
    }

}
