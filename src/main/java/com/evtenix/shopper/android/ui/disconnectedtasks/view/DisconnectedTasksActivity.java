/*
 * Screen listing task groups fetched by DisconnectedTasksPresenter, with pull-to-refresh. onResume
 * and each pull call executeLoadDisconnectedTaskGroups, which checks connectivity before asking
 * the presenter to load. The presenter then calls displayLoading, showTaskGroups or showEmptyList,
 * and hideLoading. hideLoading stops the refresh spinner and turns pull-to-refresh back on after
 * one second, which blocks a new pull while a load is running.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.OrdersRecyclerAdapter;
import com.evtenix.shopper.android.databinding.ActivityDisconnectedTasksBinding;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.ui.BaseShopperActivity;
import com.evtenix.shopper.android.ui.disconnectedtasks.DisconnectedTasksContract;
import com.evtenix.shopper.android.ui.disconnectedtasks.presenter.DisconnectedTasksPresenter;
import com.evtenix.shopper.android.ui.orders.home.actions.OpenTaskGroupAction;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.utils.Utils;

import java.util.List;

public class DisconnectedTasksActivity extends BaseShopperActivity implements DisconnectedTasksContract.View,
        LoadableUI, SwipeRefreshLayout.OnRefreshListener {

    private ActivityDisconnectedTasksBinding binding;

    /**
     * Created in onCreate with this activity as its view, so it is attached before any load
     * starts.
     */
    DisconnectedTasksContract.Presenter presenter;
    OrdersRecyclerAdapter ordersRecyclerAdapter;

    /**
     * Last list passed to showTaskGroups.
     */
    private List<TaskGroupResponse> taskGroupResponseConsolidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDisconnectedTasksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpToolbarAndTitleAndHome(getString(R.string.TASKS_SECTION_TITLE));

        ordersRecyclerAdapter = new OrdersRecyclerAdapter(this);
        ordersRecyclerAdapter.setOnTaskGroupClicked(new OpenTaskGroupAction());
        // No order click handler is set, so only task group taps have an action.
        ordersRecyclerAdapter.setOnOrderClicked(null);
        binding.recyclerViewTasks.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewTasks.setHasFixedSize(false);
        binding.recyclerViewTasks.setAdapter(ordersRecyclerAdapter);

        presenter = new DisconnectedTasksPresenter(this);

        binding.pullToRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, not only on first creation.
        executeLoadDisconnectedTaskGroups();
    }

    private void executeLoadDisconnectedTaskGroups() {
        if (Utils.hasActiveInternetConnection(this)) {
            presenter.loadDisconnectedTaskGroups();
        } else {
            Toast.makeText(this, getString(R.string.NO_INTERNET), Toast.LENGTH_SHORT).show();
            // Without internet the presenter is never called, so hideLoading never runs; the
            // active refresh spinner has to be stopped here.
            if (binding.pullToRefreshLayout.isRefreshing()) {
                refreshTaskGroupList();
            }
        }
    }

    @Override
    public void hideUI() {
        // Shows the progress bar and hides both the list and the empty message while data loads.
        binding.progressBarContainer.progressBar.setVisibility(android.view.View.VISIBLE);
        binding.textViewEmptyList.setVisibility(android.view.View.GONE);
        binding.recyclerViewTasks.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showUI() {
        binding.progressBarContainer.progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void displayLoading() {
        hideUI();
    }

    @Override
    public void showTaskGroups(List<TaskGroupResponse> taskGroupResponseConsolidation) {
        // The adapter is cleared and refilled, so repeated loads replace the rows instead of
        // adding to them; null entries are skipped.
        this.taskGroupResponseConsolidation = taskGroupResponseConsolidation;
        ordersRecyclerAdapter.clear();
        for (TaskGroupResponse taskGroup : taskGroupResponseConsolidation) {
            if (taskGroup != null) {
                ordersRecyclerAdapter.addTask(taskGroup);
            }
        }
        ordersRecyclerAdapter.notifyDataSetChanged();
        binding.recyclerViewTasks.setVisibility(android.view.View.VISIBLE);
        binding.textViewEmptyList.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showEmptyList() {
        // Clearing the adapter keeps old rows from reappearing the next time the list is made
        // visible.
        ordersRecyclerAdapter.clear();
        binding.recyclerViewTasks.setVisibility(android.view.View.GONE);
        binding.textViewEmptyList.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        showUI();
        // Resets pull-to-refresh even when the load was not started by a pull.
        refreshTaskGroupList();
    }

    @Override
    public void onRefresh() {
        // Disabled during the load so a second pull cannot start another request;
        // refreshTaskGroupList enables it again.
        binding.pullToRefreshLayout.setEnabled(false);
        executeLoadDisconnectedTaskGroups();
    }

    private void refreshTaskGroupList() {
        binding.pullToRefreshLayout.setEnabled(false);
        binding.pullToRefreshLayout.setRefreshing(false);
        // Re-enabled after 1000 ms through the layout's message queue; until then a new pull is
        // ignored.
        binding.pullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.pullToRefreshLayout.setEnabled(true);
            }
        }, 1000);
    }
}
