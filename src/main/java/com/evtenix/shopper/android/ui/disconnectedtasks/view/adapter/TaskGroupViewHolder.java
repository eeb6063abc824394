/*
 * Renders one task group row. bind casts the wrapper's payload to TaskGroupResponse, formats its
 * progress into the percentage string, then sets a title and icon from the group's type. The
 * stored response is what onClick hands to OnTaskGroupClicked along with the row's layout
 * position.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.TasksOrdersBinding;
import com.evtenix.shopper.android.entity.orders.OrderHomeWrapper;
import com.evtenix.shopper.android.enums.TaskGroupTypes;
import com.evtenix.shopper.android.interfaces.OnTaskGroupClicked;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.utils.Utils;

public class TaskGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    private TasksOrdersBinding binding;
    private OnTaskGroupClicked onTaskGroupClicked;
    private TaskGroupResponse taskGroupResponse;
    private String percentageCompleted;
    
    public TaskGroupViewHolder(TasksOrdersBinding binding, OnTaskGroupClicked onTaskGroupClicked) {
        super(binding.getRoot());
        this.binding = binding;
        this.onTaskGroupClicked = onTaskGroupClicked;
        // The format string is read once per holder and reused on each bind instead of being
        // fetched per row.
        percentageCompleted = itemView.getContext().getString(R.string.PERCENTAGE_COMPLETED);
        itemView.setOnClickListener(this);
    }
    
    public void bind(OrderHomeWrapper orderHomeWrapper) {
        taskGroupResponse = (TaskGroupResponse) orderHomeWrapper.getObject();
        // The progress is narrowed to int and passed as the single argument to the stored format
        // string.
        int progress = (int) taskGroupResponse.getProgress();
        binding.textTasksProgress.setText(String.format(percentageCompleted, progress));
        TaskGroupTypes taskGroupType = taskGroupResponse.getType();
        setTitle(taskGroupType);
        setTypeIcon(taskGroupType);
    }
    
    /**
     * CONSOLIDATIONS and FORM share the keyboard icon while GENERIC gets the checkbox icon.
     */
    private void setTypeIcon(TaskGroupTypes taskGroupType) {
        if (taskGroupType.equals(TaskGroupTypes.CONSOLIDATIONS)) {
            binding.taskTypeIcon.setImageResource(R.drawable.ic_keyboard);
        } else if (taskGroupType.equals(TaskGroupTypes.GENERIC)) {
            binding.taskTypeIcon.setImageResource(R.drawable.ic_check_box_black_24dp);
        } else if (taskGroupType.equals(TaskGroupTypes.FORM)) {
            binding.taskTypeIcon.setImageResource(R.drawable.ic_keyboard);
        }
    }
    
    private void setTitle(TaskGroupTypes taskGroupType) {
        // A non-empty title from the response takes priority; without one, CONSOLIDATIONS falls
        // back to the CONSOLIDATION string and every other type to INSTRUCTIONS.
        if (Utils.checkStringNotNullOrEmpty(taskGroupResponse.getTitle())) {
            binding.taskType.setText(taskGroupResponse.getTitle());
        } else if (taskGroupType.equals(TaskGroupTypes.CONSOLIDATIONS)) {
            binding.taskType.setText(R.string.CONSOLIDATION);
        } else {
            binding.taskType.setText(R.string.INSTRUCTIONS);
        }
    }
    
    @Override
    public void onClick(View view) {
        // Does nothing when no listener was given; otherwise passes on the response from the
        // latest bind.
        if (onTaskGroupClicked != null) {
            int position = getLayoutPosition();
            onTaskGroupClicked.onTaskGroupClicked(view, position, taskGroupResponse);
        }
    }
}
