/*
 * Models a task group from the server: its status, type, id, title, instructions, progress, task
 * list, training subtasks and specification. Gson fills it from JSON, and its Parceler wrapper
 * reads and writes the package-private fields directly. Completion and pending state are both
 * derived from progress measured against 100, and pending also depends on status.
 */
package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.enums.TaskGroupTypes;
import com.evtenix.shopper.android.enums.TaskStatuses;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TaskGroupResponse implements Serializable{

    /**
     * A primitive double, so if the JSON omits "progress" the value stays 0.0.
     */
    @SerializedName("progress")
    double progress;

    @Expose
    @SerializedName("status")
    TaskStatuses status;

    @SerializedName("type")
    TaskGroupTypes type;

    @SerializedName("id")
    String id;

    /**
     * The JSON key "tasks" fills tasksList, and "training" fills trainingSubTasksList.
     */
    @SerializedName("tasks")
    List<TaskResponse> tasksList;

    @SerializedName("instructions")
    String instructions;

    @SerializedName("training")
    List<TrainingSubTask> trainingSubTasksList;

    @SerializedName("specification")
    Specification specification;

    @SerializedName("title")
    String title;


    public void setStatus(TaskStatuses status) {
        this.status = status;
    }

    public TaskStatuses getStatus() {
        return status;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TaskGroupTypes getType() {
        return type;
    }

    public void setType(TaskGroupTypes type) {
        this.type = type;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public List<TaskResponse> getTasksList() {
        return tasksList;
    }

    public void setTasksList(List<TaskResponse> tasksList) {
        this.tasksList = tasksList;
    }

    public List<TrainingSubTask> getTrainingSubTasksList() {
        return trainingSubTasksList;
    }

    public void setTrainingSubTasksList(List<TrainingSubTask> trainingSubTasksList) {
        this.trainingSubTasksList = trainingSubTasksList;
    }

    public Specification getSpecification() {
        return specification;
    }

    public void setSpecification(Specification specification) {
        this.specification = specification;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Completion compares progress with 100; for example, 99.9 gives false, and both 100.0 and
     * 120.0 give true.
     */
    public boolean isCompleted() {
        return progress >= 100;
    }

    /**
     * Pending needs both PENDING status and progress under 100. For example, PENDING at 40 gives
     * true, but PENDING at 100 gives false and counts as completed instead.
     */
    public boolean isPending() {
        return status.equals(TaskStatuses.PENDING) && progress < 100;
    }
}
