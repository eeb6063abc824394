/*
 * Declares the view and presenter roles for the screen that opens an issue and chooses how to show
 * it: as a form, plain text, an actionable text fragment or a product list. The showForm overloads
 * add upload info, and then products as well, to the same issue.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.contract;

import android.os.Parcelable;

import com.evtenix.shopper.android.ui.base.MvpPresenter;
import com.evtenix.shopper.android.ui.base.MvpView;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;

import java.util.ArrayList;
import java.util.List;

public interface IssueContract {
    interface View extends MvpView {

        void showForm(IssueModel issueOneModel);

        void showForm(IssueModel issueOneModel, List<UploadInfoModel> uploadInfoModels);

        void showForm(IssueModel issueOneModel, List<UploadInfoModel> uploadInfoModels, ArrayList<Parcelable> products);

        void showTextContent(String stringResponse);

        void showActionableTextFragment(IssueModel issueOneModel);

        void showLoading();

        void hideLoadingOnText();

        void showIssueFragmentLayout();

        void showProducts(IssueModel issueOneModel);
    }

    interface Presenter extends MvpPresenter<View> {
        void onCreateActivity(IssueModel issueOneModel);

        /**
         * Carries the issue together with a list of products as Parcelable items, matching the
         * widest showForm overload.
         */
        void loadFormContent(IssueModel issueOneModel, ArrayList<Parcelable> products);
    }

}
