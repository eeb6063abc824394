package com.evtenix.shopper.android.ui.orders.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityConsolidationBinding;
import com.evtenix.shopper.android.entity.requests.ConsolidationRequest;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.network.GenericCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.network.responses.TaskResponse;
import com.evtenix.shopper.android.ui.BaseShopperActivity;
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter;
import com.evtenix.shopper.android.ui.orders.task.training.TrainingConsolidationActivity;
import com.evtenix.shopper.android.utils.TasksManager;
import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A consolidation task group: the shopper reads the total of each bill photo, one bill at a time,
 * and sends it; once no bill is left the screen closes with RESULT_OK. A group with training
 * sub-tasks first goes through the training screen.
 */
public class ConsolidationActivity extends BaseShopperActivity implements View.OnClickListener {

    private static final int FIRST_ELEMENT = 0;
    private static final int CODE_TRAINING_TASKS = 2135;

    private ActivityConsolidationBinding binding;
    private TaskGroupResponse consolidationTaskGroupResponse;
    private String taskGroupId;
    private List<TaskResponse> taskResponseList = new ArrayList<>();
    private int totalTasks;
    private boolean isDoingConsolidationTask = false;

    /**
     * A reject reason picked from the consolidation's bottom sheet, by its key.
     */
    public interface OnBottomSheetDialogItem {
        void onClick(String key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsolidationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.CONSOLIDATION));
        setConsolidationTaskExtra();
        binding.imageConsolidationBill.setMaxZoom(6.0f);
        binding.layoutErrorReceipt.setOnClickListener(this);
        binding.buttonRetryReceipt.setOnClickListener(this);
        binding.editTotalPriceReceipt.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendTotal(binding.editTotalPriceReceipt.getText().toString());
                return true;
            }
            return false;
        });
        hideUI();
        TasksManager.getInstance().resetCounter();
        if (consolidationTaskGroupResponse != null) {
            binding.editTotalPriceReceipt.setInputType(TasksManager.getSupportedInputType(consolidationTaskGroupResponse));
        }
        if (consolidationTaskGroupResponse != null
                && Utils.checkListNotEmpty(consolidationTaskGroupResponse.getTrainingSubTasksList())) {
            TrainingConsolidationActivity.launchTraining(this, consolidationTaskGroupResponse, taskGroupId, CODE_TRAINING_TASKS);
        } else {
            TasksManager.getInstance().getTasks(taskGroupId, taskListener);
        }
    }

    private void setConsolidationTaskExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            consolidationTaskGroupResponse = Parcels.unwrap(bundle.getParcelable("task_consolidation"));
            taskGroupId = bundle.getString("task_group_id");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The real bills come only after the training was passed; leaving it leaves the group too.
        if (requestCode == CODE_TRAINING_TASKS) {
            if (resultCode == RESULT_OK) {
                TasksManager.getInstance().getTasks(taskGroupId, taskListener);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error_receipt://Fall through
            case R.id.button_retry_receipt:
                hideUI();
                TasksManager.getInstance().getTasks(taskGroupId, taskListener);
                break;
            default:
                break;
        }
    }

    private void sendTotal(String total) {
        if (!Utils.checkStringNotNullOrEmpty(total.trim())) {
            return;
        }
        if (!isDoingConsolidationTask && Utils.checkListNotEmpty(taskResponseList)) {
            sendTaskResult(taskResponseList.get(FIRST_ELEMENT).getId(),
                    new ConsolidationRequest(ConsolidationRequest.getAction(ConsolidationRequest.ACTION.complete), total.trim()));
        }
    }

    /**
     * On success the bill is dropped with its cached image and the next one is shown.
     */
    private void sendTaskResult(final String taskId, ConsolidationRequest request) {
        isDoingConsolidationTask = true;
        hideUI();
        RestApi.markSubtaskValue(taskGroupId, taskId, request, new GenericCallback<SimpleResponse>(this) {
            @Override
            public void success(SimpleResponse simpleResponse, Response response) {
                isDoingConsolidationTask = false;
                if ((simpleResponse != null && "OK".equals(simpleResponse.getResult())) || response.getStatus() == 201) {
                    TasksManager.getInstance().popImage(taskId);
                    removeTask(taskId);
                    binding.editTotalPriceReceipt.setText("");
                    processFirstBillOnTasks();
                } else {
                    Toast.makeText(ConsolidationActivity.this, R.string.UNHANDLED_ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                    showUI();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                isDoingConsolidationTask = false;
                super.failure(retrofitError);
                showUI();
            }
        });
    }

    private void removeTask(String id) {
        for (int i = 0; i < taskResponseList.size(); i++) {
            if (taskResponseList.get(i).getId().contentEquals(id)) {
                taskResponseList.remove(i);
                break;
            }
        }
    }

    private void processFirstBillOnTasks() {
        if (Utils.checkListNotEmpty(taskResponseList)) {
            TaskResponse bill = taskResponseList.get(FIRST_ELEMENT);
            binding.textViewProgress.setText((totalTasks - taskResponseList.size() + 1) + "/" + totalTasks);
            TasksManager.getInstance().getImage(this, bill.getId(), imageListener);
            showUI();
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private void showPlaceholder() {
        binding.progressBar.setVisibility(View.GONE);
        binding.layoutReceipt.setVisibility(View.GONE);
        binding.layoutErrorReceipt.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUI() {
        super.hideUI();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.layoutReceipt.setVisibility(View.GONE);
        binding.layoutErrorReceipt.setVisibility(View.GONE);
    }

    @Override
    public void showUI() {
        super.showUI();
        binding.progressBar.setVisibility(View.GONE);
        binding.layoutErrorReceipt.setVisibility(View.GONE);
        binding.layoutReceipt.setVisibility(View.VISIBLE);
    }

    private final TasksManager.ImageListener imageListener = new TasksManager.ImageListener() {
        @Override
        public void update(long bytesLoaded, long bytestTotal, boolean complete) {
        }

        @Override
        public void onImageLoading() {
            binding.progressBarImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onImageReady(Bitmap image) {
            binding.progressBarImage.setVisibility(View.GONE);
            binding.imageConsolidationBill.setImageBitmap(image);
            binding.imageConsolidationBill.setZoom(1.0f);
        }

        @Override
        public void onImageFailed() {
            binding.progressBarImage.setVisibility(View.GONE);
            binding.imageConsolidationBill.setImageBitmap(null);
        }
    };

    private final TasksManager.TaskListener taskListener = new TasksManager.TaskListener() {
        @Override
        public void onTasksSuccess(List<TaskResponse> tasks) {
            taskResponseList = new ArrayList<>(tasks);
            totalTasks = taskResponseList.size();
            processFirstBillOnTasks();
        }

        @Override
        public void onTasksFailed(UserError userError) {
            new GenericUserErrorPresenter().present(ConsolidationActivity.this, userError);
            showPlaceholder();
        }
    };
}
