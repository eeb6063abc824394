/*
 * Handles a tap on a task group row. It records the selection with the tracker, packs the group
 * into a Bundle, and starts the screen that matches the group's type. For any non-null group, it
 * then tells the in-app notification manager to change its orders activity context, whether or not
 * a screen was started.
 */
package com.evtenix.shopper.android.ui.orders.home.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mimerix.shoppers.android.analytic.Tracker;
import com.evtenix.shopper.android.enums.TaskGroupTypes;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnTaskGroupClicked;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel;
import com.evtenix.shopper.android.ui.dynaform.view.DynamicFormActivity;
import com.evtenix.shopper.android.ui.orders.TaskGroupInstructionActivity;
import com.evtenix.shopper.android.ui.orders.task.ConsolidationActivity;

import org.parceler.Parcels;

public class OpenTaskGroupAction implements OnTaskGroupClicked {

    /**
     * Fetched once when the action is built, so every click reports through this same tracker.
     */
    Tracker tracker = Injection.getTracker();

    @Override
    public void onTaskGroupClicked(View view, int position, TaskGroupResponse taskGroup) {
        // A null group is ignored entirely: nothing is tracked, started or notified.
        if (taskGroup != null) {
            TaskGroupTypes type = taskGroup.getType();
            tracker.trackSelectedTaskEvent(taskGroup.getId(), "taskgroup");
            Bundle bundle = new Bundle();
            bundle.putParcelable("task_consolidation", Parcels.wrap(taskGroup));
            bundle.putString("task_group_id", taskGroup.getId());


            // Types other than these three start no activity, and the bundle is dropped.
            if (type.equals(TaskGroupTypes.CONSOLIDATIONS)) {
                view.getContext().startActivity(new Intent(view.getContext(), ConsolidationActivity.class).putExtras(bundle));
            } else if (type.equals(TaskGroupTypes.GENERIC)) {
                view.getContext().startActivity(new Intent(view.getContext(), TaskGroupInstructionActivity.class).putExtras(bundle));
            } else if (type.equals(TaskGroupTypes.FORM)) {
                // Form screens get a TaskGroupModel converted from the response. It goes under the
                // same key, so it replaces the raw response put there earlier, while the id entry
                // stays.
                bundle.putParcelable("task_consolidation", Parcels.wrap(TaskGroupModel.from(taskGroup)));
                view.getContext().startActivity(new Intent(view.getContext(), DynamicFormActivity.class).putExtras(bundle));
            }

            Injection.provideInAppNotificationManager().changeOrdersActivityContext();
        }
    }
}
