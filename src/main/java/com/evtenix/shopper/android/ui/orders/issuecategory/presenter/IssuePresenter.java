/*
 * Decides how an issue is presented once its screen opens. Product issues go straight to a product
 * list, while order and shopper issues branch on their definition type into plain text, an
 * actionable-text fragment or a form. A form needs upload information for its IMAGE fields, which
 * is fetched asynchronously from the ResourceRepository singleton before the form is shown.
 * Without image fields the form is shown at once with null upload information. A non-null list of
 * parcelable wrappers routes the form to the view overload that also receives that list.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.presenter;

import android.os.Parcelable;
import android.util.Log;

import com.evtenix.shopper.android.enums.FieldTypes;
import com.evtenix.shopper.android.injection.ResourceRepository;
import com.evtenix.shopper.android.ui.base.BasePresenter;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.IssueContract;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;
import com.evtenix.shopper.android.utils.ObjectType;

import java.util.ArrayList;
import java.util.List;

public class IssuePresenter extends BasePresenter<IssueContract.View>
        implements IssueContract.Presenter {

    private static final String TAG = "IssuePresenter";

    public IssuePresenter(IssueContract.View view) {
        attachView(view);
    }

    @Override
    public void onCreateActivity(IssueModel issueModel) {
        if( isViewAttached() ) {
            getView().showLoading();
        }

        // A null type throws NullPointerException in the switch, and a type value without a case
        // here does nothing beyond showing loading.
        switch (issueModel.getType()) {
            case PRODUCT:
                showProducts(issueModel);
                break;
            case ORDER:
            case SHOPPER:
                setContent(issueModel);
                break;
        }
    }

    @Override
    public void loadFormContent(IssueModel issueModel, ArrayList<Parcelable> issueModelWrapperList) {
        // Assumes the issue has a definition with a body and a field list; a null anywhere along
        // that chain throws NullPointerException.
        List<FieldModel> fieldModels = issueModel.getDefinition().getBody().getFields();
        final List<FieldModel> validUploadFromFields = new ArrayList<>();

        for( FieldModel fieldModel : fieldModels) {
            if( fieldModel.getType() == FieldTypes.IMAGE )
                validUploadFromFields.add(fieldModel);
        }

        if( validUploadFromFields.size() > 0 ) {
            // The object type sent is "issue", from lower-casing the ISSUE constant name, paired
            // with the issue id and only the IMAGE fields.
            ResourceRepository.getInstance().getUploadInfo( ObjectType.ISSUE.name().toLowerCase(),
                                                            issueModel.getIssueId(),
                                                            validUploadFromFields,
                                                            getView(),
                                                            new ResourceRepository.UploadInfoHandler() {
                @Override
                public void processResult(List<UploadInfoModel> uploadInfoResponses) {
                    Log.d(TAG, "processResult() called with: " + "uploadInfoModels = [" + uploadInfoResponses + "]");
                    // Runs later in the repository's callback, so the wrapper list captured here
                    // decides which form variant is shown at that time.
                    if (issueModelWrapperList != null) {
                        processIssueResultWithProducts(uploadInfoResponses,issueModel,issueModelWrapperList);
                    } else {
                        processIssueResult(uploadInfoResponses,issueModel);
                    }
                }
            });
        } else {
            if (issueModelWrapperList != null) {
                // With no IMAGE fields no request is made and the form gets null upload
                // information.
                processIssueResultWithProducts(null,issueModel,issueModelWrapperList);
            } else {
                processIssueResult(null,issueModel);
            }
        }
    }


    private void showProducts(IssueModel issueModel) {
        if( isViewAttached() ) {
            getView().showIssueFragmentLayout();
            getView().showProducts(issueModel);
        }
    }

    private void setContent(final IssueModel issueModel) {
        switch (issueModel.getDefinition().getType()) {
            case TEXT:
                if( isViewAttached() ) {
                    // Text content needs no further loading, so the loading indicator is hidden
                    // right away.
                    getView().hideLoadingOnText();
                    getView().showTextContent(issueModel.getDefinition().getBody().getText());
                }
                break;

            case ACTIONABLE_TEXT:
                if( isViewAttached() ) {
                    getView().showIssueFragmentLayout();
                    getView().showActionableTextFragment(issueModel);
                }
                break;

            case FORM:
                if( isViewAttached() ) {
                    loadFormContent(issueModel);
                }
                break;
        }

    }

    /**
     * Order and shopper forms have no wrapper list, so passing null selects the plain showForm
     * variant.
     */
    private void loadFormContent(IssueModel issueModel) {
        loadFormContent(issueModel,null);
    }

    private void processIssueResult(List<UploadInfoModel> uploadInfoResponses, IssueModel issueModel) {
        if( isViewAttached() ) {
            getView().showIssueFragmentLayout();
            getView().showForm(issueModel, uploadInfoResponses);
        }
    }

    private void processIssueResultWithProducts(List<UploadInfoModel> uploadInfoResponses, IssueModel issueModel, ArrayList<Parcelable> issueModelWrapperList) {
        if( isViewAttached() ) {
            getView().showIssueFragmentLayout();
            getView().showForm(issueModel, uploadInfoResponses, issueModelWrapperList);
        }
    }
}
