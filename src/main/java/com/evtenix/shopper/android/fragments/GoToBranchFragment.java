/*
 * Guides the shopper to the store branch for an order and confirms their arrival there. onAttach
 * creates the presenter, and each onResume asks it for the order summary. The answer comes back in
 * updateInfo, which fills in the branch image, name and address and stores the branch coordinates
 * used by the map, Maps and Waze. Pressing the ready button gets a current location and passes it
 * to the presenter. On success the presenter calls closeView, which sets the pool status and
 * finishes the activity. poolKey and orderId come from the fragment arguments and can be
 * overridden by saved state.
 */
package com.evtenix.shopper.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.FragmentPoolGoToBranchBinding;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.gps.CurrentLocationListener;
import com.evtenix.shopper.android.gps.LocationReporter;
import com.evtenix.shopper.android.gps.LocationService;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.AsyncTaskManager;
import com.evtenix.shopper.android.injection.DomainModuleInjector;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.start.NoGpsActivity;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.ExpandableTextUtil;
import com.evtenix.shopper.android.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.snackbar.Snackbar;

public class GoToBranchFragment extends BasePoolMapFragment implements OnMapReadyCallback,
        View.OnClickListener, GoToBranchContract.View, LoadableUI {
    private static final String POOL_KEY = "pool_delivery_key";
    private static final String ORDER_ID = "order_id";
    private FragmentPoolGoToBranchBinding binding;

    /**
     * Despite the name, these hold the store branch coordinates set in updateInfo. They stay -1
     * until the summary arrives, and the Waze action checks for that value.
     */
    private double otherShopperLatitude = -1;
    private double otherShopperLongitude = -1;
    private boolean isFragmentVisible = true;

    private GoToBranchContract.Presenter presenter;
    private String poolKey;
    private String orderId;
    private GoogleMap googleMap;

    @Override
    public String getOrderId() {
        return orderId;
    }

    public static GoToBranchFragment newInstance(Context context, String orderId, String poolDeliveryKey) {
        Bundle bundle = new Bundle();
        bundle.putString(POOL_KEY, poolDeliveryKey);
        bundle.putString(ORDER_ID, orderId);

        GoToBranchFragment fragment = new GoToBranchFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments exist, as newInstance always sets them; a fragment created any other
        // way would throw here.
        poolKey = getArguments().getString(POOL_KEY);
        orderId = getArguments().getString(ORDER_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Values saved in onSaveInstanceState take precedence over the arguments read in onCreate,
        // and each key is applied only when present.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(POOL_KEY)) {
                poolKey = savedInstanceState.getString(POOL_KEY);
            }
            if (savedInstanceState.containsKey(ORDER_ID)) {
                orderId = savedInstanceState.getString(ORDER_ID);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(POOL_KEY, poolKey);
        outState.putString(ORDER_ID, orderId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DomainModuleInjector domainModuleInjector = Injection.getDomainModuleInjector();
        // The presenter is built in onAttach, which runs before onResume uses it; its constructor
        // attaches this fragment as the view.
        presenter = new GoToBranchPresenter(this, new AsyncTaskManager(context),
                domainModuleInjector.providesGetOrderUUIDUseCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPoolGoToBranchBinding.inflate(inflater);
        // The map is created before hideUI, so the screen starts with only the progress bar
        // visible until updateInfo calls showUI.
        safeOnCreateForMap(binding.mapPoolGoToBranch, savedInstanceState);
        hideUI();

        binding.bottomSheetLayout.setFab(binding.fab);

        // Both navigation choices are handled in onClick below.
        binding.useWazeLayout.setOnClickListener(this);
        binding.useMapsLayout.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The FAB and the footer only expand the sheet; the ready button starts
        // the arrival check and stops Waze navigation.
        configureReadyButton(clickedView -> {
        switch (clickedView.getId()) {
            case R.id.fab:
            case R.id.footerLayout:
                binding.bottomSheetLayout.expandFab();
                break;
            case R.id.ready_button:
                checkLastGpsPosition();
                stopWazeNavigation();
                break;
            default:
                break;
        }}, getString(R.string.GO_TO_BRANCH_MESSAGE),
                getString(R.string.TOUCH_TO_GO_TO_BRANCH),
                getString(R.string.GO_TO_BRANCH_MESSAGE),
                R.drawable.ic_local_shipping_white_48dp);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.mapPoolGoToBranch != null) binding.mapPoolGoToBranch.onResume();
        isFragmentVisible = true;

        // String.valueOf turns a null orderId into the text "null" instead of passing null on.
        presenter.getOrderSummary(String.valueOf(orderId));

        // The map is requested again on every resume, and only when the Play Services check
        // passes.
        if (Utils.checkPlayServices(getActivity())) {
            binding.mapPoolGoToBranch.getMapAsync(this);
        }
    }

    @Override
    public void onPause() {
        if (binding.mapPoolGoToBranch != null) binding.mapPoolGoToBranch.onPause();
        // updateMap reads this flag, so the destination is not drawn while paused.
        isFragmentVisible = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (binding.mapPoolGoToBranch != null) {
            binding.mapPoolGoToBranch.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void hideUI() {
        binding.progressBar.setVisibility(android.view.View.VISIBLE);
        binding.group.setVisibility(android.view.View.INVISIBLE);
        binding.frameMapContainer.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showUI() {
        binding.progressBar.setVisibility(android.view.View.GONE);
        binding.group.setVisibility(android.view.View.VISIBLE);
        binding.frameMapContainer.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void closeView() {
        // Called by the presenter after a successful handoff. It requests the
        // DELIVERY_WAITING_HANDOFF status for the pool and finishes the activity without waiting
        // for that request's result.
        if (isFragmentAlive()) {
            presenter.changeOrdersStatus(poolKey, OrderStatuses.DELIVERY_WAITING_HANDOFF);
            getActivity().finish();
        }
    }

    @Override
    public void onNoConnectionError() {
        DialogUtils.showNoConnectionDialog(requireContext());
    }

    @Override
    public void showError(UserError userError) {
        DialogUtils.showErrorDialog(requireContext(), userError.getMessage(), null);
    }

    @Override
    protected void updateMap(Location lastLocation) {
        // Draws the branch as the destination only while resumed and after the map is ready.
        if (isFragmentVisible) {
            if (googleMap != null) {
                addDestinationOnMap(googleMap, otherShopperLatitude, otherShopperLongitude);
            }
        }
    }

    /**
     * The same listener is set on the FAB, the footer and the ready button, and it tells them
     * apart by view id. The title and subtitle are written to both the collapsed footer and the
     * expanded sheet.
     */
    public void configureReadyButton(android.view.View.OnClickListener onClickListener,
                                     String title, String subtitle, String buttonText,
                                     int drawableRes) {
        binding.fab.setOnClickListener(onClickListener);
        binding.footerLayout.setOnClickListener(onClickListener);
        binding.readyButton.setOnClickListener(onClickListener);
        binding.footerTitle.setText(title);
        binding.bottomSheetTitle.setText(title);
        binding.footerSubtitle.setText(subtitle);
        binding.bottomSheetSubtitle.setText(subtitle);
        binding.readyButton.setText(buttonText);
        binding.fab.setImageResource(drawableRes);
    }

    private void checkLastGpsPosition() {
        // Shows the progress bar while the location is looked up. Each failure path below restores
        // the UI, while the success path leaves it hidden for the presenter.
        hideUI();
        LocationService locationService = LocationReporter.getInstance().getLocationService();
        if (locationService != null) {
            locationService.getCurrentLocation("Arriving destination " + orderId, new CurrentLocationListener() {
                @Override
                public void onLocationFound(Location location) {
                    // The location callbacks can arrive after the fragment is detached, so each
                    // one checks isFragmentAlive before touching the UI or the presenter.
                    if (isFragmentAlive()) {
                        presenter.onLocationFound(orderId, location);
                    }
                }

                @Override
                public void onLocationFakeFound() {
                    if (isFragmentAlive()) {
                        showUI();
                        // A location reported as fake is not sent to the presenter; the shopper is
                        // asked to disable mock locations instead.
                        showDisableMockLocationDialog();
                    }
                }

                @Override
                public void onLocationFailed() {
                    if (isFragmentAlive()) {
                        showUI();
                        startActivity(new Intent(getActivity(), NoGpsActivity.class));
                    }
                }
            });
        } else {
            // Without a location service the shopper is sent straight to the no-GPS screen.
            showUI();
            startActivity(new Intent(getActivity(), NoGpsActivity.class));
        }
    }

    @Override
    public void updateInfo(OrderResponse orderSummary) {
        // Prefers getImage and falls back to getImageUrl. When both are empty the branch image is
        // left as it was.
        if (Utils.checkStringNotNullOrEmpty(orderSummary.getStoreBranch().getImage())) {
            ImageLoader.with(getActivity())
                    .load(orderSummary.getStoreBranch().getImage())
                    .into(binding.imageBranch);
        } else if (Utils.checkStringNotNullOrEmpty(orderSummary.getStoreBranch().getImageUrl())) {
            ImageLoader.with(getActivity())
                    .load(orderSummary.getStoreBranch().getImageUrl())
                    .into(binding.imageBranch);
        }

        // Builds the label as "store, branch"; for example "Market, Downtown".
        binding.textBranchName.setText(String.format("%s, %s",
                orderSummary.getStoreBranch().getStoreName(),
                orderSummary.getStoreBranch().getBranchName()));

        // These must be set before updateDistanceAndMapView and before any later updateMap call,
        // which read them.
        otherShopperLatitude = orderSummary.getStoreBranch().getLatitude();
        otherShopperLongitude = orderSummary.getStoreBranch().getLongitude();

        updateDistanceAndMapView();
        // Collapses the branch address to two lines, with expand and collapse icons.
        new ExpandableTextUtil.Builder()
                .setExpandMoreDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_expand_more_24px))
                .setExpandLessDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_expand_less_24px))
                .setLines(2).build()
                .applyExpandTextTo(binding.textBranchAddress, orderSummary.getStoreBranch().getAddress());
        showUI();
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.use_maps_layout:
                // Maps opens with whatever coordinates are stored, including -1 before the summary
                // arrives.
                openMap(otherShopperLatitude, otherShopperLongitude, "");
                break;
            case R.id.use_waze_layout:
                // Waze starts only once both coordinates have been set and the fragment is added;
                // otherwise a short snackbar shows the no-position error.
                if (otherShopperLatitude != -1 && otherShopperLongitude != -1 && isAdded()) {
                    navigateWithWaze(otherShopperLatitude, otherShopperLongitude);
                } else {
                    Snackbar.make(binding.group, R.string.ERROR_NO_OTHER_POSITION,
                            Snackbar.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        try {
            // Without location permission this throws SecurityException; catching it keeps the
            // toolbar setting and the delayed update.
            this.googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        postDelayedUpdateDistanceAndMapView();
    }
}
