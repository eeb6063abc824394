/*
 * Shows the ready-to-go screen for an order and acts as the View of DeliveryReadyToGoContract.
 * onCreate reads the order id and builds a DeliveryReadyToGoPresenter, and onViewCreated sets
 * texts, wires clicks, creates the map view and calls presenter.loadInfo. The contract callbacks
 * move the screen between its loaded, error and progress states and store the uuid. displayInfo
 * keeps the coordinate and requests the map only when an address and a coordinate exist;
 * onMapReady then places a marker on a fixed-zoom, non-interactive map. Tapping ready runs the
 * location permission check: denial shows the UI again, and a grant passes the stored uuid to the
 * host activity.
 */
package com.evtenix.shopper.android.fragments;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger;
import com.evtenix.shopper.android.databinding.FragmentReadyToGoBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter;
import com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.DeliveryReadyToGoContract;
import com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.model.Coordinate;
import com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.model.DeliveryReadyToGoModel;
import com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.presenter.DeliveryReadyToGoPresenter;
import com.evtenix.shopper.android.ui.views.HasNotReadInstructionErrorView;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.ui.views.PresentErrorView;
import com.evtenix.shopper.android.utils.PermissionManager;
import com.evtenix.shopper.commons.LimitInfoLevel;
import com.evtenix.shopper.commons.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class DeliveryReadyToGoFragment extends Fragment implements View.OnClickListener, DeliveryReadyToGoContract.View, LoadableUI, PresentErrorView, HasNotReadInstructionErrorView, OnMapReadyCallback {

    /**
     * Same value as in DeliveryOnDestinationFragment; it identifies the location permission
     * request.
     */
    private static final int REQUEST_CODE = 455;
    /**
     * Filled from the arguments in onCreate and reused on every loadInfo call, including retries.
     */
    String orderId;
    private FragmentReadyToGoBinding binding;
    /**
     * The host activity, cast in onAttach; it receives onDeliveryClicked when permission is
     * granted.
     */
    private DeliveryReadyToGoInterface responseCallback;
    private DeliveryReadyToGoContract.Presenter presenter;
    private CustomCrashlyticsLogger customLogger;
    /**
     * Stays null until setUUID runs, so a grant before then passes null to onDeliveryClicked.
     */
    private String uuid = null;

    /**
     * One key shared by newInstance for writing and onCreate for reading.
     */
    static final String ORDER_ID = "order_id";
    /**
     * Used as both the minimum and the maximum zoom, which locks the map at zoom 13.
     */
    static final float MAP_ZOOM = 13F;

    /**
     * Null until displayInfo receives a formatted address; onMapReady reads it when placing the
     * marker.
     */
    private Coordinate coordinate;

    public static DeliveryReadyToGoFragment newInstance(String orderId) {
        Bundle args = new Bundle();

        args.putString(ORDER_ID, orderId);

        DeliveryReadyToGoFragment fragment = new DeliveryReadyToGoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The activity is cast, not the context argument. A host that lacks the interface
            // fails here with a ClassCastException naming the context.
            responseCallback = (DeliveryReadyToGoInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DeliveryReadyToGoInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customLogger = new CustomCrashlyticsLogger();
        // getArguments is dereferenced without a check, so the fragment must be built through
        // newInstance or otherwise given arguments.
        orderId = getArguments().getString(ORDER_ID);
        // The presenter receives this fragment as its view.
        presenter = new DeliveryReadyToGoPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentReadyToGoBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One string titles the footer, the bottom sheet and the ready button.
        binding.footerTitle.setText(getString(R.string.START_RIDE_OPTION_TITLE));
        binding.bottomSheetTitle.setText(getString(R.string.START_RIDE_OPTION_TITLE));
        binding.footerSubtitle.setText(R.string.TOUCH_TO_START_RIDE);
        binding.bottomSheetSubtitle.setText(R.string.TOUCH_TO_START_RIDE);
        binding.readyButton.setText(getString(R.string.START_RIDE_OPTION_TITLE));

        // The sheet is linked to the FAB so that expandFab and contractFab act on it.
        binding.bottomSheetLayout.setFab(binding.fab);

        // These three clicks and the retry button all go to onClick, which tells them apart by
        // view id.
        binding.fab.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.readyButton.setOnClickListener(this);

        binding.layoutPlaceholderError.buttonPlaceholder.setOnClickListener(this);

        setupRetryPlaceholder();
        // The MapView gets onCreate before loadInfo, so a getMapAsync call from displayInfo finds
        // it created.
        safeOnCreateForMap(binding.map, savedInstanceState);

        // The load runs every time the view is created, not only the first time.
        presenter.loadInfo(orderId);
    }

    /**
     * The first lambda is the denied path, which brings the content back; the second is the
     * granted path, which hands the stored uuid to the host.
     */
    private void checkPermission() {
        PermissionManager.INSTANCE.validateFragmentPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                REQUEST_CODE,
                getString(R.string.DISCLOSURE_LOCATION_PERMISSION_TITLE),
                getString(R.string.PERMISSION_REQUIRED_MESSAGE),
                getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS),
                () -> {
                    showUI();
                    return null;
                },
                () -> {
                    responseCallback.onDeliveryClicked(uuid);
                    return null;
                }

        );
    }

    private void setupRetryPlaceholder() {
        // The error placeholder is given network error texts once, when the view is created;
        // setErrorState only changes its visibility.
        binding.layoutPlaceholderError.textTitlePlaceholder.setText(getString(R.string.NETWORKING_ERROR_TITLE));
        binding.layoutPlaceholderError.textParagraphPlaceholder.setText(getString(R.string.NETWORKING_ERROR_MESSAGE));
    }

    @Override
    public void onClick(View v) {
        // The FAB and the footer share one case and both expand the sheet.
        switch (v.getId()) {
            case R.id.fab:
            case R.id.footer_layout:
                binding.bottomSheetLayout.expandFab();
                break;
            case R.id.ready_button:
                // Here the permission check starts before the sheet collapses, the reverse order
                // of DeliveryOnDestinationFragment.
                checkPermission();
                binding.bottomSheetLayout.contractFab();
                break;
            // Retrying hides the error layout and reloads the order info.
            case R.id.button_placeholder:
                binding.layoutPlaceholderError.layoutPlaceholderInstructionsContainer.setVisibility(View.GONE);
                presenter.loadInfo(orderId);
                break;
        }
    }

    @Override
    public void hideUI() {
        // INVISIBLE hides the content but keeps its layout space while the progress bar shows.
        binding.linearLayoutContainer.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUI() {
        binding.linearLayoutContainer.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(UserError error) {
        // Without an attached activity the error is dropped.
        if (getActivity() != null) {
            new GenericUserErrorPresenter().present(getActivity(), error);
        }
    }

    @Override
    public void showInstructionErrorDialog(UserError error) {
        // The progress bar is hidden before the dialog opens. The host is cast to
        // BaseActivityWithChatBadge, so any other host type would throw here.
        showUI();
        if (getActivity() != null)
            ((BaseActivityWithChatBadge) getActivity()).showInstructionErrorDialog(error);
    }

    @Override
    public void displayInfo(DeliveryReadyToGoModel model) {
        // The error placeholder is hidden because fresh data has arrived.
        binding.layoutPlaceholderError.layoutPlaceholderInstructionsContainer.setVisibility(View.GONE);
        // The avatar is resized to 256 by 256, twice the size used on the destination screen.
        ImageLoader.with(getActivity())
                .load(model.getCustomerImageUrl())
                .resize(256, 256)
                .centerCrop()
                .error(R.drawable.avatar)
                .placeholder(R.drawable.avatar)
                .into(binding.directionsHeader.clientAvatar);
        // The customer name is shown at the PARTIAL limit-info level.
        binding.directionsHeader.clientName.setText(Utils.solveCustomerNameBasedOnLimitInfoLevel(model.getCustomerName(), LimitInfoLevel.PARTIAL));
        // Without a formatted address the header is left unchanged, the coordinate keeps its old
        // value and no map is requested.
        if (model.getFormattedAddress() != null) {
            binding.directionsHeader.clientAddress.setText(model.getFormattedAddress());
            coordinate = model.getCoordinate();
            binding.includeAddressHeader.setVisibility(View.VISIBLE);
            // The map is requested only when a coordinate exists, so onMapReady usually finds one.
            if (coordinate != null) {
                binding.map.getMapAsync(this);
            }
        }
    }

    @Override
    public void setErrorState() {
        // The address header and the map are hidden and the retry placeholder is shown.
        binding.includeAddressHeader.setVisibility(View.GONE);
        binding.map.setVisibility(View.GONE);
        binding.layoutPlaceholderError.layoutPlaceholderInstructionsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDisplayInfoState() {
        // This is the reverse of setErrorState.
        binding.includeAddressHeader.setVisibility(View.VISIBLE);
        binding.map.setVisibility(View.VISIBLE);
        binding.layoutPlaceholderError.layoutPlaceholderInstructionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void setUUID(String uuid) {
        // Kept for the granted-permission path in checkPermission.
        this.uuid = uuid;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // All gestures are off, so the user cannot pan or zoom the map.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Equal minimum and maximum zoom keep the camera at MAP_ZOOM.
        googleMap.setMaxZoomPreference(MAP_ZOOM);
        googleMap.setMinZoomPreference(MAP_ZOOM);

        // No coordinate has been loaded yet
        if (coordinate == null) {
            return;
        }

        // The marker and the camera both use this one point, so the marker sits at the center of
        // the view.
        LatLng coordinateMap = new LatLng(coordinate.getLatitude(), coordinate.getLongitude());

        googleMap.addMarker(new MarkerOptions().position(coordinateMap));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinateMap));
    }

    /**
     * An exception from MapView.onCreate is logged through customLogger instead of crashing the
     * fragment.
     */
    private void safeOnCreateForMap(MapView map, Bundle savedInstanceState) {
        try {
            map.onCreate(savedInstanceState);
        } catch (Exception e) {
            customLogger.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the MapView, which needs them to render.
        if (binding.map != null) {
            binding.map.onResume();
        }
    }

    @Override
    public void onPause() {
        // Here super.onPause runs before the map is paused.
        super.onPause();
        if (binding.map != null) {
            binding.map.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the superclass tears down the view.
        if (binding.map != null) {
            binding.map.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * The host activity must implement this interface; onDeliveryClicked receives the uuid from
     * setUUID, or null if it was never set.
     */
    public interface DeliveryReadyToGoInterface {

        void onDeliveryClicked(String orderUUID);
    }
}
