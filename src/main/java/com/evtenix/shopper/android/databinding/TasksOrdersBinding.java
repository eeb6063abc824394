/*
 * Binds the tasks_orders layout: a LinearLayout root holding an inner LinearLayout, a task type
 * label with its icon, and a progress text view. Both inflate methods feed bind, which resolves
 * four children by id. bind exposes the root a second time as tasksOrdersLayout. The first missing
 * child, in lookup order, ends bind with a NullPointerException carrying its resource name.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class TasksOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCounterNormal;

  @NonNull
  public final TextView taskType;

  @NonNull
  public final ImageView taskTypeIcon;

  /**
   * The same object as the root view: bind assigns it from the root itself rather than looking it
   * up among the children.
   */
  @NonNull
  public final LinearLayout tasksOrdersLayout;

  @NonNull
  public final TextView textTasksProgress;

  private TasksOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCounterNormal, @NonNull TextView taskType,
      @NonNull ImageView taskTypeIcon, @NonNull LinearLayout tasksOrdersLayout,
      @NonNull TextView textTasksProgress) {
    this.rootView = rootView;
    this.linearLayoutCounterNormal = linearLayoutCounterNormal;
    this.taskType = taskType;
    this.taskTypeIcon = taskTypeIcon;
    this.tasksOrdersLayout = tasksOrdersLayout;
    this.textTasksProgress = textTasksProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated root comes back to be bound; if requested, it
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.tasks_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasksOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup comes first, so a layout lacking both this view and task_type fails with
      // linearLayout_counterNormal in the message.
      id = R.id.linearLayout_counterNormal;
      LinearLayout linearLayoutCounterNormal = rootView.findViewById(id);
      if (linearLayoutCounterNormal == null) {
        break missingId;
      }

      id = R.id.task_type;
      TextView taskType = rootView.findViewById(id);
      if (taskType == null) {
        break missingId;
      }

      id = R.id.task_type_icon;
      ImageView taskTypeIcon = rootView.findViewById(id);
      if (taskTypeIcon == null) {
        break missingId;
      }

      // This step makes no lookup and has no null check, so it cannot leave the block. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout tasksOrdersLayout = (LinearLayout) rootView;

      id = R.id.text_tasks_progress;
      TextView textTasksProgress = rootView.findViewById(id);
      if (textTasksProgress == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as tasksOrdersLayout.
      return new TasksOrdersBinding((LinearLayout) rootView, linearLayoutCounterNormal, taskType,
          taskTypeIcon, tasksOrdersLayout, textTasksProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
