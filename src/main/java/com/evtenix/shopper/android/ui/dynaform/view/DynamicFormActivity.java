/*
 * Hosts a task group's form flow. It shows the group's instructions and a start button, loads the
 * group's tasks through DynamicFormPresenter, then shows the tasks one at a time in a
 * DynamicTaskFormFragment. Each showNextTask call removes a task from the front of the list. The
 * activity finishes when no task is left or none was loaded. The remaining list, the specification
 * and the current fragment's state are saved across recreation, and onCreate skips reloading when
 * a saved task list is present.
 */
package com.evtenix.shopper.android.ui.dynaform.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityDynamicFormBinding;
import com.evtenix.shopper.android.notification.views.NotificableActivity;
import com.evtenix.shopper.android.ui.dynaform.DynamicFormContract;
import com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel;
import com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel;
import com.evtenix.shopper.android.ui.dynaform.model.TaskModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.presenter.DynamicFormPresenter;
import com.evtenix.shopper.android.ui.dynaform.view.formtask.DynamicTaskFormFragment;
import com.evtenix.shopper.android.ui.views.LoadableUI;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcels;

public class DynamicFormActivity extends NotificableActivity implements
        DynamicFormContract.View, LoadableUI, View.OnClickListener {

    /**
     * Bundle key for the current fragment's saved state; it is written only once a fragment
     * exists.
     */
    public static final String FRAGMENT_SAVED_STATE = "fragmentSavedState";
    private static final String ARGUMENT_TASK_LIST = "argumentTaskList";
    private static final String ARGUMENT_SPECIFICATION = "argumentSpecification";
    private static final String TAG_DYNAMIC_FRAGMENT = "DynamicTaskFormFragment";
    /**
     * The fragment showing the current task. It stays null until the first task is shown, and
     * onSaveInstanceState saves nothing while it is null.
     */
    DynamicTaskFormFragment dynamicTaskFormFragment = null;
    FragmentManager fragmentManager;
    protected Integer menuResource;
    /**
     * Tasks not yet shown. showNextTask casts this to LinkedList to remove the head, so only a
     * LinkedList may be stored here.
     */
    private List<TaskModel> taskList;
    private ActivityDynamicFormBinding binding;
    private DynamicFormContract.Presenter presenter;
    private SpecificationModel specificationModel;
    private TaskGroupModel taskGroupModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDynamicFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarActionbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        String taskGroupId = getIntent().getStringExtra("task_group_id");
        // The group from the intent is used right away for instructions, title and later its id,
        // so the extra must be present.
        taskGroupModel = (TaskGroupModel) Parcels.unwrap(
                getIntent().getParcelableExtra("task_consolidation")
        );
        binding.textViewInstructions.setText(taskGroupModel.getInstructions());
        binding.buttonStart.setOnClickListener(this);
        setUpToolbarAndTitleAndHome(taskGroupModel.getTitle(), null);

        presenter = new DynamicFormPresenter(this);
        // Fetch only when no task list was saved. When a list was saved, onRestoreInstanceState,
        // which runs after onCreate, restores it instead. Recreating before the first task is
        // shown saves no list, so the group is fetched again.
        if (savedInstanceState == null || !savedInstanceState.containsKey(ARGUMENT_TASK_LIST)) {
            presenter.retrieveTaskGroupDetail(taskGroupId);
        }
    }

    @Override
    public void showContentLoading() {
        hideUI();
    }

    @Override
    public void generateForms(SpecificationModel specificationModel, List<TaskModel> taskList) {
        // finish() only schedules closing, so the fields below are still assigned even for an
        // empty list.
        if (taskList == null || taskList.size() <= 0) finish();
        this.taskList = taskList;
        this.specificationModel = specificationModel;
    }

    @Override
    public void onFinishLoading() {
        showUI();
    }

    @Override
    public void hideUI() {
        binding.progressBarLoading.setVisibility(View.VISIBLE);
        binding.buttonStart.setVisibility(View.GONE);
    }

    @Override
    public void showUI() {
        binding.progressBarLoading.setVisibility(View.GONE);
        binding.buttonStart.setVisibility(View.VISIBLE);
    }

    public void showNextTask() {
        // With three tasks, the start click shows the first, two more calls show the rest, and a
        // fourth call reaches the else branch and finishes.
        if (taskList != null && taskList.size() > 0 && specificationModel != null) {
            showTaskFragmentLayout();
            // pollFirst removes the task, so the saved list never includes the task now on screen.
            TaskModel taskModel = ((LinkedList<TaskModel>) taskList).pollFirst();
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The previous fragment is removed and the container's leftover views are cleared
            // before the new fragment goes in.
            if (dynamicTaskFormFragment != null) {
                transaction.remove(dynamicTaskFormFragment);
                binding.contentRootFragment.removeAllViews();
            }
            try {
                dynamicTaskFormFragment = new DynamicTaskFormFragment();
                Bundle args = new Bundle();
                // Each fragment gets its own clone of the specification. If clone throws, the
                // exception is only printed and nothing is committed.
                args.putParcelable("specification", Parcels.wrap(specificationModel.clone()));
                args.putString("instructions", taskModel.getInstructions());
                args.putString("image_url", taskModel.getImageUrl());

                // Upload infos are wrapped one by one because the Bundle needs a list of
                // Parcelable.
                ArrayList<Parcelable> uploadInfoList = new ArrayList<>();
                for (UploadInfoModel uploadInfoModel : taskModel.getUploadInfoModel()) {
                    uploadInfoList.add(Parcels.wrap(uploadInfoModel));
                }

                args.putParcelableArrayList("uploadInfoList", uploadInfoList);
                args.putParcelable("recentOrderModel", Parcels.wrap(taskModel.getRecentOrderModel()));
                args.putString("taskModelId", taskModel.getId());
                args.putString("taskGroupId", taskGroupModel.getId());

                dynamicTaskFormFragment.setArguments(args);
                // The tag lets onRestoreInstanceState find this fragment again with
                // findFragmentByTag.
                transaction.replace(R.id.content_root_fragment, dynamicTaskFormFragment, TAG_DYNAMIC_FRAGMENT);
                transaction.commit();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    private void showTaskFragmentLayout() {
        binding.contentRootFragment.setVisibility(View.VISIBLE);
        binding.startScreen.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_start) {
            showNextTask();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (dynamicTaskFormFragment != null) {
            Fragment.SavedState fragmentSavedState = getSupportFragmentManager()
                    .saveFragmentInstanceState(dynamicTaskFormFragment);
            outState.putParcelable(FRAGMENT_SAVED_STATE, fragmentSavedState);
            // Saves only the tasks still waiting, plus the specification needed to build their
            // fragments.
            outState.putParcelable(ARGUMENT_TASK_LIST, Parcels.wrap(taskList));
            outState.putParcelable(ARGUMENT_SPECIFICATION, Parcels.wrap(specificationModel));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the fragment manager has already brought back the tagged fragment, it is reused and
        // shown. Otherwise a fresh fragment is seeded with the saved state.
        if (savedInstanceState.containsKey(FRAGMENT_SAVED_STATE)) {
            Fragment.SavedState savedState = savedInstanceState.getParcelable(FRAGMENT_SAVED_STATE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_DYNAMIC_FRAGMENT);
            if (fragment instanceof DynamicTaskFormFragment) {
                dynamicTaskFormFragment = (DynamicTaskFormFragment) fragment;
                transaction.show(dynamicTaskFormFragment);
            } else {
                dynamicTaskFormFragment = new DynamicTaskFormFragment();
                dynamicTaskFormFragment.setInitialSavedState(savedState);
                transaction.replace(R.id.content_root_fragment, dynamicTaskFormFragment);
            }
            transaction.commit();
            showTaskFragmentLayout();
        }
        if (savedInstanceState.containsKey(ARGUMENT_TASK_LIST)) {
            List<TaskModel> restoredList = Parcels.unwrap(savedInstanceState.getParcelable(ARGUMENT_TASK_LIST));
            // The list is copied into a new LinkedList because the unwrapped list may be another
            // List type, and showNextTask needs a LinkedList.
            taskList = restoredList != null ? new LinkedList<>(restoredList) : null;
        }
        if (savedInstanceState.containsKey(ARGUMENT_SPECIFICATION)) {
            specificationModel = Parcels.unwrap(savedInstanceState.getParcelable(ARGUMENT_SPECIFICATION));
        }
    }


    /**
     * Sets the toolbar as the action bar with an up button. The default title display is turned
     * off, and the title is set on the toolbar itself.
     */
    protected void setUpToolbarAndTitleAndHome(String title, Integer menuResource) {
        setSupportActionBar(binding.toolbarActionbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.toolbarActionbar.setTitle(title);
        this.menuResource = menuResource;
    }

}
