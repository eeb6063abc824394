/*
 * Runs the issue form on top of DynamicFragment and keeps the issue type, URL and optional product
 * list needed to submit it. Image uploads and form submission go to DynamicIssuePresenter. The
 * arguments come from IssueActivity.showForm under the FormIssueConstants keys, or from saved
 * state after recreation, and onSaveInstanceState writes the same keys back. Presenter results
 * come back through the view methods: upload marks and loading states pass to the superclass, and
 * a response moves the host IssueActivity to its response screen. A back flag lets that activity
 * block back navigation.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.view;

import android.app.Service;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.view.DynamicFragment;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.DynamicIssueContract;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.presenter.DynamicIssuePresenter;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.common.OnBackPressedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcels;

public class DynamicIssueFormFragment extends DynamicFragment implements DynamicIssueContract.View,
        FormIssueConstants, OnBackPressedListener {

    private static final String TAG = "DynamicIssueFormFragmen";

    private DynamicIssueContract.Presenter presenter;

    /**
     * IssueActivity.showForm replaces the container under this tag, and
     * backIsNotAllowedInCurrentFragment finds the form by it.
     */
    public static final String TAG_DYNAMIC_FRAGMENT = "issueFormFragment";

    private String issueType = null;
    /**
     * Stays null unless the bundle carried a non-null products list, as for PRODUCT issues.
     */
    private ArrayList<ProductModel> productModels = null;
    private String issueUrl = null;

    private boolean backIsAllowed = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state carries the same keys that onSaveInstanceState writes, so both sources
            // are read the same way.
            loadIssuesArgumentsFromBundle(savedInstanceState);
        } else {
            loadIssuesArgumentsFromBundle(getArguments());
        }
        backIsAllowed = true;
        presenter = new DynamicIssuePresenter(this, Injection.getIssueCategoryRepository(), Injection.getTaskRepository());
    }

    private void loadIssuesArgumentsFromBundle(Bundle inputBundle) {
        // getString returns null for an absent key; showForm stores the issue type here as its
        // enum name.
        issueType = inputBundle.getString(ARGUMENT_ISSUE_TYPE);
        issueUrl = inputBundle.getString(ARGUMENT_ISSUE_URL);
        // Products are put only for PRODUCT issues and saved only when non-empty, so this key is
        // often absent.
        if (inputBundle.containsKey(ARGUMENT_PRODUCTS)) {
            ArrayList<Parcelable> products = inputBundle.getParcelableArrayList(ARGUMENT_PRODUCTS);
            if (products != null) {
                productModels = new ArrayList<>();
                for (Parcelable p : products) {
                    // Each element is a Parceler wrapper, which is unwrapped back into a
                    // ProductModel.
                    ProductModel productModel = Parcels.unwrap(p);
                    productModels.add(productModel);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARGUMENT_ISSUE_URL, issueUrl);
        outState.putString(ARGUMENT_ISSUE_TYPE, issueType);
        if (productModels != null) {
            ArrayList<Parcelable> products = new ArrayList<>();
            for (ProductModel p : productModels) {
                products.add(Parcels.wrap(p));
            }
            // An empty list is not saved, so after a restore productModels is null rather than
            // empty.
            if (products.size() > 0) {
                outState.putParcelableArrayList(ARGUMENT_PRODUCTS, products);
            }

        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void uploadImage(UploadInfoModel uploadInfoModel, File imagePath) {
        presenter.uploadImage(uploadInfoModel, imagePath);
    }

    @Override
    public void submitForm(HashMap<FieldModel, CustomField> mappedFields) {
        // The keyboard is hidden before the presenter runs so that the focused field is closed out
        // first.
        hideSoftKeyboard();
        // Submits with the values loaded in onCreate; productModels is null for order and shopper
        // issues.
        presenter.submitForm(issueUrl, issueType, productModels, mappedFields);
    }

    private void hideSoftKeyboard() {
        // The content root may be null before the view is built, in which case nothing is done.
        if (getContentRootView() != null) {
            View focusedView = getContentRootView().findFocus();
            if (focusedView != null) {
                // This assumes the fragment is attached, because getActivity is dereferenced
                // without a check.
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                // Focus is cleared after the keyboard is hidden, because the window token comes
                // from the focused view.
                focusedView.clearFocus();
            }
        }
    }

    @Override
    public void markImageUploadFailure(String uploadInfoJson, UserError e) {
        // These overrides expose DynamicFragment's upload handling through the contract so the
        // presenter can report results.
        super.markImageUploadFailure(uploadInfoJson, e);
    }

    @Override
    public void markImageUploadSuccess(String uploadInfoJson) {
        super.markImageUploadSuccess(uploadInfoJson);
    }


    @Override
    public void showContent() {
        // Maps the contract names onto DynamicFragment: showContent calls showUI and
        // showContentLoading calls hideUI.
        super.showUI();
    }

    @Override
    public void showContentLoading() {
        super.hideUI();
    }

    @Override
    public void showResponseMessage(IssueMessageModel issueMessageModel) {
        Log.d(TAG, "showResponseMessage() called with: issueMessageModel = [" + issueMessageModel + "]");
        // A response is dropped if the fragment is detached or the activity is finishing, so the
        // cast below never sees a missing host.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((IssueActivity) getActivity()).showResponseFragment(issueMessageModel);
        }
    }

    @Override
    public void backIsNotAllowed() {
        // While this is false, IssueActivity ignores back presses and up presses.
        backIsAllowed = false;
    }

    @Override
    public void backIsAllowed() {
        backIsAllowed = true;
    }

    @Override
    public boolean isBackIsAllowed() {
        return backIsAllowed;
    }
}
