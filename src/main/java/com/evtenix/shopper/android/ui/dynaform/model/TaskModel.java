/*
 * Holds one form task and builds lists of tasks from TaskResponse objects. The public from walks a
 * response list and calls the private from for each element. That method copies the id,
 * idempotency key, instructions and image URL, and converts the nested order and upload info only
 * when they are present. TaskModel$$Parcelable writes and rebuilds a task through the getters and
 * setters.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.network.responses.TaskResponse;
import com.evtenix.shopper.android.ui.orders.background.model.OrderResponseMapper;
import com.evtenix.shopper.android.ui.recentorders.RecentOrderModel;

import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class TaskModel {
    private String instructions;
    private String idempotencyKey;
    private RecentOrderModel recentOrderModel;
    private String imageUrl;
    private List<UploadInfoModel> uploadInfoModel;
    private String id;

    /**
     * Returns null, not an empty list, for null input; otherwise it returns a LinkedList in
     * response order, so two responses give two tasks. Each element must be non-null because the
     * private from calls its getters directly.
     */
    public static List<TaskModel> from(List<TaskResponse> tasksResponses) {
        List<TaskModel> taskModels = null;
        if (tasksResponses != null) {
            taskModels = new LinkedList<>();
            for (TaskResponse taskResponse : tasksResponses) {
                taskModels.add(from(taskResponse));
            }
        }
        return taskModels;
    }

    private static TaskModel from(TaskResponse taskResponse) {
        TaskModel taskModel = new TaskModel();
        taskModel.setId(taskResponse.getId());
        taskModel.setIdempotencyKey(taskResponse.getIdempotencyKey());
        taskModel.setInstructions(taskResponse.getInstructions());
        // The image URL is taken from the response's instruction image URL.
        taskModel.setImageUrl(taskResponse.getInstructionImageUrl());

        // With no order response, recentOrderModel stays null and the mapper is never called.
        if (taskResponse.getOrderResponse() != null) {
            taskModel.setRecentOrderModel(OrderResponseMapper.from(taskResponse.getOrderResponse()));
        }
        // UploadInfoModel.from is called only with non-null upload info; otherwise the list stays
        // null.
        if (taskResponse.getUploadInfo() != null) {
            taskModel.setUploadInfoModel(UploadInfoModel.from(taskResponse.getUploadInfo()));
        }
        return taskModel;
    }

    public List<UploadInfoModel> getUploadInfoModel() {
        return uploadInfoModel;
    }

    public void setUploadInfoModel(List<UploadInfoModel> uploadInfoModel) {
        this.uploadInfoModel = uploadInfoModel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdempotencyKey() {
        return idempotencyKey;
    }

    public void setIdempotencyKey(String idempotencyKey) {
        this.idempotencyKey = idempotencyKey;
    }

    public String getInstructions() {
        return instructions;
    }
    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public RecentOrderModel getRecentOrderModel() {
        return recentOrderModel;
    }

    public void setRecentOrderModel(RecentOrderModel recentOrderModel) {
        this.recentOrderModel = recentOrderModel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
