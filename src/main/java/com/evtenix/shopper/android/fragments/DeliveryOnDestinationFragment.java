/*
 * Shows the delivery destination screen for one order. On view creation it hides the content,
 * creates the map view, and reads the order row from the content provider. That read fills the
 * header with the customer's avatar, name and address, takes the client coordinates from the
 * address JSON, and requests the map when Play Services are available. onMapReady keeps the
 * GoogleMap so that updateMap can draw the destination, but only while the fragment is resumed.
 * Until an address is parsed, the client coordinates stay at -1, and the Waze button checks for
 * that.
 */
package com.evtenix.shopper.android.fragments;

import android.Manifest;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.FragmentDeliveryBinding;
import com.evtenix.shopper.android.entity.responses.OrderAddress;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.ExpandableTextUtil;
import com.evtenix.shopper.android.utils.PermissionManager;
import com.evtenix.shopper.commons.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public class DeliveryOnDestinationFragment extends BaseMapFragment implements OnMapReadyCallback {

    /**
     * Request code handed to the location permission check; DeliveryReadyToGoFragment uses the
     * same value.
     */
    private static final int REQUEST_CODE = 455;
    private GoogleMap googleMap;
    /**
     * -1 means no position has been read yet; both values are replaced only when the address JSON
     * parses with address components.
     */
    private double clientLatitude = -1;
    private double clientLongitude = -1;
    /**
     * Set true in onResume and false in onPause; updateMap returns at once while it is false, so
     * nothing is drawn on a paused map.
     */
    private boolean isFragmentVisible = true;
    /**
     * Assigned in onCreateView and used by every click handler and lifecycle forwarder below.
     */
    private FragmentDeliveryBinding binding;

    /**
     * The order id goes into the arguments under the "order_id" key.
     */
    public static DeliveryOnDestinationFragment newInstance(String orderId) {
        Bundle args = new Bundle();

        args.putString("order_id", orderId);

        DeliveryOnDestinationFragment fragment = new DeliveryOnDestinationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container; the returned root becomes the fragment's view.
        binding = FragmentDeliveryBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView gets its onCreate here, before any later onResume forwarding or getMapAsync
        // call reaches it.
        safeOnCreateForMap(binding.mapDeliveryOnDestination, savedInstanceState);
        // The progress bar shows and the content group and map container stay hidden until showUI
        // reverses this.
        hideUI();

        // The bottom sheet is given the FAB so that expandFab and contractFab below act on it.
        binding.bottomSheetLayout.setFab(binding.fab);

        binding.useWazeLayout.setOnClickListener(v -> wazeButtonTapped());
        binding.useMapsLayout.setOnClickListener(v -> googleMapsButtonTapped());
        binding.fab.setOnClickListener(v -> fabTapped());
        binding.footerLayout.setOnClickListener(v -> footerLayoutTapped());
        binding.readyButton.setOnClickListener(v -> readyButtonTapped());
        binding.readyButton.setText(R.string.DELIVERY_ARRIVED);


        // Runs last, after the listeners are set, because it makes the group visible and may start
        // the map request.
        loadCursorJoiningCustomerOrderTable();
    }

    /**
     * The granted callback reports the FAB click to responseCallback; the denied callback does
     * nothing here.
     */
    private void checkPermission() {
        // Each lambda returns null because the callback type expects a return value. The first
        // lambda is the denied path and the second is the granted path.
        PermissionManager.INSTANCE.validateFragmentPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                REQUEST_CODE,
                getString(R.string.DISCLOSURE_LOCATION_PERMISSION_TITLE),
                getString(R.string.PERMISSION_REQUIRED_MESSAGE),
                getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS),
                () -> null,
                () -> {
                    responseCallback.onFabClicked();
                    return null;
                }

        );
    }

    public void wazeButtonTapped() {
        // The Waze call needs both coordinates off the -1 default and the fragment attached.
        // Otherwise a short Snackbar reports that there is no position; for example, an order
        // whose address never parsed keeps (-1, -1) and always lands here.
        if (clientLatitude != -1 && clientLongitude != -1 && isAdded()) {
            navigateWithWaze(clientLatitude, clientLongitude);
        } else {
            Snackbar.make(binding.group, R.string.ERROR_NO_OTHER_POSITION, Snackbar.LENGTH_SHORT).show();
        }
    }

    public void googleMapsButtonTapped() {
        // Unlike the Waze button, this has no -1 check: the coordinates are passed as they are,
        // with an empty place label.
        openMap(clientLatitude, clientLongitude, "");
    }

    /**
     * Tapping the FAB and tapping the footer both expand the sheet.
     */
    public void fabTapped() {
        binding.bottomSheetLayout.expandFab();
    }

    public void footerLayoutTapped() {
        binding.bottomSheetLayout.expandFab();
    }

    public void readyButtonTapped() {
        // The sheet collapses first, then the permission check starts. stopWazeNavigation runs
        // right after the check is started, whatever the permission answer turns out to be.
        binding.bottomSheetLayout.contractFab();
        checkPermission();
        stopWazeNavigation();
    }

    public void hideUI() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.group.setVisibility(View.INVISIBLE);
        binding.frameMapContainer.setVisibility(View.GONE);
    }

    @Override
    public void showUI() {
        // This is the exact reverse of hideUI: the progress bar is hidden and the group and map
        // container are shown.
        binding.progressBar.setVisibility(View.GONE);
        binding.group.setVisibility(View.VISIBLE);
        binding.frameMapContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateMap(Location location) {
        // Skips drawing while paused. Before onMapReady, googleMap is null and nothing is drawn.
        if (!isFragmentVisible) return;
        // The destination is drawn from the stored client coordinates, not from the location
        // argument.
        if (googleMap != null)
            addDestinationOnMap(googleMap, clientLatitude, clientLongitude);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the MapView, which needs them to render.
        if (binding.mapDeliveryOnDestination != null) {
            binding.mapDeliveryOnDestination.onResume();
        }
        isFragmentVisible = true;
    }

    @Override
    public void onPause() {
        if (binding.mapDeliveryOnDestination != null) {
            binding.mapDeliveryOnDestination.onPause();
        }
        // The flag is cleared before super.onPause, so any updateMap call from then on is ignored.
        isFragmentVisible = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed while the binding still holds it, before the superclass tears down
        // the view.
        if (binding.mapDeliveryOnDestination != null) {
            binding.mapDeliveryOnDestination.onDestroy();
        }
        super.onDestroyView();
    }

    private void loadCursorJoiningCustomerOrderTable() {
        // An attached activity is needed for getContentResolver, so this returns quietly when the
        // fragment is detached.
        if (!isAdded())
            return;

        // The query URI is Order.CONTENT_URI with the order id appended as a path segment, for
        // example ".../42" for id 42.
        Cursor cursor = getActivity().getContentResolver().query(
                Uri.withAppendedPath(Order.CONTENT_URI, String.valueOf(orderId)),
                null,
                null,
                null,
                null);

        if (cursor != null) {
            // Only the first row is read; an empty cursor goes to the Crashlytics log branch
            // instead.
            if (cursor.moveToFirst()) {
                // The avatar is resized to 128 by 128 and center-cropped, with the avatar drawable
                // used both while loading and on failure.
                ImageLoader
                        .with(getActivity())
                        .load(cursor.getString(cursor.getColumnIndex("customer_image_url")))
                        .resize(128, 128)
                        .centerCrop()
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .into(binding.includeHeader.clientAvatar);

                String customerName = Utils.solveCustomerNameFromOrderCursor(cursor);

                binding.includeHeader.clientName.setText(customerName);

                // The address column holds JSON; a null or empty value skips parsing, so the
                // coordinates stay at -1.
                if (com.evtenix.shopper.android.utils.Utils.checkStringNotNullOrEmpty(cursor.getString(cursor.getColumnIndex("address")))) {

                    try {
                        Gson gson = new Gson();
                        OrderAddress address = gson.fromJson(cursor.getString(cursor.getColumnIndex("address")), OrderAddress.class);
                        if (address != null) {
                            // Addresses of one character or fewer are not shown. Otherwise the
                            // first letter is upper-cased, so "main st" becomes "Main st".
                            if (address.getFormattedAddress() != null && address.getFormattedAddress().length() > 1) {
                                String correctedDirection = address.getFormattedAddress().substring(0, 1).toUpperCase() + address.getFormattedAddress().substring(1);

                                // The address is collapsed to 2 lines, with expand-more and
                                // expand-less icons to toggle it.
                                new ExpandableTextUtil.Builder()
                                        .setExpandMoreDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_expand_more_24px))
                                        .setExpandLessDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_expand_less_24px))
                                        .setLines(2).build()
                                        .applyExpandTextTo(binding.includeHeader.clientAddress, correctedDirection);
                            }
                            // The coordinates are read even when the formatted address is missing.
                            // If getAddressComponents returns null, the NullPointerException is
                            // caught below and both values stay at -1.
                            clientLatitude = address.getAddressComponents().getLat();
                            clientLongitude = address.getAddressComponents().getLng();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // The group becomes visible whether or not an address was found.
                binding.group.setVisibility(View.VISIBLE);

                // The map is requested only when the Play Services check passes; otherwise
                // onMapReady never runs and googleMap stays null.
                if (com.evtenix.shopper.android.utils.Utils.checkPlayServices(getActivity()))
                    binding.mapDeliveryOnDestination.getMapAsync(this);

            } else {
                // The log line calls moveToFirst again, which returns the same false for an empty
                // cursor.
                FirebaseCrashlytics.getInstance().log("cursor empty on DeliveryOnDestinationFragment for order id: " + orderId + " cursor: "
                        + cursor + " moveToFirst: " + cursor.moveToFirst());
            }

            // The cursor is closed on both the found and the empty path; a null cursor skips the
            // whole block.
            cursor.close();
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Kept so that updateMap can redraw the destination later.
        this.googleMap = googleMap;

        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Enabling the my-location layer throws SecurityException when location permission is
        // missing. The exception is caught, so the map still loads, just without that layer.
        try {
            this.googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // Runs only after the map is ready, so googleMap is already set when later updates arrive.
        postDelayedUpdateDistanceAndMapView();
    }
}
