/*
 * Bundle keys for the task model and task group ids.
 */
package com.evtenix.shopper.android.ui.dynaform.view.formtask;

public interface FormTaskConstants {
    String ARGUMENT_TASK_MODEL_ID = "taskModelId";
    String ARGUMENT_TASK_GROUP_ID = "taskGroupId";
}
