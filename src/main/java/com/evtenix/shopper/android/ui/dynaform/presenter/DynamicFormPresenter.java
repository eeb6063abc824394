/*
 * Loads a task group for the form screen. retrieveTaskGroupDetail puts the view into its loading
 * state and asks the shared TaskRepository for the group, passing this presenter as the result
 * handler. onTaskGroupSuccess turns the response into a TaskGroupModel, hands its specification
 * and tasks to the view, then ends loading.
 */
package com.evtenix.shopper.android.ui.dynaform.presenter;

import com.evtenix.shopper.android.injection.TaskRepository;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.ui.base.BasePresenter;
import com.evtenix.shopper.android.ui.dynaform.DynamicFormContract;
import com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel;

public class DynamicFormPresenter extends BasePresenter<DynamicFormContract.View>
        implements DynamicFormContract.Presenter, TaskRepository.TaskGroupHandler {

    public DynamicFormPresenter(DynamicFormContract.View view) {
        attachView(view);
    }

    @Override
    public void retrieveTaskGroupDetail(String taskGroupId) {
        if (isViewAttached())
            getView().showContentLoading();
        TaskRepository.getInstance().getTaskGroupById(taskGroupId, this, getView());
    }

    @Override
    public void onTaskGroupSuccess(TaskGroupResponse response) {
        // The response is converted before the attachment check, so conversion runs even if the
        // view has gone away.
        TaskGroupModel taskGroupModel = TaskGroupModel.from(response);
        if (isViewAttached()) {
            getView().generateForms(taskGroupModel.getSpecification(), taskGroupModel.getTasks());
            getView().onFinishLoading();
        }
    }

}
