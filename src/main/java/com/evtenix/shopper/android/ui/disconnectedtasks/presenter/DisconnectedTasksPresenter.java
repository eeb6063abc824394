/*
 * Loads task groups for the disconnected-tasks screen and passes the outcome to its view. It
 * attaches the view at construction and registers itself as the TasksManager listener for each
 * request. Every callback checks isViewAttached first, so a reply that arrives after the view is
 * gone is dropped. hideLoading always comes after the list or the empty state.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks.presenter;

import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.ui.base.BasePresenter;
import com.evtenix.shopper.android.ui.disconnectedtasks.DisconnectedTasksContract;
import com.evtenix.shopper.android.utils.TasksManager;
import com.evtenix.shopper.android.utils.Utils;

import java.util.List;

public class DisconnectedTasksPresenter extends BasePresenter<DisconnectedTasksContract.View> implements DisconnectedTasksContract.Presenter, TasksManager.TaskGroupsListener {

    public DisconnectedTasksPresenter(DisconnectedTasksContract.View view) {
        attachView(view);
    }

    @Override
    public void loadDisconnectedTaskGroups() {
        // The request goes out even when no view is attached; only the loading indicator is
        // skipped.
        if (isViewAttached()) {
            getView().displayLoading();
        }
        TasksManager.getInstance().getTaskGroups(this);
    }

    @Override
    public void onTaskGroupsSuccess(List<TaskGroupResponse> taskGroupResponseList) {
        if (isViewAttached()) {
            // A list that Utils.checkListNotEmpty rejects is shown as the empty state rather than
            // as an empty list.
            if (Utils.checkListNotEmpty(taskGroupResponseList)) {
                getView().showTaskGroups(taskGroupResponseList);
            } else {
                getView().showEmptyList();
            }
            getView().hideLoading();
        }
    }

    @Override
    public void onTaskGroupsFailed() {
        if (isViewAttached()) {
            // A failure looks the same to the user as an empty result.
            getView().showEmptyList();
            getView().hideLoading();
        }
    }
}
