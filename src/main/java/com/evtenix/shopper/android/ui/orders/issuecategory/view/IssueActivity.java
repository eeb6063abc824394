/*
 * Hosts the issue-reporting flow for one IssueModel taken from the launch intent's "issue" extra.
 * IssuePresenter picks the screen and calls back into showLoading or showTextContent, showForm,
 * showActionableTextFragment or showProducts. Each fragment screen replaces the contents of
 * content_root_issue_fragment. A fragment's response ends in showResponseFragment, which puts the
 * response screen on the back stack. Back and up presses are gated by the back flags of the form
 * and action fragments, and back is ignored once the response fragment exists. While the activity
 * is resumed, a bus listener turns chat message reminders into notifications.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.databinding.ActivityIssueBinding;
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder;
import com.evtenix.shopper.android.notification.entities.NotificationGroup;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.IssueContract;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.presenter.IssuePresenter;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.common.OnBackPressedListener;
import com.evtenix.shopper.android.utils.NotificationHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class IssueActivity extends BaseIssueActivity implements IssueContract.View {

    /**
     * Serves as both the intent extra key and the bundle key for child fragments;
     * ActionIssueFragment reads the same "issue" key.
     */
    public static final String EXTRA_ISSUE = "issue";
    private static final String TAG = "IssueActivity";
    private ActivityIssueBinding binding;
    /**
     * This anonymous subscriber is registered in onResume and unregistered in onPause, so
     * reminders are handled only while the activity is in the foreground.
     */
    protected Object busOrderEventListener;
    private IssueContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterFromLeftAnimation();

        binding = ActivityIssueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new IssuePresenter(this);
        // The listener is created here but not registered until onResume.
        initializeBusListener();

        Parcelable issueParcelable = getIntent().getParcelableExtra(EXTRA_ISSUE);
        // The extra must be present, because setUpToolbar reads the model's label.
        IssueModel issueModel = Parcels.unwrap(issueParcelable);
        setUpToolbar(issueModel);
        // The toolbar is set up before the presenter runs, so its title is in place when the first
        // screen appears.
        presenter.onCreateActivity(issueModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initializeBusListener() {
        // Otto finds the @Subscribe methods on the registered object, so this wrapper keeps the
        // subscriber method off the activity itself.
        busOrderEventListener = new Object() {
            @Subscribe
            public void onReceiveMessage(FriendlyMessageReminder message) {
                IssueActivity.this.receiveMessage(message);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusStation.getBus().register(busOrderEventListener);
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, mirroring the registration after super.onResume.
        BusStation.getBus().unregister(busOrderEventListener);
        super.onPause();
        // This runs on every pause, not only when the activity finishes.
        exitToRightAnimation();
    }

    public void receiveMessage(FriendlyMessageReminder item) {
        // The notification goes in the CHAT group and is built from the reminder's order UUID and
        // a fixed new-messages string.
        NotificationHelper.showNotification(IssueActivity.this, NotificationGroup.CHAT,
                getString(R.string.ORDER_UUID, item.getOrderUUID()),
                getString(R.string.NEW_MESSAGES));
    }

    private void setUpToolbar(IssueModel issueModel) {
        setSupportActionBar(binding.toolbarActionbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The action bar's own title is turned off because the title is set directly on the
            // toolbar below.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.toolbarActionbar.setTitle(issueModel.getLabel());
    }

    @Override
    public void showLoading() {

        // While loading, the content area shows the spinner, and the message and the fragment
        // container are hidden.
        binding.relativeLayoutContent.setVisibility(View.VISIBLE);
        binding.tvIssueMessage.setVisibility(View.GONE);
        binding.progressBarLoading.setVisibility(View.VISIBLE);
        binding.contentRootIssueFragment.setVisibility(View.GONE);
    }

    @Override
    public void showTextContent(String message) {
        // The spinner stays until hideLoadingOnText runs.
        binding.tvIssueMessage.setVisibility(View.VISIBLE);
        binding.tvIssueMessage.setText(message);
    }

    @Override
    public void hideLoadingOnText() {
        binding.relativeLayoutContent.setVisibility(View.VISIBLE);
        binding.progressBarLoading.setVisibility(View.GONE);
        binding.contentRootIssueFragment.setVisibility(View.GONE);
    }

    @Override
    public void showForm(IssueModel issueModel) {
        // The overloads chain down with null upload infos and null products.
        showForm(issueModel, null);
    }

    @Override
    public void showForm(IssueModel issueModel, List<UploadInfoModel> uploadInfoModels) {
        showForm(issueModel, uploadInfoModels, null);
    }

    @Override
    public void showForm(IssueModel issueModel, List<UploadInfoModel> uploadInfoModels, ArrayList<Parcelable> products) {
        Log.d(TAG, "showForm() called with: issueModel = [" + issueModel + "], uploadInfoModels = [" + uploadInfoModels + "]");
        // The fragment container is made visible and the loading area hidden before the
        // transaction is built.
        showIssueFragmentLayout();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DynamicIssueFormFragment fragment = new DynamicIssueFormFragment();
        Bundle bundle = new Bundle();
        // The field specification is the definition body, and the type is stored as its enum name
        // for the form to read back.
        bundle.putParcelable("specification", Parcels.wrap(issueModel.getDefinition().getBody()));
        bundle.putString("instructions", issueModel.getDescription());
        bundle.putString(FormIssueConstants.ARGUMENT_ISSUE_TYPE, issueModel.getType().name());
        // All three types set the URL, and only PRODUCT adds the products list, which is null when
        // reached through the shorter overloads.
        switch (issueModel.getType()) {

            case ORDER: {
                bundle.putString(FormIssueConstants.ARGUMENT_ISSUE_URL, issueModel.getUrl());
                break;
            }
            case PRODUCT: {
                bundle.putString(FormIssueConstants.ARGUMENT_ISSUE_URL, issueModel.getUrl());
                bundle.putParcelableArrayList(FormIssueConstants.ARGUMENT_PRODUCTS, products);
                break;
            }
            case SHOPPER: {
                bundle.putString(FormIssueConstants.ARGUMENT_ISSUE_URL, issueModel.getUrl());
                break;
            }
        }
        // Each upload info is wrapped separately with Parceler so that the list holds Parcelables.
        if (uploadInfoModels != null) {
            ArrayList<Parcelable> uploadInfoList = new ArrayList<>();
            for (UploadInfoModel uploadInfoModel : uploadInfoModels) {
                uploadInfoList.add(Parcels.wrap(uploadInfoModel));
            }
            bundle.putParcelableArrayList("uploadInfoList", uploadInfoList);
        }
        // recent_order_uuid wins over selected_order_id; only one of them is forwarded, and under
        // a different key.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("recent_order_uuid")) {
                bundle.putString("order_uuid", getIntent().getExtras().getString("recent_order_uuid"));
            } else if (getIntent().getExtras().containsKey("selected_order_id")) {
                bundle.putString("order_id", getIntent().getExtras().getString("selected_order_id"));
            }
        }
        fragment.setArguments(bundle);
        // When the activity is not alive, the fragment is built but never committed.
        if (isAlive()) {
            // The tag lets backIsNotAllowedInCurrentFragment find the form.
            fragmentTransaction.replace(R.id.content_root_issue_fragment, fragment, DynamicIssueFormFragment.TAG_DYNAMIC_FRAGMENT);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void showActionableTextFragment(IssueModel issueModel) {
        showIssueFragmentLayout();
        ActionIssueFragment fragment = new ActionIssueFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ISSUE, Parcels.wrap(issueModel));
        // addFragment replaces the container, and the tag lets the back checks find this fragment.
        addFragment(ActionIssueFragment.TAG_ACTION_ISSUE_FRAGMENT, fragment, bundle);

    }

    @Override
    public void showProducts(IssueModel issueModel) {
        // Unlike the other screens, this does not call showIssueFragmentLayout, so the container's
        // visibility stays as it was.
        ProductIssueFragment fragment = new ProductIssueFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ISSUE, Parcels.wrap(issueModel));
        // Uses the same order id forwarding as showForm: the recent UUID first, then the selected
        // id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("recent_order_uuid")){
                bundle.putString("order_uuid", getIntent().getExtras().getString("recent_order_uuid"));
            } else if (getIntent().getExtras().containsKey("selected_order_id")) {
                bundle.putString("order_id", getIntent().getExtras().getString("selected_order_id"));
            }
        }
        addFragment("product_issue_fragment", fragment, bundle);
    }

    private void addFragment(String tag, Fragment fragment, Bundle bundle) {
        // This commits with no isAlive check and no back stack entry, unlike showForm and
        // showResponseFragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.content_root_issue_fragment, fragment, tag);
        fragmentTransaction.commit();
    }

    @Override
    public void showIssueFragmentLayout() {
        // The fragment container and the loading or text area are never shown together.
        binding.contentRootIssueFragment.setVisibility(View.VISIBLE);
        binding.relativeLayoutContent.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // When a fragment blocks back, up is consumed with no action; otherwise finish
                // closes the whole activity instead of popping the back stack.
                if (backIsNotAllowedInCurrentFragment()) {
                    return true;
                } else {
                    finish();
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void showResponseFragment(IssueMessageModel issueMessageModel) {
        IssueResponseFragment fragment = new IssueResponseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("message_model", Parcels.wrap(issueMessageModel));
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // onBackPressed looks for this tag to ignore back on the response screen.
        transaction.replace(R.id.content_root_issue_fragment, fragment, "issue_response_fragment");
        transaction.setCustomAnimations(R.anim.activity_open_translate_from_left, R.anim.activity_close_translate_to_left,
                R.anim.activity_open_translate_from_right, R.anim.activity_close_translate_to_right);
        // The transaction goes on the back stack, but onBackPressed returns early while this
        // fragment exists, so the back key never pops it.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss does not throw when it runs after state is saved, which a plain
        // commit would do.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("issue_response_fragment");
        if (fragment instanceof IssueResponseFragment){ //if we are in the response step ignore onBackPress
            return;
        } else if (backIsNotAllowedInCurrentFragment()) { //a fragment currently blocks back press
            return;
        }
        super.onBackPressed(); //otherwise default handling
    }

    private boolean backIsNotAllowedInCurrentFragment() {
        // The form fragment is checked first, then the action fragment; either one blocking is
        // enough, and the product fragment is never checked.
        Fragment dynamicFragment = getSupportFragmentManager().findFragmentByTag(DynamicIssueFormFragment.TAG_DYNAMIC_FRAGMENT);
        if (dynamicFragment != null && !backIsAllowedInFragment(dynamicFragment)) {
            return true;//back is not allowed
        }
        Fragment actionFragment = getSupportFragmentManager().findFragmentByTag(ActionIssueFragment.TAG_ACTION_ISSUE_FRAGMENT);
        if (actionFragment != null && !backIsAllowedInFragment(actionFragment)) {
            return true;//back is not allowed
        }
        return false;
    }

    private boolean backIsAllowedInFragment(Fragment fragment) {
        // A fragment under one of these tags that lacks the listener counts as blocking back.
        if (fragment instanceof OnBackPressedListener) {
            return ((OnBackPressedListener) fragment).isBackIsAllowed();
        }
        return false;
    }

    public void finishAllActivities() {
        // The caller receives result code 999 through its activity result before this activity
        // closes.
        setResult(999);
        finish();
    }

    public void setupResponseToolbar() {
        binding.toolbarActionbar.setTitle(getString(R.string.DONE));
        // Removing the navigation icon and its listener leaves no up control on the response
        // screen.
        binding.toolbarActionbar.setNavigationIcon(null);
        binding.toolbarActionbar.setNavigationOnClickListener(null);
    }

    public void showProductIssueForm(ArrayList<Parcelable> data, IssueModel issueModel) {
        // The selected product data goes to the presenter together with the issue, so it can load
        // the form content.
        presenter.loadFormContent(issueModel, data);
    }
}
