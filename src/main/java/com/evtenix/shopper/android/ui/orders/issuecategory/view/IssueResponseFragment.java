/*
 * Shows the outcome of a reported issue: a title, a message, an optional image and an action
 * button that asks the hosting IssueActivity to finish all its activities. The IssueMessageModel
 * comes from the fragment arguments on first creation, or from saved state on recreation, and
 * onSaveInstanceState writes it back under the same key. Both onCreateView and the button cast
 * getActivity() to IssueActivity, so the fragment must be hosted there. A bus listener created in
 * onViewCreated is registered in onResume and unregistered in onPause, and it turns chat reminders
 * into notifications.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.databinding.FragmentIssueResponseBinding;
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.notification.entities.NotificationGroup;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.utils.NotificationHelper;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

public class IssueResponseFragment extends Fragment {

    public static final String ARGUMENT_MESSAGE_MODEL = "message_model";
    private FragmentIssueResponseBinding binding;
    private IssueMessageModel issueResponseModel;
    protected Object busOrderEventListener;

    public static final String TAG_ISSUE_RESPONSE_FRAGMENT = "issue_response_fragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked first because onSaveInstanceState stores the model under the same
        // key as the arguments, so one loader serves both cases.
        if (savedInstanceState != null) {
            loadFragmentArguments(savedInstanceState);
        } else {
            loadFragmentArguments(getArguments());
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
        NotificationHelper.showNotification(getActivity(),
                NotificationGroup.CHAT,
                getString(R.string.ORDER_UUID, event.getOrderUUID()),
                this.getString(R.string.NEW_MESSAGES));
    }

    private void loadFragmentArguments(Bundle bundle) {
        // Expects a Parcels-wrapped IssueMessageModel under ARGUMENT_MESSAGE_MODEL; onViewCreated
        // reads the model without a null check.
        this.issueResponseModel = Parcels.unwrap(bundle.getParcelable(ARGUMENT_MESSAGE_MODEL));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Re-wraps the model so that onCreate can restore it through the same loader after the
        // fragment is recreated.
        outState.putParcelable(ARGUMENT_MESSAGE_MODEL, Parcels.wrap(issueResponseModel));
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle instanceSate) {
        // Inflated without a parent; the fragment manager attaches the returned root view.
        binding = FragmentIssueResponseBinding.inflate(inflater);

        ((IssueActivity) getActivity()).setupResponseToolbar();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.textViewIssueResponseTitle.setText(issueResponseModel.getTitle());
        binding.buttonIssueResponseAction.setText(issueResponseModel.getButtonTitle());
        binding.buttonIssueResponseAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((IssueActivity) getActivity()).finishAllActivities();
            }
        });
        binding.textViewIssueResponseMessage.setText(issueResponseModel.getMessage());
        // A null or empty image path hides the image view. Otherwise the image is loaded at
        // 256x256, center-cropped, with placeholder and error drawables.
        if (TextUtils.isEmpty(issueResponseModel.getImagePath())) {
            binding.imageViewIssueResponseImage.setVisibility(View.GONE);
        } else {
            ImageLoader.with(getActivity())
                    .load(issueResponseModel.getImagePath())
                    .resize(256, 256)
                    .centerCrop()
                    .error(R.drawable.image_broken_placeholder)
                    .placeholder(R.drawable.image_placeholder)
                    .into(binding.imageViewIssueResponseImage);
        }

        // Created after the views are set up and before onResume registers it, since onViewCreated
        // runs before onResume.
        initializeBusListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        BusStation.getBus().register(busOrderEventListener);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause mirrors the registration done after super.onResume.
        BusStation.getBus().unregister(busOrderEventListener);
        super.onPause();
    }
}
