/*
 * Shows one issue's message text and a single action button, and passes button presses to a
 * presenter that reports back through this fragment's view methods. The issue model is read in
 * onCreate from the arguments or the saved state under the key "issue". It is then handed to the
 * presenter once the view exists, and reused on every click. A response is forwarded to the
 * hosting IssueActivity. A back-allowed flag, which the presenter can toggle, lets that activity
 * block back and up navigation.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.FragmentActionableIssueBinding;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.error.CustomMessageParser;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.ActionIssueContract;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.presenter.ActionIssuePresenter;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.common.OnBackPressedListener;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.ui.views.PresentErrorView;

import org.parceler.Parcels;

public class ActionIssueFragment extends Fragment implements ActionIssueContract.View, View.OnClickListener, LoadableUI, PresentErrorView, OnBackPressedListener {

    /**
     * IssueActivity adds this fragment under this tag and later looks it up by the same tag to ask
     * whether back is allowed.
     */
    public static final String TAG_ACTION_ISSUE_FRAGMENT = "action_issue_fragment";
    private static final String TAG = "ActionIssueFragment";

    /**
     * Created in onCreateView; every display method dereferences it, so those methods may only run
     * after the view exists.
     */
    private FragmentActionableIssueBinding binding;
    /**
     * Kept so that an error arriving while a dialog is still on screen does not stack a second
     * dialog.
     */
    private AlertDialog alertDialog;

    private ActionIssueContract.Presenter presenter;
    private IssueModel issueModel;

    /**
     * IssueActivity reads this through isBackIsAllowed; it starts true and every onCreate resets
     * it to true.
     */
    private boolean backIsAllowed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restore the issue is read from the saved state instead of the arguments.
        // onSaveInstanceState writes "issue" into outState, so that bundle carries the model.
        if (savedInstanceState != null) {
            loadFragmentArguments(savedInstanceState);
        } else {
            loadFragmentArguments(getArguments());
        }
        backIsAllowed = true;
        // The presenter is built here so that it exists before onViewCreated asks it to load
        // content.
        presenter = new ActionIssuePresenter(this, Injection.getIssueCategoryRepository());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "issue" key that loadFragmentArguments reads, so a recreated fragment gets
        // its model back from this bundle.
        outState.putParcelable("issue", Parcels.wrap(issueModel));
    }

    private void loadFragmentArguments(Bundle arguments) {
        // The bundle must be non-null and hold "issue"; IssueActivity.showActionableTextFragment
        // writes it under EXTRA_ISSUE, whose value is "issue".
        issueModel = Parcels.unwrap(arguments.getParcelable("issue"));
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentActionableIssueBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only here because the presenter's callbacks touch binding, which exists
        // only after onCreateView.
        presenter.onLoadContent(issueModel);
    }


    @Override
    public void showContent(IssueModel issueModel) {
        // The label and text both come from the definition body, so a model without a definition
        // or body throws here.
        binding.buttonAction.setText(issueModel.getDefinition().getBody().getActionLabel());
        // The listener is attached only when content is shown, so the button does nothing before
        // the first showContent.
        binding.buttonAction.setOnClickListener(this);
        binding.textViewMessage.setText(issueModel.getDefinition().getBody().getText());
    }

    @Override
    public void onClick(View view) {
        // Only the action button is routed; clicks from any other view are ignored.
        if (view.getId() == R.id.button_action) {
            presenter.onClickActionable(issueModel);
        }
    }

    @Override
    public void showResponseMessage(IssueMessageModel issueMessageModel) {
        // The cast below requires the host to be IssueActivity; any other host throws
        // ClassCastException.
        Log.d(TAG, "showResponseMessage() called with: issueMessageModel = [" + issueMessageModel + "]");
        ((IssueActivity) getActivity()).showResponseFragment(issueMessageModel);
    }

    @Override
    public void showContentLoading() {
        // Loading hides the button and the text container; hideContentLoading makes both visible
        // again.
        binding.progressBarLoading.setVisibility(View.VISIBLE);
        binding.buttonAction.setVisibility(View.GONE);
        binding.containerActionableText.setVisibility(View.GONE);
    }

    @Override
    public void hideContentLoading() {
        binding.progressBarLoading.setVisibility(View.GONE);
        binding.buttonAction.setVisibility(View.VISIBLE);
        binding.containerActionableText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUI() {
        // hideUI and showUI map the LoadableUI calls onto the same loading toggles.
        showContentLoading();
    }

    @Override
    public void showUI() {
        hideContentLoading();
    }

    @Override
    public void showError(UserError error) {
        // The parser takes the current context and turns the error into user-facing text.
        CustomMessageParser messageParser = new CustomMessageParser(getContext());
        showErrorAlert(error.getMessage(messageParser));
    }

    private void showErrorAlert(String message) {
        String title = getString(R.string.ERROR);
        // A new dialog is built only when none exists or the last one is no longer showing; errors
        // that arrive meanwhile are dropped.
        if (alertDialog == null || !alertDialog.isShowing()) {
            // The dialog cannot be cancelled, so only its OK button closes it.
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setCancelable(false)
                    .setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    })
                    .setMessage(message).create();
            alertDialog.show();
        }
    }

    @Override
    public void backIsNotAllowed() {
        // While this is false, IssueActivity swallows back presses and toolbar up presses.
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
