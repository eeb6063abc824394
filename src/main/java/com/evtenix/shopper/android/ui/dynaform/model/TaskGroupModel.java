/*
 * Holds one task group of the dynamic form: its id, title, instructions, progress, status, type,
 * specification and ordered tasks. from copies a TaskGroupResponse field by field and delegates
 * the specification to SpecificationModel.from and the task list to TaskModel.from.
 * TaskGroupModel$$Parcelable writes and rebuilds a group only through these getters and setters,
 * so each field that must survive parceling needs both.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.enums.TaskGroupTypes;
import com.evtenix.shopper.android.enums.TaskStatuses;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;

import java.util.List;

import org.parceler.Parcel;

/**
 * BEAN serialization makes Parceler read and write the object through its getters and setters
 * rather than its fields.
 */
@Parcel(Parcel.Serialization.BEAN)
public class TaskGroupModel {
    private String id;
    private String instructions;
    /**
     * A primitive double cannot be null; a new instance holds 0.0 until set.
     */
    private double progress;
    private TaskStatuses status;
    private String title;
    private TaskGroupTypes groupType;
    private SpecificationModel specification;
    /**
     * Task order follows the response list, and the list may be null.
     */
    private List<TaskModel> tasks;

    /**
     * The response must be non-null because its getters are called directly. A null task list
     * stays null, since TaskModel.from returns null for null input.
     */
    public static TaskGroupModel from(TaskGroupResponse taskGroupResponse){
        TaskGroupModel cpgModel = new TaskGroupModel();
        cpgModel.setSpecification(SpecificationModel.from(taskGroupResponse.getSpecification()));
        cpgModel.setTasks(TaskModel.from(taskGroupResponse.getTasksList()));
        cpgModel.setId(taskGroupResponse.getId());
        cpgModel.setInstructions(taskGroupResponse.getInstructions());
        cpgModel.setProgress(taskGroupResponse.getProgress());
        cpgModel.setStatus(taskGroupResponse.getStatus());
        cpgModel.setTitle(taskGroupResponse.getTitle());
        cpgModel.setGroupType(taskGroupResponse.getType());
        return cpgModel;
    }

    public SpecificationModel getSpecification() {
        return specification;
    }

    public void setSpecification(SpecificationModel specification) {
        this.specification = specification;
    }

    public List<TaskModel> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskModel> tasks) {
        this.tasks = tasks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public TaskStatuses getStatus() {
        return status;
    }

    public void setStatus(TaskStatuses status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TaskGroupTypes getGroupType() {
        return groupType;
    }

    public void setGroupType(TaskGroupTypes groupType) {
        this.groupType = groupType;
    }
}
