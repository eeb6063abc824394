/*
 * Shows the instructions of the first pending task in a group and lets the user mark it complete,
 * one task at a time, until none remain; then it closes with RESULT_OK. The task list can come
 * from three places: the parceled group in the intent extras, a list saved under "sub_tasks", or a
 * TasksManager fetch that reports to taskListener. Every display decision goes through
 * processFirstBillOnTasks, which chooses between showing text, showing the error placeholder, or
 * finishing. Completing a task runs from the checkout button through startSendRequest to
 * sendTaskResult and RestApi.markSubtaskValue. isDoingConsolidationTask blocks a second send while
 * a request is pending.
 */
package com.evtenix.shopper.android.ui.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityTaskInstructionsBinding;
import com.evtenix.shopper.android.entity.requests.ConsolidationRequest;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.network.GenericCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.network.responses.TaskResponse;
import com.evtenix.shopper.android.ui.BaseShopperActivity;
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.TasksManager;
import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaskGroupInstructionActivity extends BaseShopperActivity implements View.OnClickListener {

    private static final int FIRST_ELEMENT = 0;
    private static final int CODE_TRAINING_TASKS = 2135;
    /**
     * Bundle key that onCreate checks for a task list kept across recreation.
     */
    private static final String TASK = "sub_tasks";
    private ActivityTaskInstructionsBinding binding;

    /**
     * Parceled group from the "task_consolidation" extra; its task list seeds taskResponseList and
     * its instructions feed the opening dialog.
     */
    private TaskGroupResponse consolidationTaskGroupResponse;
    String taskGroupId;
    /**
     * Pending tasks in order; the task shown and the task sent are both the element at index 0.
     */
    List<TaskResponse> taskResponseList = new ArrayList<>();
    /**
     * Set by sendTaskResult and cleared in both callbacks, so repeated checkout taps send only one
     * request at a time.
     */
    boolean isDoingConsolidationTask = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTaskInstructionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.INSTRUCTIONS));
        // Must run before the fetch below because it sets taskGroupId; a list taken from the
        // extras is replaced when that fetch succeeds.
        setConsolidationTaskExtra();
        binding.bottomSheetLayout.setFab(binding.fab);
        binding.fab.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.layoutErrorReceipt.setOnClickListener(this);
        binding.buttonRetryReceipt.setOnClickListener(this);
        binding.checkoutButton.setOnClickListener(view -> TaskGroupInstructionActivity.this.startSendRequest());
        binding.textViewInstructions.setMovementMethod(new ScrollingMovementMethod());
        // Starts in the loading state until a list is known.
        hideUI();
        // After recreation a list saved under "sub_tasks" is reused; without one the list is
        // fetched again.
        if (savedInstanceState != null && savedInstanceState.getSerializable(TASK) != null) {
            taskResponseList = (ArrayList<TaskResponse>) savedInstanceState.getSerializable(TASK);
            processFirstBillOnTasks();
        } else {
            TasksManager.getInstance().getTasks(taskGroupId, taskListener);
        }
    }

    /**
     * Collapses the bottom sheet, then sends the "complete" action for the first pending task
     * unless a request is already in flight.
     */
    private void startSendRequest() {
        binding.bottomSheetLayout.contractFab();
        if (!isDoingConsolidationTask) {
            sendTaskResult(taskResponseList.get(FIRST_ELEMENT).getId(),
                    new ConsolidationRequest(ConsolidationRequest.getAction(ConsolidationRequest.ACTION.complete), null));
        }
    }

    @Override
    public void onClick(View view) {
        // The fab and the footer open the bottom sheet; the error layout and the retry button both
        // fetch the task list again.
        switch (view.getId()) {
            case R.id.fab: //Fall through
            case R.id.footer_layout:
                binding.bottomSheetLayout.expandFab();
                break;
            case R.id.layout_error_receipt://Fall through
            case R.id.button_retry_receipt:
                TasksManager.getInstance().getTasks(taskGroupId, taskListener);
                break;
            default:
                break;
        }
    }

    /**
     * Without extras, taskGroupId stays null and no dialog is shown.
     */
    private void setConsolidationTaskExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            consolidationTaskGroupResponse = (TaskGroupResponse) Parcels.unwrap(bundle.getParcelable("task_consolidation"));
            taskGroupId = bundle.getString("task_group_id");
            if (consolidationTaskGroupResponse != null) {
                taskResponseList = consolidationTaskGroupResponse.getTasksList();
                showInstructionsAboutConsolidation(consolidationTaskGroupResponse);
            }
        }
    }

    /**
     * Switches to the loading state and posts the request; the callbacks decide whether the next
     * task is shown.
     */
    private void sendTaskResult(String taskId, final ConsolidationRequest request) {
        isDoingConsolidationTask = true;
        hideUI();
        RestApi.markSubtaskValue(
                taskGroupId, taskId, request, new GenericCallback<SimpleResponse>(this) {

                    @Override
                    public void success(SimpleResponse simpleResponse, Response response) {
                        isDoingConsolidationTask = false;
                        // Counts as success when the body's result is "OK", or when the status is
                        // 201 even if the body is null or lacks "OK".
                        if ((simpleResponse != null && simpleResponse.getResult() != null &&
                                simpleResponse.getResult().equals("OK")) || response.getStatus() == 201) { // 201 Created
                            // Removes the task just sent, which was at index 0 when
                            // startSendRequest picked it.
                            removeTask(taskResponseList.get(FIRST_ELEMENT).getId());
                            if (Utils.checkListNotEmpty(taskResponseList)) {
                                processFirstBillOnTasks();
                            } else {
                                // When the local list is empty, the server list is fetched again
                                // rather than closing at once; if that fetch returns no tasks,
                                // processFirstBillOnTasks finishes.
                                TasksManager.getInstance().getTasks(taskGroupId, taskListener);
                            }
                        } else {
                            // Any other reply shows a toast and restores the content so the user
                            // can send again.
                            Toast.makeText(TaskGroupInstructionActivity.this, R.string.UNHANDLED_ERROR_MESSAGE, Toast.LENGTH_SHORT)
                                    .show();
                            showUI();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // The flag is cleared before GenericCallback's own failure handling runs.
                        isDoingConsolidationTask = false;
                        super.failure(retrofitError);
                    }
                }
        );
    }

    /**
     * Removes only the first task whose id matches; an empty list or an id that isn't present
     * leaves the list unchanged.
     */
    private void removeTask(String id) {
        if (Utils.checkListNotEmpty(taskResponseList)) {
            for (int i = 0; i < taskResponseList.size(); i++) {
                if (taskResponseList.get(i).getId().contentEquals(id)) {
                    taskResponseList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * The dialog is skipped if the activity is finishing or the group has no instruction text.
     */
    private void showInstructionsAboutConsolidation(final TaskGroupResponse consolidationInstructions) {
        if (!isFinishing() && Utils.checkStringNotNullOrEmpty(consolidationInstructions.getInstructions())) {
            new DialogUtils.Builder(this)
                    .title(getString(R.string.CONSOLIDATION))
                    .message(consolidationInstructions.getInstructions())
                    .negativeColor(ActivityCompat.getColor(this, R.color.dialog_negative_option))
                    .positiveText(getString(R.string.OK))
                    .show();
        }
    }

    /**
     * An empty or null list ends the flow; a first task with text shows it; a first task without
     * text shows the placeholder, whose tap fetches again.
     */
    private void processFirstBillOnTasks() {
        if (Utils.checkListNotEmpty(taskResponseList)) {
            String instructions = taskResponseList.get(FIRST_ELEMENT).getInstructions();
            if (Utils.checkStringNotNullOrEmpty(instructions)) {
                binding.textViewInstructions.setText(instructions);
                showUI();
            } else {
                showPlaceholder();
            }
        } else {
            finishConsolidation();
        }
    }

    /**
     * Reports RESULT_OK with an empty intent to the caller.
     */
    private void finishConsolidation() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Error state in which only the error layout is visible, so a tap on it is the only way to
     * retry.
     */
    private void showPlaceholder() {
        binding.layoutErrorReceipt.setVisibility(View.VISIBLE);
        binding.textViewInstructions.setVisibility(View.GONE);
        binding.fab.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.bottomSheetLayout.setVisibility(View.GONE);
        binding.progressBarContainer.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideUI() {
        binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
        binding.textViewInstructions.setVisibility(View.GONE);
        binding.fab.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.bottomSheetLayout.setVisibility(View.GONE);
        binding.layoutErrorReceipt.setVisibility(View.GONE);
    }

    @Override
    public void showUI() {
        binding.progressBarContainer.progressBar.setVisibility(View.GONE);
        binding.layoutErrorReceipt.setVisibility(View.GONE);
        binding.textViewInstructions.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.bottomSheetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A success replaces the whole list and redisplays it; a failure presents the error and then
     * shows the placeholder.
     */
    private TasksManager.TaskListener taskListener = new TasksManager.TaskListener() {
        @Override
        public void onTasksSuccess(List<TaskResponse> taskResponseList) {
            TaskGroupInstructionActivity.this.taskResponseList = taskResponseList;
            processFirstBillOnTasks();
        }

        @Override
        public void onTasksFailed(UserError userError) {
            new GenericUserErrorPresenter().present(TaskGroupInstructionActivity.this, userError);
            showPlaceholder();
        }
    };

}
