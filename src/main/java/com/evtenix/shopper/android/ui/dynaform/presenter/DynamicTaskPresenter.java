/*
 * Forwards one task form's actions to the shared TaskRepository and passes the outcomes back to
 * the view. Submitting or reporting a form shows loading first, and the outcome comes back through
 * onSubmitSuccess or onSubmitFailure. Image uploads report back per file path through
 * onUploadSuccess or onUploadFailure. Every callback checks that the view is still attached, so a
 * result that arrives after the view detaches does nothing.
 */
package com.evtenix.shopper.android.ui.dynaform.presenter;

import com.evtenix.shopper.android.injection.AsyncTaskManager;
import com.evtenix.shopper.android.injection.TaskRepository;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.base.BasePresenter;
import com.evtenix.shopper.android.ui.dynaform.DynamicTaskContract;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;

import java.io.File;
import java.util.HashMap;

public class DynamicTaskPresenter extends BasePresenter<DynamicTaskContract.View>
        implements DynamicTaskContract.Presenter, TaskRepository.TaskSubmitHandler,
        TaskRepository.ImageUploadHandler {

    private static final String TAG = "DynamicTaskPresenter";
    private final AsyncTaskManager asyncTaskManager;

    public DynamicTaskPresenter(DynamicTaskContract.View view, AsyncTaskManager asyncTaskManager) {
        attachView(view);
        this.asyncTaskManager = asyncTaskManager;
    }

    @Override
    public void uploadImage(UploadInfoModel uploadInfoModel, File selectedImageFile) {
        // Unlike submit and report, no loading state is shown here. Progress is tracked per file
        // through the upload callbacks, keyed by file path.
        TaskRepository.getInstance().uploadImage(uploadInfoModel, selectedImageFile, getView(), this);
    }

    @Override
    public void onSubmitForm(String taskModelId, String taskGroupId, HashMap<FieldModel, CustomField> fields) {
        if (isViewAttached())
            getView().showContentLoading();
        TaskRepository.getInstance()
                .sendTaskValues(taskModelId, taskGroupId, fields, getView(), this);
    }

    @Override
    public void onReportForm(String taskModelId, String taskGroupId, String freeTextForReport) {
        if (isViewAttached())
            getView().showContentLoading();
        // This presenter is passed as the handler, just as for submit, so a report's outcome also
        // reaches the view through the presenter callbacks.
        TaskRepository.getInstance()
                .reportForm(taskModelId, taskGroupId, freeTextForReport, getView(), this);
    }

    @Override
    public void onSubmitSuccess() {
        if (isViewAttached())
            getView().onFormSubmitted();
    }

    @Override
    public void onSubmitFailure(UserError userError) {
        if (isViewAttached())
            getView().showError(userError);
    }

    @Override
    public void onUploadSuccess(String filePath) {
        if (isViewAttached()) {
            // The file path is passed back so the view can mark the matching image when several
            // uploads are in flight.
            getView().markImageUploadSuccess(filePath);
        }
    }

    @Override
    public void onUploadFailure(String filePath, UserError userError) {
        if (isViewAttached()) {
            getView().markImageUploadFailure(filePath, userError);
        }
    }
}
