/*
 * Declares the view and presenter roles for an issue form whose images upload one by one, apart
 * from the form itself. The presenter uploads each file with its upload info, then submits the
 * issue with its description, products and custom field values. The view hears back for each image
 * id and has calls to block or allow back navigation.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.contract;

import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.base.MvpPresenter;
import com.evtenix.shopper.android.ui.base.MvpView;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public interface DynamicIssueContract {
    interface View extends MvpView {
        void showContentLoading();

        void showContent();

        void showResponseMessage(IssueMessageModel issue);

        void backIsNotAllowed();

        void backIsAllowed();

        void markImageUploadSuccess(String imageId);

        /**
         * A failure carries the image id together with a UserError, so the view can mark the right
         * image and show the reason.
         */
        void markImageUploadFailure(String imageId, UserError userError);
    }

    interface Presenter extends MvpPresenter<View> {
        void uploadImage(UploadInfoModel uploadInfoModel, File fileToUpload);

        /**
         * customFields maps each form field's model to the CustomField holding its input.
         */
        void submitForm(String issueId, String description, ArrayList<ProductModel> productsOrdersInfo, HashMap<FieldModel, CustomField> customFields);
    }
}
