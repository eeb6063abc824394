/*
 * Drives a training flow where the user enters each sub-task's expected value in turn.
 * onConfigureConsolidationTask loads the sub-tasks, publishes the buy unit and a mode from the
 * specification, then shows the first sub-task. consolidateBill checks input against the head of
 * the list, then either removes it and advances or raises a warning. The screen state goes from
 * LOADING to DATA_LOADED for each task, then to FINISH_CONSOLIDATION once the list is empty.
 * Configuration must come first, because consolidateBill reads the first element directly.
 */
package com.evtenix.shopper.android.ui.orders.task.training

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtenix.shopper.android.network.responses.Specification
import com.evtenix.shopper.android.network.responses.TaskGroupResponse
import com.evtenix.shopper.android.network.responses.TrainingSubTask

/**
 * View model for Training Consolidation screen
 */
class TrainingConsolidationViewModel : ViewModel() {

    /**
     * These are exposed only through the read-only getters below, so only this class changes them.
     */
    private val _buyUnit = MutableLiveData<String>()
    /**
     * Holds one of the TrainingConsolidationScreenState constants.
     */
    private val _consolidationScreenState = MutableLiveData<Int>()
    private val _trainingProgress = MutableLiveData<TrainingConsolidationTrainingProgress>()
    private val _trainingConsolidationMode =
            MutableLiveData<TrainingConsolidationConfiguration>()
    /**
     * Starts false and is only set to true, on a wrong input; nothing in this class resets it.
     */
    private val _consolidationWarning: MutableLiveData<Boolean> = MutableLiveData(
        false
    )
    private val _task = MutableLiveData<TrainingSubTask>()
    /**
     * List size captured when loading; it stays fixed while items are removed, so progress can be
     * computed against it.
     */
    private var total: Int = 0

    /**
     * Remaining sub-tasks in order; the head is the one the user must answer next.
     */
    private val subTaskList: MutableList<TrainingSubTask> = arrayListOf()
    val buyUnit: LiveData<String>
        get() = _buyUnit
    val consolidationScreenState: LiveData<Int>
        get() = _consolidationScreenState
    val trainingProgress: LiveData<TrainingConsolidationTrainingProgress>
        get() = _trainingProgress
    val trainingConsolidationMode: LiveData<TrainingConsolidationConfiguration>
        get() = _trainingConsolidationMode
    val consolidationWarning: LiveData<Boolean>
        get() = _consolidationWarning
    val task: LiveData<TrainingSubTask>
        get() = _task

    /**
     * Configure Consolidation Task
     */
    fun onConfigureConsolidationTask(
        consolidationTaskGroupResponse: TaskGroupResponse
    ) {
        // LOADING is set synchronously first and stays until processFirstBillOnSubTasks replaces
        // it.
        _consolidationScreenState.value =
                TrainingConsolidationScreenState.LOADING

        // Get subTaskList
        setSubTaskList(consolidationTaskGroupResponse
            .trainingSubTasksList)

        // Get all information from Task
        manageConsolidationTaskGroupResponse(consolidationTaskGroupResponse)

    }

    /**
     * Set SubTask list in this class
     */
    fun setSubTaskList(subTasks: List<TrainingSubTask>) {
        // Appends rather than replaces, so a second call adds to the existing items and total
        // counts both batches.
        subTaskList.addAll(subTasks)
        total = subTaskList.size
    }

    /**
     * Manage consolidation TaskGroupResponse
     */
    private fun manageConsolidationTaskGroupResponse(consolidationTaskGroupResponse: TaskGroupResponse) {
        // Without a specification, buy unit and mode stay unset, but the first sub-task is still
        // shown.
        if (consolidationTaskGroupResponse.specification != null) {
            // Put the unit buy
            if (consolidationTaskGroupResponse.specification!!.valueName != null &&
                consolidationTaskGroupResponse.specification!!.valueName!!.isNotEmpty()
            ) {
                // A null or empty name leaves any earlier buy unit unchanged.
                this._buyUnit.value =
                        consolidationTaskGroupResponse.specification!!.valueName
            }

            // Calculate consolidation mode
            if (consolidationTaskGroupResponse.specification!!.currencyCode != null &&
                consolidationTaskGroupResponse.specification!!.currencyCode!!.isNotEmpty()
            ) {
                // A non-empty currency code selects DECIMAL with that code, otherwise ABSOLUTE
                // with an empty code; postValue delivers later on the main thread, unlike the
                // value assignments around it.
                this._trainingConsolidationMode.postValue(
                    TrainingConsolidationConfiguration(
                        ConsolidationMode.DECIMAL,
                        consolidationTaskGroupResponse.specification!!.currencyCode!!
                    )
                )
            } else {
                this._trainingConsolidationMode.postValue(
                    TrainingConsolidationConfiguration(
                        ConsolidationMode.ABSOLUTE,
                        ""
                    )
                )
            }
        }

        // Process first bill
        processFirstBillOnSubTasks()
    }

    /**
     * Consolidate Bill with User input and SubtaskExpected value
     */
    fun consolidateBill(input: String?) {
        // Compare input with Subtask value
        val task = subTaskList[FIRST_ELEMENT]
        // Plain string equality, so a null input matches only a null expected value.
        if (task.expected == input) {
            // Remove subTask from the list
            removeSubTask(task.id)
            // Continue with correct value
            if (subTaskList.isNotEmpty()) {
                processFirstBillOnSubTasks()
            } else {
                _consolidationScreenState.value =
                        TrainingConsolidationScreenState.FINISH_CONSOLIDATION
            }
        } else {
            // A mismatch leaves the list and progress unchanged, so the same sub-task stays
            // current.
            _consolidationWarning.value = true
        }
    }

    /**
     * Process first subTask of the group and create like normal task
     */
    private fun processFirstBillOnSubTasks() {
        if (subTaskList.isNotEmpty()) {
            this._task.value = subTaskList[FIRST_ELEMENT]
            // Current is the 1-based position: with total 5 and 3 left, (5 - 3) + 1 = 3, giving 3
            // of 5.
            this._trainingProgress.value = TrainingConsolidationTrainingProgress(
                ((total - subTaskList.size) + 1),
                total
            )
            _consolidationScreenState.value = TrainingConsolidationScreenState.DATA_LOADED
        } else {
            // Reached directly when configuration loads an empty list.
            _consolidationScreenState.value =
                    TrainingConsolidationScreenState.FINISH_CONSOLIDATION
        }
    }

    /**
     * Remove subTask from the list
     */
    private fun removeSubTask(subtaskId: String) {
        if (this.subTaskList.isNotEmpty()) {
            var index = -1

            // Linear search for the first sub-task with a matching id; only that one is removed.
            for (i in this.subTaskList.indices) {
                if (subtaskId.contentEquals(this.subTaskList[i].id)) {
                    index = i
                    break
                }
            }
            this.subTaskList.removeAt(index)
        }
    }
    companion object {
        /**
         * Index of the head of subTaskList, the sub-task being answered.
         */
        const val FIRST_ELEMENT = 0
    }

}
