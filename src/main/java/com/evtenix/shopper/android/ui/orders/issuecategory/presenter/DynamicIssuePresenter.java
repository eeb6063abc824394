/*
 * Coordinates a dynamic issue form: uploading images for its fields and submitting the filled-in
 * values. Uploads go through TaskRepository and come back through onUploadSuccess or
 * onUploadFailure, keyed by URL so the view can mark the matching upload. Submission goes through
 * IssueCategoryRepository, with the call chosen by issue type, and comes back through
 * processResult or handleError. Loading is shown and back navigation blocked when a submission
 * starts, and back is allowed again on either outcome.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.presenter;

import com.evtenix.shopper.android.injection.IssueCategoryRepository;
import com.evtenix.shopper.android.injection.TaskRepository;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.base.BasePresenter;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.DynamicIssueContract;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel;
import com.evtenix.shopper.data.remote.response.issue.type.IssueType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DynamicIssuePresenter extends BasePresenter<DynamicIssueContract.View>
        implements DynamicIssueContract.Presenter,
        TaskRepository.ImageUploadHandler,
        IssueCategoryRepository.IssueMessageResponseHandler {

    private final IssueCategoryRepository issueCategoryRepository;

    private final TaskRepository taskRepository;

    public DynamicIssuePresenter(DynamicIssueContract.View view, IssueCategoryRepository issueCategoryRepository, TaskRepository taskRepository) {
        attachView(view);
        this.issueCategoryRepository = issueCategoryRepository;
        this.taskRepository = taskRepository;
    }

    @Override
    public void uploadImage(UploadInfoModel uploadInfoModel, File file) {
        // Loading stays visible until one of the upload callbacks calls showContent.
        getView().showContentLoading();
        taskRepository.uploadImage(uploadInfoModel,file,getView(),this);
    }

    @Override
    public void submitForm(String url, String issueType, ArrayList<ProductModel> products, HashMap<FieldModel, CustomField> customFieldMap) {
        if( isViewAttached() ) {
            getView().showContentLoading();
            getView().backIsNotAllowed();
        }
        // The string must match an IssueType constant name exactly; Enum.valueOf throws
        // IllegalArgumentException otherwise and NullPointerException for null. For example
        // "PRODUCT" sends the products along with the field values, while "SHOPPER" and "ORDER"
        // send only the field map; a constant not listed here sends nothing.
        switch (IssueType.valueOf(issueType)) {
            case SHOPPER:
                issueCategoryRepository.sendShopperIssueValues(url,customFieldMap,getView(),this);
                break;
            case PRODUCT:
                issueCategoryRepository.sendProductIssueValues(url,products,customFieldMap,getView(),this);
                break;
            case ORDER:
                issueCategoryRepository.sendOrderIssueValues(url,customFieldMap,getView(),this);
                break;
        }
    }

    @Override
    public void onUploadSuccess(String url) {
        if( isViewAttached() ) {
            getView().showContent();
            // The URL passed back tells the view which upload succeeded.
            getView().markImageUploadSuccess(url);
        }
    }

    @Override
    public void onUploadFailure(String url, UserError error) {
        if( isViewAttached() ) {
            getView().showContent();
            getView().markImageUploadFailure(url, error);
        }
    }

    @Override
    public void processResult(IssueMessageModel response) {
        if( isViewAttached() ) {
            getView().showResponseMessage(response);
            getView().backIsAllowed();
        }
    }

    @Override
    public void handleError() {
        if( isViewAttached() ) {
            // Only re-enables back navigation; no message is shown for a failed submission.
            getView().backIsAllowed();
        }
    }
}
