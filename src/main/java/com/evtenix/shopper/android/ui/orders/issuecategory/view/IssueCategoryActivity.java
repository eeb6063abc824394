/*
 * Shows a help screen of issue categories and issues for an order, choosing what to load from the
 * extras of the intent that started it. onCreate creates the presenter and an adapter whose click
 * callbacks start either another instance of this activity for a category or IssueActivity for an
 * issue. Both children are started for a result with ISSUE_REQUEST_CODE and carry forward the
 * order UUID and selected order id extras. The presenter calls back showLoading, showCategoryList,
 * onFinishLoadInformation or showEmptyIssuesMessage to switch between the list, progress and
 * placeholder views. A child result of 999 is passed up the chain, closing every stacked instance,
 * and while resumed a bus listener turns chat reminders into notifications.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.databinding.ActivityIssueCategoryBinding;
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder;
import com.evtenix.shopper.android.notification.entities.NotificationGroup;
import com.evtenix.shopper.android.ui.orders.issuecategory.adapter.IssueCategoryAdapter;
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.IssueCategoryContract;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;
import com.evtenix.shopper.android.utils.NotificationHelper;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.parceler.Parcels;

public class IssueCategoryActivity extends BaseIssueActivity implements IssueCategoryContract.View {

    private static final String TAG = "IssueCategoryActivity";

    /**
     * Used for both child launches, so onActivityResult can treat category and issue children the
     * same way when result 999 comes back.
     */
    public static final int ISSUE_REQUEST_CODE = 565;

    /**
     * The value under this key is a Parcels-wrapped CategoryModel, not a bare id; it is unwrapped
     * before use and its getCategoryId() is read from it.
     */
    public static final String EXTRA_ISSUE_CATEGORY_ID = "issue_category_id";
    public static final String EXTRA_RECENT_ORDER_UUID = "recent_order_uuid";
    public static final String EXTRA_SELECTED_ORDER_ID = "selected_order_id";

    private ActivityIssueCategoryBinding binding;
    private IssueCategoryAdapter categoryAdapter;
    private IssueCategoryContract.Presenter presenter;
    /**
     * Anonymous subscriber created in onCreate, registered in onResume and unregistered in
     * onPause, so events reach it only while the screen is in the foreground.
     */
    protected Object busOrderEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterFromLeftAnimation();

        binding = ActivityIssueCategoryBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // The presenter must exist before the load methods below run, because they call it
        // directly.
        presenter = IssueCategoryContract.Presenter.Factory.create(this);

        categoryAdapter = new IssueCategoryAdapter(this, new OnClickCategoryListener() {
            @Override
            public void onCategoryClick(CategoryModel category) {
                onClickCategory(category);
            }
        }, new OnClickIssueListener() {
            @Override
            public void onIssueClick(IssueModel issueModel) {
                onClickIssue(issueModel);
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        binding.recyclerViewIssueCategory.addItemDecoration(itemDecoration);
        binding.recyclerViewIssueCategory.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewIssueCategory.setAdapter(categoryAdapter);

        // The placeholder is set up once for the empty case; it becomes visible only when
        // showEmptyIssuesMessage runs.
        binding.layoutPlaceholderIssues.buttonPlaceholder.setVisibility(View.GONE);
        binding.layoutPlaceholderIssues.textTitlePlaceholder.setVisibility(View.VISIBLE);
        binding.layoutPlaceholderIssues.textTitlePlaceholder.setText(R.string.ISSUES_EMPTY_LABEL);
        binding.layoutPlaceholderIssues.textParagraphPlaceholder.setVisibility(View.INVISIBLE);

        // The order UUID takes precedence: with a UUID the category is optional, with only a
        // category that category is loaded, and with neither the issues stored on the device are
        // used.
        if (getIntent().hasExtra(EXTRA_RECENT_ORDER_UUID)) {
            loadIssuesWithOrderUuidAndIssueId();
        } else if (getIntent().hasExtra(EXTRA_ISSUE_CATEGORY_ID)) {
            loadIssuesWithOnlyTheIssueId();
        } else {
            loadDefaultIssuesStoredInDevice();
        }

        // Created here so the object exists before onResume registers it with the bus.
        initializeBusListener();
    }

    /**
     * The IssueModel is sent under the key "issue", which ProductIssueFragment also reads.
     */
    private void onClickIssue(IssueModel issueModel) {
        Intent intent = new Intent(this, IssueActivity.class);
        intent.putExtra("issue", Parcels.wrap(issueModel));
        addRecentOrderUuIdIfExists(intent);
        addSelectedOrderIdIfExists(intent);
        startActivityForResult(intent, ISSUE_REQUEST_CODE);
    }

    /**
     * Drilling into a category opens a fresh instance of this activity, so subcategory levels
     * stack and each level waits for its child's result.
     */
    private void onClickCategory(CategoryModel category) {
        Intent intent = new Intent(this, IssueCategoryActivity.class);
        intent.putExtra(EXTRA_ISSUE_CATEGORY_ID, Parcels.wrap(category));
        addRecentOrderUuIdIfExists(intent);
        addSelectedOrderIdIfExists(intent);
        startActivityForResult(intent, ISSUE_REQUEST_CODE);
    }

    /**
     * Example: with a UUID and a category, the presenter receives the UUID and
     * category.getCategoryId(), and the toolbar shows the category label. With a UUID alone, only
     * the UUID is passed and the toolbar shows the generic help title.
     */
    private void loadIssuesWithOrderUuidAndIssueId() {
        if (getIntent().hasExtra(EXTRA_ISSUE_CATEGORY_ID)) {
            CategoryModel category = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ISSUE_CATEGORY_ID));
            presenter.onLoadInformation(getIntent().getStringExtra(EXTRA_RECENT_ORDER_UUID), category.getCategoryId());
            setUpToolbar(category.getLabel());
        } else {
            presenter.onLoadInformation(getIntent().getStringExtra(EXTRA_RECENT_ORDER_UUID));
            setUpToolbar(getString(R.string.HELP_SECTION_TITLE));
        }
    }

    /**
     * Runs only when the category extra is present, but the unwrapped category is used without a
     * null check.
     */
    private void loadIssuesWithOnlyTheIssueId() {
        CategoryModel category = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ISSUE_CATEGORY_ID));
        presenter.onLoadInformation(category);
        setUpToolbar(category.getLabel());
    }

    private void loadDefaultIssuesStoredInDevice() {
        presenter.onLoadInformation();
        setUpToolbar(getString(R.string.HELP_SECTION_TITLE));
    }

    /**
     * Copies the order UUID from this screen's intent into the outgoing one, or removes that key
     * from the target when it is absent. For the freshly built intents used here, the removal has
     * nothing to remove.
     */
    public void addRecentOrderUuIdIfExists(Intent intent) {
        if (getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(EXTRA_RECENT_ORDER_UUID)) {
            intent.putExtra(EXTRA_RECENT_ORDER_UUID,
                    getIntent().getExtras().getString(EXTRA_RECENT_ORDER_UUID));
        } else {
            intent.removeExtra(EXTRA_RECENT_ORDER_UUID);
        }
    }

    /**
     * Works like addRecentOrderUuIdIfExists, but for the selected order id.
     */
    public void addSelectedOrderIdIfExists(Intent intent) {
        if (getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(EXTRA_SELECTED_ORDER_ID)) {
            intent.putExtra(EXTRA_SELECTED_ORDER_ID,
                    getIntent().getExtras().getString(EXTRA_SELECTED_ORDER_ID));
        } else {
            intent.removeExtra(EXTRA_SELECTED_ORDER_ID);
        }
    }


    private void initializeBusListener() {
        busOrderEventListener = new Object() {

            @Subscribe
            public void onReceiveMessage(FriendlyMessageReminder event) {
                receiveMessage(event);
            }
        };
    }

    public void receiveMessage(FriendlyMessageReminder event) {
        // The notification title is the ORDER_UUID string formatted with the event's order UUID.
        NotificationHelper.showNotification(this, NotificationGroup.CHAT, getString(R.string.ORDER_UUID, event.getOrderUUID()), this.getString(R.string.NEW_MESSAGES));
    }

    /**
     * Enables the Up arrow; pressing it is handled in onOptionsItemSelected.
     */
    private void setUpToolbar(String title) {
        setSupportActionBar(binding.toolbarActionbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.toolbarActionbar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes only this level, without setting 999, so the parent screen stays open.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // Hides both the list and the empty placeholder so that only the progress bar shows.
        binding.containerIssueCategoryList.setVisibility(View.GONE);
        binding.containerProgressBar.setVisibility(View.VISIBLE);
        binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
        binding.layoutPlaceholderIssues.layoutPlaceholderInstructionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCategoryList(List<CategoryElementModel> categoryElements) {
        Log.d(TAG, "showCategoryList() called with: categoryElements = [" + categoryElements + "]");
        // The adapter is given the new list and then told to redraw everything, because
        // setObjectList alone is followed by a full notifyDataSetChanged here.
        this.categoryAdapter.setObjectList(categoryElements);
        this.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishLoadInformation() {
        this.binding.containerIssueCategoryList.setVisibility(View.VISIBLE);
        this.binding.containerProgressBar.setVisibility(View.GONE);
        this.binding.layoutPlaceholderIssues.layoutPlaceholderInstructionsContainer.setVisibility(View.GONE);
        this.binding.containerProgressBar.setVisibility(View.GONE);
        this.binding.progressBarContainer.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusStation.getBus().register(busOrderEventListener);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause so the listener cannot fire once the screen starts to
        // leave the foreground.
        BusStation.getBus().unregister(busOrderEventListener);
        super.onPause();
        exitToRightAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: issue screen sets 999 → this level sets 999 and finishes → its parent gets 999
        // with the same request code and finishes too, until the first non-chained caller.
        if (requestCode == ISSUE_REQUEST_CODE && resultCode == 999) {
            setResult(999);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showEmptyIssuesMessage() {
        // The container stays visible but the RecyclerView is hidden, so only the placeholder
        // inside it shows.
        binding.containerIssueCategoryList.setVisibility(View.VISIBLE);
        binding.recyclerViewIssueCategory.setVisibility(View.GONE);
        binding.layoutPlaceholderIssues.layoutPlaceholderInstructionsContainer.setVisibility(View.VISIBLE);
        this.binding.containerProgressBar.setVisibility(View.GONE);
        this.binding.progressBarContainer.progressBar.setVisibility(View.GONE);
    }

    /**
     * Callbacks that the adapter uses to report taps back to this activity; the adapter is given
     * one implementation of each in onCreate.
     */
    public interface OnClickCategoryListener {
        void onCategoryClick(CategoryModel categoryModel);
    }

    public interface OnClickIssueListener {
        void onIssueClick(IssueModel issueModel);
    }
}
