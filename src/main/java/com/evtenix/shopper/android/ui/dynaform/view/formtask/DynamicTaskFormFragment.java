/*
 * Hosts a dynamic task form for one pair of task group id and task model id. It forwards form
 * submission, image uploads and free-text reports to a DynamicTaskPresenter together with those
 * ids. The ids come from the fragment arguments on first creation and from saved state afterwards,
 * and onSaveInstanceState writes them back under the same FormTaskConstants keys. The presenter is
 * created in onCreate and detached in onDestroy. After a successful submit, the fields are cleared
 * and the host DynamicFormActivity is asked for the next task.
 */
package com.evtenix.shopper.android.ui.dynaform.view.formtask;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.injection.AsyncTaskManager;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.dynaform.DynamicTaskContract;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.presenter.DynamicTaskPresenter;
import com.evtenix.shopper.android.ui.dynaform.view.DynamicFormActivity;
import com.evtenix.shopper.android.ui.dynaform.view.DynamicFragment;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;

import java.io.File;
import java.util.HashMap;

public class DynamicTaskFormFragment extends DynamicFragment implements DynamicTaskContract.View, FormTaskConstants {

    private static final String TAG = "DynamicTaskFormFragment";

    private String taskModelId;
    private String taskGroupId;
    private DynamicTaskContract.Presenter presenter;


    /**
     * A non-null saved state takes precedence over the arguments. On first creation the fragment
     * must have arguments, since loadTaskArgumentsFromBundle reads from the bundle without a null
     * check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load task info
        if (savedInstanceState != null) {
            loadTaskArgumentsFromBundle(savedInstanceState);
        } else {
            loadTaskArgumentsFromBundle(getArguments());
        }
        // The presenter gets this fragment as its view, which is why onDestroy detaches it.
        presenter = new DynamicTaskPresenter(this, new AsyncTaskManager(getContext()));
    }

    private void loadTaskArgumentsFromBundle(Bundle bundle) {
        taskModelId = bundle.getString(ARGUMENT_TASK_MODEL_ID);
        taskGroupId = bundle.getString(ARGUMENT_TASK_GROUP_ID);
    }

    /**
     * Only the report item is handled here; any other item falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_report) {
            showReportDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saving both ids here is what lets onCreate restore them after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARGUMENT_TASK_GROUP_ID, taskGroupId);
        outState.putString(ARGUMENT_TASK_MODEL_ID, taskModelId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void uploadImage(UploadInfoModel uploadInfoModel, File file) {
        presenter.uploadImage(uploadInfoModel, file);
    }

    @Override
    public void submitForm(HashMap<FieldModel, CustomField> mFields) {
        // Passes the stored ids along with the field map to the presenter.
        presenter.onSubmitForm(this.taskGroupId, this.taskModelId, mFields);
    }

    /**
     * Builds an alert holding a single full-width text input, wrapped in a LinearLayout so its
     * margins apply: a full margin on the sides and half a margin on top and bottom.
     */
    private void showReportDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        final LinearLayout ll = new LinearLayout(getContext());
        final EditText reportInput = new EditText(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(getResources().getDimensionPixelSize(R.dimen.general_view_margin),
                getResources().getDimensionPixelSize(R.dimen.half_general_view_margin),
                getResources().getDimensionPixelSize(R.dimen.general_view_margin),
                getResources().getDimensionPixelSize(R.dimen.half_general_view_margin));

        reportInput.setLayoutParams(params);
        ll.addView(reportInput);

        alertDialogBuilder.setTitle(R.string.REPORT_ALERT_TITLE);
        alertDialogBuilder.setMessage(R.string.REPORT_ALERT_MESSAGE);
        alertDialogBuilder.setView(ll);

        // set positive button
        alertDialogBuilder.setPositiveButton(R.string.SEND, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The text is sent as typed, so an empty report is passed on as an empty string.
                String report = reportInput.getText().toString();
                presenter.onReportForm(DynamicTaskFormFragment.this.taskGroupId, DynamicTaskFormFragment.this.taskModelId, report);
            }
        });

        // set negative button
        alertDialogBuilder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // show alert dialog
        alertDialogBuilder.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dynaform, menu);
    }

    @Override
    public void markImageUploadSuccess(String id) {
        super.markImageUploadSuccess(id);
    }

    @Override
    public void markImageUploadFailure(String id, UserError error) {
        super.markImageUploadFailure(id, error);
    }

    /**
     * The fields are wiped before switching tasks, and the cast requires the host activity to be a
     * DynamicFormActivity.
     */
    @Override
    public void onFormSubmitted() {
        Log.d(TAG, "onFormSubmitted() called");
        wipeDataFromFields();
        ((DynamicFormActivity) getActivity()).showNextTask();
    }

    /**
     * Loading is shown by hiding the form through the base fragment's hideUI.
     */
    @Override
    public void showContentLoading() {
        hideUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
