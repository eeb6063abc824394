/*
 * Pairs the disconnected-tasks screen with its presenter. The presenter's single load call drives
 * the view through displayLoading, then showTaskGroups or showEmptyList, then hideLoading.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks;

import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.ui.base.MvpPresenter;
import com.evtenix.shopper.android.ui.base.MvpView;

import java.util.List;

public interface DisconnectedTasksContract {
    interface View extends MvpView {
        void showTaskGroups(List<TaskGroupResponse> taskGroupResponseConsolidation);
        void showEmptyList();
        void displayLoading();
        void hideLoading();
    }

    interface Presenter extends MvpPresenter<DisconnectedTasksContract.View> {
        void loadDisconnectedTaskGroups();
    }
}
