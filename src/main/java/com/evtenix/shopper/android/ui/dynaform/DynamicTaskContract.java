/*
 * Pairs a view and a presenter for working on one task. The presenter can report a task with a
 * reason, submit a form given as a map from each field model to its on-screen field, and upload an
 * image file using the upload info. The view is told when the form is submitted, when an error
 * occurs, and whether each task's image upload succeeded or failed.
 */
package com.evtenix.shopper.android.ui.dynaform;

import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.base.MvpPresenter;
import com.evtenix.shopper.android.ui.base.MvpView;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;

import java.io.File;
import java.util.HashMap;

public class DynamicTaskContract {

    public interface View extends MvpView {

        void showContentLoading();

        void onFormSubmitted();

        void showError(UserError error);

        void markImageUploadSuccess(String task);

        void markImageUploadFailure(String task, UserError error);
    }

    public interface Presenter extends MvpPresenter<View> {

        void onReportForm(String taskGroupId, String taskId, String reason);

        void onSubmitForm(String taskId, String taskGroupId, HashMap<FieldModel, CustomField> customFields);

        void uploadImage(UploadInfoModel uploadInfoResponse, File image);
    }
}
