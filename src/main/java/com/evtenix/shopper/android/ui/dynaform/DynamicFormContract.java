/*
 * Declares the two sides of a form screen. The presenter is asked to load a task group by id. The
 * view shows a loading state, builds forms from a specification and its task list, and is then
 * told that loading has finished.
 */
package com.evtenix.shopper.android.ui.dynaform;

import com.evtenix.shopper.android.ui.base.MvpPresenter;
import com.evtenix.shopper.android.ui.base.MvpView;
import com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel;
import com.evtenix.shopper.android.ui.dynaform.model.TaskModel;

import java.util.List;

public interface DynamicFormContract {

    interface View extends MvpView {

        void showContentLoading();

        void onFinishLoading();

        void generateForms(SpecificationModel specificationModel, List<TaskModel> tasks);
    }

    interface Presenter extends MvpPresenter<View> {

        void retrieveTaskGroupDetail(String taskGroupId);
    }
}
